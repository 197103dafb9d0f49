/*
 * Runs the settings screen: it shows the stored user account, refreshes it from the server, lets
 * the user edit names, email, gender, share rate, units, avatar and background, and manages social
 * network links. On the first load it shows the account cached in preferences, and the "me"
 * response then repopulates the fields. Saving validates the input and stores it locally, then
 * chains requests: avatar upload, background upload, user update, and then either closes the
 * activity or activates a secondary email. The chain's state lives in avatarPath, backgroundPath,
 * photoSlug and pendingEmailActivation, and the non-cancelable save dialog stays up until a
 * listener dismisses it.
 */
package com.gartavio.android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.foxykeep.datadroid.requestmanager.Request;
import com.google.android.material.snackbar.Snackbar;
import com.gartavio.android.Const;
import com.gartavio.android.R;
import com.gartavio.android.activity.SettingsActivity;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.HttpException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.databinding.SettingsMainFragmentBinding;
import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.framework.MediaChooser;
import com.gartavio.android.framework.SimpleTextWatcher;
import com.gartavio.android.framework.StorageUtil;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.framework.social.AccessTokenObject;
import com.gartavio.android.framework.social.SocialNetwork;
import com.gartavio.android.framework.social.SocialNetworkHelper;
import com.gartavio.android.framework.social.SocialNetworkManager;
import com.gartavio.android.framework.social.callbacks.AccessTokenCallback;
import com.gartavio.android.framework.social.exceptions.SocialNetworkException;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.utils.TintColorUtils;
import com.gartavio.android.utils.Units;
import com.gartavio.android.view.SocialNetworksView;

/**
 * One instance handles every button click and every social network toggle, so onClick and
 * onSocialClick dispatch on view id or network class.
 */
public class SettingsMainFragment extends Fragment implements View.OnClickListener, SocialNetworksView.OnSocialClickListener
{
   /**
    * The social manager fragment is stored in the activity's fragment manager under this tag, so a
    * manager created earlier is found and reused instead of being added twice.
    */
   public static final String SOCIAL_NETWORK_TAG = "SOCIAL_NETWORK_TAG";
   /**
    * GENDER and SHARE_RATE are passed to createSpinnerAdapter to choose which string array backs
    * the spinner.
    */
   public static final int GENDER = 0;
   public static final int SHARE_RATE = 1;

   private PreferenceManager preferenceManager;
   private UserAccount userAccount;

   private SocialNetworkManager socialManager;
   /**
    * Set in populateFields from the account's gender; setAvatarUri uses it for the preview of a
    * newly picked avatar.
    */
   private int avatarPlaceholder;

   private SettingsMainFragmentBinding binding;
   private ApiRequestManager apiManager;
   private MenuItem doneMenuItem;

   /**
    * Slug returned by the avatar upload; the later user update sends it so the server links the
    * new avatar.
    */
   private String photoSlug;
   /**
    * Set when the confirm button is used with a changed address; after the user update succeeds,
    * the activation request is sent instead of closing the screen.
    */
   private boolean pendingEmailActivation = false;

   private DialogFragment saveDialog;

   /**
    * Local paths of picked images, assigned only in onActivityResult; a non-null value makes
    * saveAccount upload that image.
    */
   private String avatarPath;
   private String backgroundPath;

   /**
    * For an unverified account every edit revalidates. For a verified account only focused edits
    * react: typing the stored address disables confirm, and other text runs validateEmailField,
    * which updates the error text but keeps confirm disabled because it enables the button only
    * for unverified accounts.
    */
   TextWatcher emailWatcher = new SimpleTextWatcher()
   {
      @Override
      public void afterTextChanged(Editable s)
      {
         if (!userAccount.isEmailVerified())
         {
            validateEmailField();
         } else if (binding.edtEmail.isFocused())
         {
            if (userAccount.getEmail().equals(s.toString()))
            {
               binding.btnConfirmEmail.setEnabled(false);
            } else
            {
               validateEmailField();
            }
         }
      }
   };

   @SuppressLint("WrongViewCast")
   @Override
   public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
      // attachToRoot is false because the fragment framework attaches the returned root view
      // itself.
      binding = DataBindingUtil.inflate(inflater, R.layout.fr_settings_main, container, false);

      return binding.getRoot();
   }

   @Override
   public void onViewCreated(final View view, final Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Listeners are bound before onActivityCreated fills the fields, so the later setText on the
      // email field already fires emailWatcher.
      bindListeners();
   }

   @Override
   public void onActivityCreated(final Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Needed for onCreateOptionsMenu to run and add the Done item.
      setHasOptionsMenu(true);

      preferenceManager = PreferenceManager.getInstance(getActivity());
      apiManager = ApiRequestManager.get();
      // The cached account is shown at once; requestListener repopulates the fields when the "me"
      // response arrives.
      apiManager.execute(ApiRequest.me(), requestListener);

      // Must be assigned before populateFields, because setting the email text fires emailWatcher,
      // which reads userAccount.
      userAccount = preferenceManager.getUserAccount();
      populateFields();

      updateStatusAndActionBarColor2();
      initBackgroundHeader();
      initSocialManager();
   }

   @Override
   public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater)
   {
      inflater.inflate(R.menu.menu_done, menu);
      // menu_done's first item is kept so resetAppData can disable it during logout.
      doneMenuItem = menu.getItem(0);

      super.onCreateOptionsMenu(menu, inflater);
   }

   @Override
   public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

      // Forwards results so login flows started from socialButtonHandler can deliver their tokens.
      if (socialManager != null) {
         socialManager.onActivityResult(requestCode, resultCode, data);
      }

      final Uri uri = MediaChooser.checkResult(requestCode, resultCode, data);

      // photo type 1 is the avatar, anything else is the background
      final int photoType = (data != null) ? data.getIntExtra("photo_type", 1) :
                                             1;
      // The server is not contacted here; the path is kept for upload on Done and the preview
      // updates at once.
      if (uri != null) {
         if (photoType == 1) {
            avatarPath = StorageUtil.getPath(uri);

            setAvatarUri(uri.toString());
         } else {
            backgroundPath = StorageUtil.getPath(uri);

            showBackgroundPreview(uri.toString());
         }
      }
   }

   @Override
   public void onStart() {
      super.onStart();
      AnalyticsManager.get().trackScreen(getString(R.string.screen_name_settings));
   }

   @Override
   public void onResume()
   {
      super.onResume();
      ((GartavioAuthorizedActivity) getActivity()).setTitle(getString(R.string.settings));
   }

   @Override
   public void onStop()
   {
      super.onStop();

      // A response arriving after stop no longer reaches this fragment, so the save dialog is
      // closed here because nothing else would close it.
      if (apiManager != null)
      {
         apiManager.removeListener(requestListener);
         apiManager.removeListener(photoUploadListener);
         dismissSaveDialog();
      }
   }

   private void bindListeners()
   {
      binding.btnConfirmEmail.setOnClickListener(this);
      binding.relHeader.setOnClickListener(this);
      binding.exitButton.setOnClickListener(this);

      binding.relBackgroundHeader.setOnClickListener(this);
      binding.edtEmail.addTextChangedListener(emailWatcher);

      binding.spGender.setAdapter(createSpinnerAdapter(GENDER));
      binding.spShareRate.setAdapter(createSpinnerAdapter(SHARE_RATE));

      binding.socialNetworksView.setOnSocialClickListener(this);
   }

   /**
    * Any type other than SHARE_RATE yields the gender array, which is also the initial value.
    */
   private ArrayAdapter<CharSequence> createSpinnerAdapter(@AdapterType final int type)
   {
      int arrayRsc = R.array.user_gender;

      switch (type)
      {
         case GENDER:
            arrayRsc = R.array.user_gender;
            break;
         case SHARE_RATE:
            arrayRsc = R.array.share_rate;
            break;
      }

      final ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(getActivity(), arrayRsc, R.layout.spinner_settings_layout);
      spinnerAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

      return spinnerAdapter;
   }

   private void initSocialManager() {
      final FragmentManager fm = getActivity().getSupportFragmentManager();
      socialManager = (SocialNetworkManager) fm.findFragmentByTag(SOCIAL_NETWORK_TAG);

      if (socialManager == null) {
         socialManager = SocialNetworkHelper.socialManagerWithAllNetwork();
         fm.beginTransaction().add(socialManager, SOCIAL_NETWORK_TAG).commitAllowingStateLoss();
      } else if (socialManager.socialCount() == 0) {
         SocialNetworkHelper.addAllSocialToManager(socialManager);
      }
   }

   public void onClick(final View v)
   {
      // Confirm email goes through the domain check without a full save; the two headers open the
      // photo chooser with request codes 1 (avatar) and 2 (background).
      switch (v.getId())
      {
         case R.id.btnConfirmEmail:
            checkEmailDomain(false);
            break;
         case R.id.exitButton:
            showExitDialog();
            break;
         case R.id.relHeader:
            MediaChooser.photoChooser(this, 1);
            break;
         case R.id.relBackgroundHeader:
            MediaChooser.photoChooser(this, 2);
            break;
      }
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
      switch (item.getItemId())
      {
         case R.id.id_menu_done:
            onDoneClicked();
            return true;
      }

      return super.onOptionsItemSelected(item);
   }

   private void onDoneClicked()
   {
      // A non-empty email is checked for a recognised domain first; an empty email skips straight
      // to saving.
      if (!binding.edtEmail.getText().toString().trim().isEmpty())
      {
         checkEmailDomain(true);
      } else
      {
         saveAccount();
      }
   }

   private void initBackgroundHeader()
   {
      // Only golden accounts get the background header and divider; for others they keep their
      // layout visibility.
      if (userAccount.isGolden()) {
         binding.relBackgroundHeader.setVisibility(View.VISIBLE);
         binding.vGroupDivider.setVisibility(View.VISIBLE);

         showBackgroundPreview(null);
      }
   }

   /**
    * A null argument shows the account's stored background; a path shows the picked image. Either
    * way the placeholder is chosen by gender.
    */
   private void showBackgroundPreview(final String backgroundPath)
   {
      final String gender = userAccount.getGender();
      final String background = userAccount.getBackground();

      final int placeholderResource = ImageUtils.getBackgroundResource(gender);
      binding.ivBackgroundPreview.setUri((backgroundPath == null) ? background : backgroundPath, placeholderResource);
   }

   private void setAvatarUri(final String path) {
      binding.ivAvatar.setUri(path, avatarPlaceholder);
   }

   /**
    * Re-reads the account from preferences into a local variable and does not reassign the field.
    * It runs on the "me" response and on HTTP errors, so it overwrites any unsaved edits.
    */
   private void populateFields()
   {
      final UserAccount userAccount = preferenceManager.getUserAccount();

      binding.edtFirstName.setText(userAccount.getFirstName());
      binding.edtLastName.setText(userAccount.getLastName());
      binding.edtEmail.setText(userAccount.getEmail());
      binding.tvNameAuthor.setText(userAccount.getUsername());

      if (preferenceManager.getMeasurement().equals(Units.Measurement.EUROPE))
      {
         binding.cbSetMeasurement.setChecked(true);
      } else
      {
         binding.cbSetMeasurement.setChecked(false);
      }

      // Positions match readGender: 0 is male, 1 is female, and any other stored value shows
      // position 0.
      switch (userAccount.getGender())
      {
         case "male":
            binding.spGender.setSelection(0);
            break;
         case "female":
            binding.spGender.setSelection(1);
            break;
         default:
            binding.spGender.setSelection(0);
            break;
      }

      // Positions match readShareRate: 0 no, 1 yes, 2 always_ask, and unknown values show position
      // 2.
      switch (userAccount.getShareRate())
      {
         case "no":
            binding.spShareRate.setSelection(0);
            break;
         case "yes":
            binding.spShareRate.setSelection(1);
            break;
         case "always_ask":
         default:
            binding.spShareRate.setSelection(2);
            break;
      }

      avatarPlaceholder = ImageUtils.getAvatarResource(userAccount.getGender());
      binding.ivAvatar.setUri(userAccount.getAvatarMiddle(), avatarPlaceholder);

      if (!userAccount.isEmailVerified())
      {
         // Removes the email field's icons while the address is unverified.
         binding.edtEmail.setCompoundDrawables(null, null, null, null);
      }

      binding.btnConfirmEmail.setEnabled(canConfirmEmail());
   }

   /**
    * Checks last name, then first name, then email; the first failure shakes that field, vibrates
    * for 240 ms and returns before anything is saved. A blank email does not block saving, though
    * validateEmailField still sets its "required" error.
    */
   private void saveAccount()
   {
      final String lastName = binding.edtLastName.getText().toString();
      final String firstName = binding.edtFirstName.getText().toString();
      final String emailText = binding.edtEmail.getText().toString().trim();

      final Animation animWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_et_wrong);
      final Vibrator someService = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

      if (lastName.isEmpty())
      {
         binding.edtLastName.startAnimation(animWrong);
         someService.vibrate(240);
         return;
      } else if (firstName.isEmpty())
      {
         binding.edtFirstName.startAnimation(animWrong);
         someService.vibrate(240);
         return;
      }

      if (!validateEmailField() && !emailText.isEmpty())
      {
         binding.edtEmail.startAnimation(animWrong);
         someService.vibrate(240);
         return;
      }

      userAccount.setLastName(binding.edtLastName.getText().toString());
      userAccount.setFirstName(binding.edtFirstName.getText().toString());
      binding.edtEmail.setText(binding.edtEmail.getText().toString().replace(" ", ""));
      userAccount.setEmail(binding.edtEmail.getText().toString().trim());
      readGender();
      readShareRate();

      if (binding.cbSetMeasurement.isChecked())
      {
         preferenceManager.setMeasurement(Units.Measurement.EUROPE);
      } else
      {
         preferenceManager.setMeasurement(Units.Measurement.BRITISH);
      }

      // Stored locally before any server round trip, so the cache holds the edits even if a
      // request fails.
      preferenceManager.updateUserAccount(userAccount);

      // Avatar first: its response, in requestListener, uploads the background or updates the
      // user. A background alone goes to photoUploadListener. With no images, the user update is
      // sent at once with the current photoSlug.
      if (avatarPath != null) {
         uploadPhoto(avatarPath, false);
      } else if (backgroundPath != null) {
         uploadPhoto(backgroundPath, true);
      } else {
         updateUserOnServer(photoSlug, "");
      }

      // Shown after the requests are dispatched; the listeners dismiss it.
      showSaveDialog();
   }

   private boolean canConfirmEmail()
   {
      return !userAccount.isEmailVerified() && validateEmailField();
   }

   /**
    * Returns validity and, as side effects, sets the field error and the confirm button's state
    * and colour. Example: a valid address on a verified account gives isValid true but isEnabled
    * false, so the button is greyed.
    */
   private boolean validateEmailField() {
      final String email = binding.edtEmail.getText().toString().trim();

      boolean isValid = !TextUtils.isEmpty(email);

      if (!isValid) {
         binding.edtEmail.setError(getString(R.string.sign_up_email_required));
      } else if (!Const.EMAIL_PATTERN.matcher(email).matches()
            || Const.EMAIL_INVALID_DOMAIN_PATTERN.matcher(email).find())
      {
         isValid = false;
         binding.edtEmail.setError(getString(R.string.sign_up_incorrect_email));
      } else {
         binding.edtEmail.setError(null);
      }

      final boolean isEnabled = isValid && !userAccount.isEmailVerified();
      binding.btnConfirmEmail.setEnabled(isEnabled);
      final int color = (isEnabled) ? android.R.color.white : R.color.black26_text_settings;
      binding.btnConfirmEmail.setTextColor(ContextCompat.getColor(getActivity(), color));

      return isValid;
   }

   private void readGender()
   {
      // Any position other than 0 is read as female.
      final String gender = (binding.spGender.getSelectedItemPosition() == 0) ? "male" : "female";
      userAccount.setGender(gender);
   }

   private void readShareRate()
   {
      final String shareRate;
      if (binding.spShareRate.getSelectedItemPosition() == 0)
      {
         shareRate = "no";
      } else if (binding.spShareRate.getSelectedItemPosition() == 1)
      {
         shareRate = "yes";
      } else
      {
         shareRate = "always_ask";
      }

      userAccount.setShareRateFromString(shareRate);
   }

   private void showSnackbar(@NonNull final String message)
   {
      Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_SHORT).show();
   }

   private void saveOrConfirmEmail()
   {
      if (!userAccount.getEmail().equals(binding.edtEmail.getText().toString()))
      {
         pendingEmailActivation = true;
         saveAccount();
      } else
      {
         activateSecondaryEmail();
      }
   }

   private void showExitDialog()
   {
      new AlertDialog.Builder(getActivity(), R.style.ThemeAppDialog)
            .setMessage(R.string.exit_sure)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.exit_yes, new DialogInterface.OnClickListener()
            {
               @Override
               public void onClick(DialogInterface dialog, int which)
               {
                  dialog.dismiss();
                  showSaveDialog();

                  // No listener is attached, so the unregister result is ignored and local data is
                  // reset without waiting for it.
                  apiManager.execute(ApiRequest.unregisterDevice(preferenceManager.getUserAccessToken()), null);
                  resetAppData();
               }
            })
            .show();
   }

   /**
    * Wipes the local data structure, then launches the dispatch action and finishes this activity;
    * disabling Done prevents a save during the reset.
    */
   private void resetAppData()
   {
      doneMenuItem.setEnabled(false);

      HelperFactory.getHelper().recreateDataStructure();

      dismissSaveDialog();

      startActivity(new Intent("com.gartavio.android.action.DispatchActivity"));
      getActivity().finish();
   }

   private void showToast(@StringRes final int resourceMsg)
   {
      Toast.makeText(getActivity(), resourceMsg, Toast.LENGTH_SHORT).show();
   }

   private boolean isNonEmpty(final String text) {
      return (text != null) && !text.isEmpty();
   }

   /**
    * One listener serves several request types and branches on getRequestType.
    */
   final ApiRequestListener requestListener = new ApiRequestListener() {
      @Override
      public void onRequestFinished(@NonNull final Request request, @Nullable final Bundle data) {
         if (request.getRequestType() == ApiRequest.REST_USERS_ME) {
            // The "me" response can arrive after the fragment is detached, and populating then
            // would touch a missing activity.
            if (!isAdded()) return;

            populateFields();
         } else if (request.getRequestType() == ApiRequest.REST_USER_UPDATE) {
            // Stores the URIs the server returned and trimmed names, and rebuilds the username,
            // e.g. "Ann" and "Lee" give "Ann Lee".
            saveUserFields(data.getString("background_uri"), data.getString("photo_uri"));

            dismissSaveDialog();

            if (pendingEmailActivation) {
               activateSecondaryEmail();
            } else {
               apiManager.execute(ApiRequest.me(), requestListener);
               getActivity().finish();
            }
         } else if (request.getRequestType() == ApiRequest.REST_PHOTO_UPLOAD) {
            // An avatar upload finished: a pending background upload runs next, otherwise the user
            // update is sent only if a non-empty slug came back.
            photoSlug = data.getString("photo_slug");

            if (backgroundPath != null) {
               uploadPhoto(backgroundPath, true);
            } else if (isNonEmpty(photoSlug)) {
               updateUserOnServer(photoSlug, "");
            }
         } else if (request.getRequestType() == ApiRequest.REST_ACTIVATE_EMAIL_SECONDARY) {
            showToast(R.string.settings_email_confirmation_message);
         }
      }

      @Override
      public void onRequestException(@NonNull final Request request, @NonNull final OperationException exception) {
         dismissSaveDialog();

         // Attach and detach update the list optimistically in manageNetworkList, so a failure
         // reloads it to match the server.
         if ((request.getRequestType() == ApiRequest.REST_NETWORKS_ATTACH) ||
             (request.getRequestType() == ApiRequest.REST_NETWORKS_DETACH))
         {
            // update networks list
            binding.socialNetworksView.refreshNetworksList();
         }

         String message = ExceptionResolver.resolveText(exception, getContext(), R.string.error_universal);

         // For HTTP errors the resolved text is replaced with the generic message, and the fields
         // are reset to the stored account.
         if (exception instanceof HttpException) {
            message = getString(R.string.error_universal);
            populateFields();
         }

         showSnackbar(message);
      }
   };

   /**
    * Handles only background uploads. It combines the avatar slug from the earlier step with the
    * new background slug and maps empty slugs to null, e.g. no avatar and background "bg1" gives
    * userUpdate(null, "bg1").
    */
   final ApiRequestListener photoUploadListener = new ApiRequestListener() {

      @Override
      public void onRequestFinished(@NonNull final Request request, final Bundle data) {
         final String backgroundSlug = data.getString("photo_slug");

         updateUserOnServer(isNonEmpty(photoSlug) ? photoSlug : null, isNonEmpty(backgroundSlug) ? backgroundSlug : null);
      }

      @Override
      public void onRequestException(@NonNull final Request request, @NonNull final OperationException exception) {
         dismissSaveDialog();
      }
   };

   /**
    * Null URIs leave the stored images unchanged.
    */
   private void saveUserFields(final String backgroundUri, final String photoUri) {
      if (backgroundUri != null) {
         userAccount.setBackground(backgroundUri);
      }

      if (photoUri != null) {
         userAccount.setAvatarMiddle(photoUri);
      }

      final String firstName = binding.edtFirstName.getText().toString().trim();
      final String lastName = binding.edtLastName.getText().toString().trim();

      userAccount.setFirstName(firstName);
      userAccount.setLastName(lastName);
      userAccount.setUsername(String.format("%s %s", firstName, lastName));

      preferenceManager.updateUserAccount(userAccount);
   }

   /**
    * The pending flag is cleared as soon as the request is dispatched; the
    * REST_ACTIVATE_EMAIL_SECONDARY handler then shows a confirmation toast.
    */
   private void activateSecondaryEmail()
   {
      final String email = binding.edtEmail.getText().toString().trim();
      apiManager.execute(ApiRequest.activateEmailSecondary(email), requestListener);
      pendingEmailActivation = false;
   }

   /**
    * The user can go back to editing, or confirm the address and resume the same path
    * checkEmailDomain would have taken.
    */
   private void showInvalidEmailDialog(final String email, final boolean shouldSave)
   {
      // No dialog is built for an activity that is already finishing.
      if (getActivity().isFinishing())
      {
         return;
      }

      new AlertDialog.Builder(getActivity(), R.style.ThemeAppDialog)
            .setMessage(getString(R.string.sign_up_valid_email, email))
            .setCancelable(true)
            .setNegativeButton(R.string.sign_up_edit_email, new DialogInterface.OnClickListener()
            {
               public void onClick(DialogInterface dialog, int id)
               {
                  dialog.dismiss();
               }
            })
            .setPositiveButton(R.string.sign_up_correct_email, new DialogInterface.OnClickListener()
            {
               public void onClick(DialogInterface dialog, int id)
               {
                  dialog.dismiss();

                  if (shouldSave)
                  {
                     saveAccount();
                  } else
                  {
                     saveOrConfirmEmail();
                  }
               }
            })
            .show();
   }

   /**
    * shouldSave is true from Done, so a full save follows; it is false from the confirm button, so
    * saveOrConfirmEmail decides whether a save is needed first.
    */
   private void checkEmailDomain(boolean shouldSave)
   {
      final String email = binding.edtEmail.getText().toString().trim();

      if (!Const.EMAIL_DOMAIN_PATTERN.matcher(email).find())
      {
         showInvalidEmailDialog(email, shouldSave);
      } else
      {
         if (shouldSave)
         {
            saveAccount();
         } else
         {
            saveOrConfirmEmail();
         }
      }
   }

   /**
    * Added to the child fragment manager with state loss allowed, because it is also called from
    * dialog callbacks and request chains.
    */
   private void showSaveDialog()
   {
      if (getActivity() != null)
      {
         saveDialog = new SaveDialogFragment();
         saveDialog.setCancelable(false);
         final FragmentManager fm = getChildFragmentManager();
         fm.beginTransaction().add(saveDialog, "settings_save_dialog").commitAllowingStateLoss();
      }
   }

   /**
    * Safe to call repeatedly; does nothing if no dialog was created or the fragment is detached.
    */
   private void dismissSaveDialog()
   {
      if ((saveDialog != null) && (getActivity() != null)) {
         saveDialog.dismissAllowingStateLoss();
      }
   }

   private void updateUserOnServer(final String photoSlug, final String backgroundSlug) {
      apiManager.execute(ApiRequest.userUpdate(userAccount, photoSlug, backgroundSlug), requestListener);
   }

   /**
    * The listener picks the next step: background responses go to photoUploadListener, avatar
    * responses to the REST_PHOTO_UPLOAD branch of requestListener.
    */
   private void uploadPhoto(final String path, final boolean isBackground)
   {
      if (isBackground) {
         apiManager.execute(ApiRequest.photoUpload(path), photoUploadListener);
      } else {
         apiManager.execute(ApiRequest.photoUpload(path), requestListener);
      }
   }

   @Override
   public void onSocialClick(final Class<? extends SocialNetwork> networkClass, @Nullable final String networkId, final boolean makeActive) {
      socialButtonHandler(networkClass, networkId, makeActive);
   }

   /**
    * Activation requests a token and attaches the network only if a token arrives while the
    * fragment still has a context. Detach runs only when more than one network is listed, so the
    * last linked network cannot be removed.
    */
   public void socialButtonHandler(final Class<? extends SocialNetwork> networkClass, @Nullable final String networkId, final boolean makeActive) {
      if (makeActive) {
         final AccessTokenCallback callback = new AccessTokenCallback() {
            @Override
            public void done(final AccessTokenObject token, final SocialNetworkException ex) {
               if ((getContext() == null) || (token == null)) return;

               apiManager.execute(ApiRequest.networkAttach(token), requestListener);
               binding.socialNetworksView.manageNetworkList(true, networkId);
            }
         };
         socialManager.get(networkClass).requestAccessToken(getActivity(), callback);
      } else {
         if (binding.socialNetworksView.getSocialCount() > 1) {
            apiManager.execute(ApiRequest.networkDetach(networkId), requestListener);
            binding.socialNetworksView.manageNetworkList(false, networkId);
         }
      }
   }

   /**
    * Assumes the host activity is a SettingsActivity.
    */
   private void updateStatusAndActionBarColor2() {
      ((SettingsActivity) getActivity()).updateStatusAndActionBarColor(TintColorUtils.ColorType.USER);
   }

   /**
    * Marks the int parameter of createSpinnerAdapter; it has no members and restricts nothing by
    * itself.
    */
   public @interface AdapterType
   {
   }
}
