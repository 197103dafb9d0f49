/*
 * Loads the Children row named by the child_id argument, fills the form from it, and keeps the
 * birth date and any newly chosen photo path in fields because no view holds them. Saving runs
 * requests one after another through requestListener. If a photo was chosen it is uploaded first,
 * and its photo_slug is passed into children/update; success of the update finishes the activity.
 * Delete and cancel-delete write the returned deletion state into the local row and redraw the
 * delete section. Each request chain starts by showing a non-cancelable SaveDialogFragment, and
 * its last answer or any error dismisses it; onStop also unregisters the listener and dismisses
 * the dialog.
 */
package com.gartavio.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.foxykeep.datadroid.requestmanager.Request;
import com.google.android.material.snackbar.Snackbar;
import com.gartavio.android.R;
import com.gartavio.android.adapter.RelationshipAdapter;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.dao.ChildrenDAO;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.misc.ChildData;
import com.gartavio.android.data.model.misc.RelationshipItem;
import com.gartavio.android.databinding.SettingsChildFragmentBinding;
import com.gartavio.android.dialog.DatePickerDialog;
import com.gartavio.android.dialog.MeasurementDialog;
import com.gartavio.android.framework.MediaChooser;
import com.gartavio.android.framework.PhotoType;
import com.gartavio.android.framework.StorageUtil;
import com.gartavio.android.utils.DateUtils;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.utils.LanguageUtils;
import com.gartavio.android.utils.Units;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A child's settings (host SettingsChildActivity): name, photo, gender, the user's kinship, birth
 * date, height and weight at birth, hair and eye colour, saved with "Done" (children/update, the
 * photo uploaded first); and deleting the child (children/delete, which leaves a grace period shown
 * as "will be deleted on") or cancelling that (children/delete_cancel).
 */
public class SettingsChildFragment extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * A missing argument gives childId 0; if no row is found for the id, the activity is finished.
     */
    public static final String PARAM_CHILD_ID = "child_id";

    /**
     * Keys written in onSaveInstanceState and read back in onActivityCreated.
     */
    private static final String STATE_BIRTH_DATE = "STATE_BIRTH_DATE";
    private static final String STATE_AVATAR_PATH = "STATE_AVATAR_PATH";
    private static final String STATE_BIRTH_HEIGHT = "STATE_BIRTH_HEIGHT";
    private static final String STATE_BIRTH_WEIGHT = "STATE_BIRTH_WEIGHT";

    public SettingsChildFragmentBinding binding;
    public ApiRequestManager apiManager;
    public ChildrenDAO childrenDao;
    public Children child;
    public int childId;

    /**
     * ISO short date, yyyy-MM-dd.
     */
    public String birthDate;

    /**
     * A newly chosen photo, uploaded on save.
     */
    @Nullable
    public String avatarPath;

    public RelationshipAdapter relationshipAdapter;
    /**
     * Holds the most recently shown save dialog. showSaveDialog replaces it on each call, and
     * dismissSaveDialog dismisses only that one.
     */
    public DialogFragment saveDialog;

    /**
     * One listener for all four request types; the request type decides the next step.
     */
    public final ApiRequestListener requestListener = new ApiRequestListener() {
        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle data) {
            switch (request.getRequestType()) {
                case ApiRequest.REST_PHOTO_UPLOAD:
                    // The upload's photo_slug goes into children/update, and a missing result
                    // bundle sends the update with a null slug.
                    updateChild(data != null ? data.getString("photo_slug") : null);
                    break;
                case ApiRequest.REST_CHILDREN_UPDATE:
                    // The operation has stored the child as the server returned it.
                    dismissSaveDialog();
                    // The activity may already be gone when the answer arrives.
                    if (getActivity() != null) getActivity().finish();
                    break;
                case ApiRequest.REST_CHILDREN_DELETE:
                    dismissSaveDialog();
                    // A null bundle or a missing deleted_at is turned into "null" by
                    // storeDeletedDate.
                    storeDeletedDate(data != null ? data.getString("deleted_at") : null);
                    break;
                case ApiRequest.REST_CHILDREN_CANCEL_DELETE:
                    dismissSaveDialog();
                    // The text "null" is stored here, the same value stored when the delete answer
                    // carries no date.
                    storeDeletedDate("null");
                    break;
            }
        }

        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            dismissSaveDialog();
            // The save dialog is dismissed first; without a context no message text can be
            // resolved.
            if (getContext() == null) return;
            showSnackbar(ExceptionResolver.resolveText(exception, getContext(), R.string.error_universal));
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SettingsChildFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);

        apiManager = ApiRequestManager.get();
        childId = getArguments() != null ? getArguments().getInt(PARAM_CHILD_ID) : 0;
        try {
            childrenDao = HelperFactory.getHelper().getChildrenDao();
            child = childrenDao.getChildren(childId);
        } catch (SQLException e) {
            // The error is only logged. child stays null, and the check below closes the screen.
            e.printStackTrace();
        }

        // Returning here skips setupViews and populateFields, and onSaveInstanceState then writes
        // nothing.
        if (child == null) {
            getActivity().finish();
            return;
        }

        // setupViews must come first, because populateFields selects spinner positions in the
        // adapters set there and reads relationshipAdapter.
        setupViews();
        populateFields();

        // Values the views do not keep themselves; the rest is restored after this by view state.
        if (savedInstanceState != null) {
            // A missing saved date keeps the value populateFields took from the child. The saved
            // height and weight replace what populateFields wrote, since the measurement views do
            // not keep them.
            birthDate = savedInstanceState.getString(STATE_BIRTH_DATE, birthDate);
            avatarPath = savedInstanceState.getString(STATE_AVATAR_PATH);
            binding.edtBirthHeight.setValue(savedInstanceState.getFloat(STATE_BIRTH_HEIGHT));
            binding.edtBirthWeight.setValue(savedInstanceState.getFloat(STATE_BIRTH_WEIGHT));
            showBirthDate();
            if (avatarPath != null) {
                // A photo that was chosen but not yet uploaded is shown again from its file, with
                // the gender's placeholder as fallback.
                binding.ivAvatar.setUri(Uri.fromFile(new File(avatarPath)).toString(), ImageUtils.getAvatarResource(child.getGender()));
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // No child means the activity is finishing and the form was never filled.
        if (child == null) return;
        outState.putString(STATE_BIRTH_DATE, birthDate);
        outState.putString(STATE_AVATAR_PATH, avatarPath);
        outState.putFloat(STATE_BIRTH_HEIGHT, binding.edtBirthHeight.getValue());
        outState.putFloat(STATE_BIRTH_WEIGHT, binding.edtBirthWeight.getValue());
    }

    @Override
    public void onStop() {
        super.onStop();
        apiManager.removeListener(requestListener);
        // A request still running at stop loses its listener, so its save dialog is dismissed here
        // instead of by an answer.
        dismissSaveDialog();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_done, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.id_menu_done) {
            saveChild();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The avatar changes only when MediaChooser.checkResult returns a uri.
        Uri uri = MediaChooser.checkResult(requestCode, resultCode, data);
        if (uri != null) {
            // Only the path is kept, and the upload waits for save. If StorageUtil gives a null
            // path, saveChild skips the upload and sends the update with no photo.
            avatarPath = StorageUtil.getPath(uri);
            binding.ivAvatar.setUri(uri.toString(), ImageUtils.getAvatarResource(child.getGender()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivAvatar:
            case R.id.tvChildPhotoTitle:
                MediaChooser.photoChooser(this, PhotoType.TYPE_AVATAR);
                break;
            case R.id.edtBirthDate:
                showDatePicker();
                break;
            case R.id.edtBirthHeight:
                showMeasurementDialog(true);
                break;
            case R.id.edtBirthWeight:
                showMeasurementDialog(false);
                break;
            case R.id.btnDeleteChild:
                // One button does both jobs. A pending deletion is cancelled at once, while a new
                // deletion first asks for confirmation.
                if (child.isNotDeleted()) {
                    confirmDelete();
                } else {
                    showSaveDialog();
                    apiManager.execute(ApiRequest.childrenCancelDelete(childId), requestListener);
                }
                break;
        }
    }

    public final void setupViews() {
        binding.ivAvatar.setOnClickListener(this);
        binding.tvChildPhotoTitle.setOnClickListener(this);
        binding.edtBirthDate.setOnClickListener(this);
        binding.edtBirthHeight.setOnClickListener(this);
        binding.edtBirthWeight.setOnClickListener(this);
        binding.btnDeleteChild.setOnClickListener(this);

        binding.tvChildPhotoTitle.setText(R.string.settings_child_photo);
        binding.tvHintName.setText(R.string.settings_child_name);
        binding.tvHintRelationship.setText(R.string.settings_child_relationship);

        // Position 0 is boy and position 1 is girl; populateFields and readChildData use the same
        // order.
        binding.spGender.setAdapter(createSpinnerAdapter(Arrays.asList(
                getString(R.string.child_profile_boy), getString(R.string.child_profile_girl))));
        binding.spHairColor.setAdapter(createSpinnerAdapter(colorItems(R.array.hair_colors)));
        binding.spEyeColor.setAdapter(createSpinnerAdapter(colorItems(R.array.eye_colors)));

        relationshipAdapter = new RelationshipAdapter(getActivity(), R.layout.spinner_settings_layout, RelationshipItem.all());
        relationshipAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        binding.spRelationship.setAdapter(relationshipAdapter);

        // Both measurement fields show values in the unit system chosen in preferences.
        Units.Measurement measurement = PreferenceManager.getInstance(getActivity()).getMeasurement();
        binding.edtBirthHeight.setMeasurement(measurement);
        binding.edtBirthWeight.setMeasurement(measurement);
    }

    @NonNull
    public final ArrayAdapter<String> createSpinnerAdapter(@NonNull List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_settings_layout, items);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * "Not specified" first, so a spinner position is the server's colour id (0 = unset).
     */
    @NonNull
    public final List<String> colorItems(int arrayRes) {
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.user_profile_secret));
        items.addAll(Arrays.asList(getResources().getStringArray(arrayRes)));
        return items;
    }

    public final void populateFields() {
        binding.ivAvatar.setUri(child.getAvatarMiddle(), ImageUtils.getAvatarResource(child.getGender()));
        binding.edtName.setText(child.getName());
        // Any gender other than "girl", null included, selects boy.
        binding.spGender.setSelection("girl".equals(child.getGender()) ? 1 : 0);
        binding.spRelationship.setSelection(relationshipAdapter.getPositionById(child.getUserKinshipId()));
        binding.spHairColor.setSelection(boundedPosition(child.getHair(), binding.spHairColor.getCount()));
        binding.spEyeColor.setSelection(boundedPosition(child.getEye(), binding.spEyeColor.getCount()));
        binding.edtBirthHeight.setValue(child.getBirthHeight());
        binding.edtBirthWeight.setValue(child.getBirthWeight());

        birthDate = child.getBirthdate();
        showBirthDate();
        updateDeletionViews();
    }

    /**
     * Ids that are not positive or not below the count map to position 0, "not specified".
     * Example: with 4 hair colours the count is 5, so id 3 stays 3 and id 7 becomes 0.
     */
    public static int boundedPosition(int id, int count) {
        return (id > 0 && id < count) ? id : 0;
    }

    public final void showBirthDate() {
        // An empty or null date shows an empty field instead of being formatted.
        binding.edtBirthDate.setText(TextUtils.isEmpty(birthDate) ? ""
                : DateUtils.iso8601shortToBirthday(LanguageUtils.getDefaultLocale(), birthDate, birthDate));
    }

    /**
     * Shows whether a deletion is pending; only a child the user may delete has the button.
     */
    public final void updateDeletionViews() {
        // The button and its explanation hide together when the child may not be deleted.
        binding.btnDeleteChild.setVisibility(child.getAllowDelete() ? View.VISIBLE : View.GONE);
        binding.tvDeletionExplain.setVisibility(child.getAllowDelete() ? View.VISIBLE : View.GONE);

        if (child.isNotDeleted()) {
            binding.btnDeleteChild.setText(R.string.settings_child_delete);
            binding.tvDeletionExplain.setText(R.string.settings_child_delete_explain);
        } else {
            binding.btnDeleteChild.setText(R.string.settings_child_delete_cancel);
            // While a deletion is pending, the button turns into cancel and the explanation shows
            // the stored deleted date formatted like a birthday.
            String date = DateUtils.iso8601shortToBirthday(LanguageUtils.getDefaultLocale(), child.getDeletedDate(), child.getDeletedDate());
            binding.tvDeletionExplain.setText(getString(R.string.settings_child_deletion_pending, date));
        }
    }

    /**
     * Stores the deletion state the server answered, so the child pickers show it too.
     */
    public final void storeDeletedDate(@Nullable String deletedDate) {
        // An answer may arrive for a child that never loaded, and there is then nothing to store.
        if (child == null) return;
        child.setDeletedDate(deletedDate != null ? deletedDate : "null");
        try {
            childrenDao.update(child);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The row is written before the views are redrawn from child. A database error is only
        // logged, and the views still show the new state.
        if (binding != null) updateDeletionViews();
    }

    public final void confirmDelete() {
        new AlertDialog.Builder(getActivity(), R.style.ThemeAppDialog)
                .setMessage(getString(R.string.settings_child_delete_confirm, child.getName()))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.settings_child_delete, (dialog, which) -> {
                    showSaveDialog();
                    apiManager.execute(ApiRequest.childrenDelete(childId), requestListener);
                })
                .show();
    }

    public final void saveChild() {
        // A blank or whitespace-only name shakes the field and vibrates for 240 ms, and nothing is
        // sent.
        if (TextUtils.isEmpty(binding.edtName.getText().toString().trim())) {
            binding.edtName.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_et_wrong));
            ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(240);
            return;
        }

        showSaveDialog();
        // With a new photo the upload goes first, and its answer calls updateChild with the slug;
        // otherwise the update is sent at once with no slug.
        if (avatarPath != null) {
            apiManager.execute(ApiRequest.photoUpload(avatarPath), requestListener);
        } else {
            updateChild(null);
        }
    }

    public final void updateChild(@Nullable String photoSlug) {
        // The form is read when the update is sent, so after an upload it reflects the fields as
        // they are at that moment.
        apiManager.execute(ApiRequest.childrenUpdate(readChildData(), false, photoSlug), requestListener);
    }

    @NonNull
    public final ChildData readChildData() {
        ChildData data = new ChildData();
        data.setChildId(childId);
        data.setName(binding.edtName.getText().toString().trim());
        // Position 1 is girl and any other position boy, matching the spinner order from
        // setupViews.
        data.setGender(binding.spGender.getSelectedItemPosition() == 1 ? ChildData.Gender.girl : ChildData.Gender.boy);
        data.setRelationshipId(relationshipAdapter.getItem(binding.spRelationship.getSelectedItemPosition()).id);
        // Optional fields are set only when filled in. An empty birth date, a measurement not
        // above zero, or colour position 0 ("not specified") leaves the matching ChildData field
        // unset.
        if (!TextUtils.isEmpty(birthDate)) {
            data.setBirthDate(birthDate);
        }
        if (binding.edtBirthHeight.getValue() > 0) {
            data.setNewbornLength(binding.edtBirthHeight.getValue());
        }
        if (binding.edtBirthWeight.getValue() > 0) {
            data.setNewbornWeight(binding.edtBirthWeight.getValue());
        }
        if (binding.spHairColor.getSelectedItemPosition() > 0) {
            data.setHairColorId(binding.spHairColor.getSelectedItemPosition());
        }
        if (binding.spEyeColor.getSelectedItemPosition() > 0) {
            data.setEyeColorId(binding.spEyeColor.getSelectedItemPosition());
        }
        return data;
    }

    public final void showDatePicker() {
        DatePickerDialog dialog = new DatePickerDialog(getActivity());
        dialog.setDefaultMinDate();
        dialog.setCustomTitle(R.string.child_profile_birth);
        dialog.setOnDateSetListener(this);
        dialog.show();

        // The picker moves to the stored birth date only if it parses; otherwise it keeps its own
        // default date.
        Date date = TextUtils.isEmpty(birthDate) ? null : DateUtils.iso8601shortToDate(birthDate);
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            dialog.setCalendar(calendar);
        }
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        // DateUtils.toIso8601short builds the stored text from the picked parts; nothing is sent
        // until save.
        birthDate = DateUtils.toIso8601short(year, month, day);
        showBirthDate();
    }

    public final void showMeasurementDialog(boolean height) {
        // Metric only when the preference is EUROPE; any other measurement uses the British dialog
        // types.
        boolean metric = PreferenceManager.getInstance(getActivity()).getMeasurement() == Units.Measurement.EUROPE;
        MeasurementDialog dialog;
        if (height) {
            dialog = MeasurementDialog.get(getActivity(), metric ? MeasurementDialog.Type.BIRTH_HEIGHT_METRIC : MeasurementDialog.Type.BIRTH_HEIGHT_BRITISH);
            dialog.setValue(binding.edtBirthHeight.getValue());
            dialog.setDialogTitle(R.string.child_profile_birth_height);
        } else {
            dialog = MeasurementDialog.get(getActivity(), metric ? MeasurementDialog.Type.BIRTH_WEIGHT_METRIC : MeasurementDialog.Type.BIRTH_WEIGHT_BRITISH);
            dialog.setValue(binding.edtBirthWeight.getValue());
            dialog.setDialogTitle(R.string.child_profile_birth_weight);
        }
        // The lambda captures height, so the chosen value goes back to the field that opened the
        // dialog.
        dialog.setOnChangeValueListener((type, value) -> {
            if (height) {
                binding.edtBirthHeight.setValue(value);
            } else {
                binding.edtBirthWeight.setValue(value);
            }
        });
        dialog.show();
    }

    public final void showSnackbar(@NonNull String message) {
        // Skipped once the view is gone.
        if (binding != null) Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_SHORT).show();
    }

    public final void showSaveDialog() {
        // Skipped when the fragment has no activity.
        if (getActivity() == null) return;
        saveDialog = new SaveDialogFragment();
        saveDialog.setCancelable(false);
        // commitAllowingStateLoss lets the dialog be added even after state has been saved; each
        // call creates a new instance.
        getChildFragmentManager().beginTransaction().add(saveDialog, "settings_child_save_dialog").commitAllowingStateLoss();
    }

    public final void dismissSaveDialog() {
        // Dismisses only the last dialog shown, and only while the fragment still has an activity.
        if (saveDialog != null && getActivity() != null) {
            saveDialog.dismissAllowingStateLoss();
        }
    }
}
