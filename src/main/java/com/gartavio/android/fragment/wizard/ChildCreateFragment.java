/*
 * Runs the wizard step where the user enters a child's name, gender, birth date and their own
 * relationship to the child, and then creates the child through the API. All input collects in one
 * ChildData object. It is loaded from mLocalData and written back under "PARAM_CHILD_REG_DATA",
 * the same key ChildHeightFragment reads. The gender gallery and the relationship popup both end
 * in updateHints, which rewrites the relationship label, the name hint and the birth-date label to
 * match the chosen gender. requestSave validates the name and birth date and sends a create
 * request; on success the child id is taken from PreferenceManager and mLocalData is handed to
 * onRequestSave.
 */
package com.gartavio.android.fragment.wizard;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.foxykeep.datadroid.requestmanager.Request;
import com.google.android.material.snackbar.Snackbar;
import com.gartavio.android.R;
import com.gartavio.android.activity.WizardActivity;
import com.gartavio.android.activity.invitecode.EnterInviteCodeActivity;
import com.gartavio.android.adapter.RelationshipAdapter;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.misc.ChildData;
import com.gartavio.android.data.model.misc.RelationshipItem;
import com.gartavio.android.databinding.ChildCreateFragmentBinding;
import com.gartavio.android.dialog.DatePickerDialog;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.framework.analytics.event.ChildCreationEvent;
import com.gartavio.android.framework.gallery.GalleryGenderAdapter;
import com.gartavio.android.framework.gallery.GalleryRecyclerView;
import com.gartavio.android.utils.DateUtils;
import com.gartavio.android.utils.LanguageUtils;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ChildCreateFragment extends WizardFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener,
        GalleryRecyclerView.OnGalleryItemListener {
    /**
     * Assigned in onCreateView. Almost every method dereferences it directly, so they may run only
     * while the view exists.
     */
    @Nullable
    private ChildCreateFragmentBinding binding;
    /**
     * Set by loadLocalData at the start of onActivityCreated, after which it is never null; every
     * other method here relies on that.
     */
    private ChildData childData;

    private RelationshipAdapter relationshipAdapter;
    private GalleryGenderAdapter genderAdapter;

    private ApiRequestManager apiRequestManager;

    /**
     * Index into relationshipAdapter, starting at the first entry of
     * RelationshipItem.withoutReader(). It reaches childData only when saveFormState copies the
     * item's id.
     */
    private int relationshipPosition = 0;

    /**
     * Passed with each create request in requestSave and detached in onStop. Both callbacks close
     * the progress dialog that requestSave opened.
     */
    private ApiRequestListener requestListener = new ApiRequestListener() {

        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException e) {
            dismissSaveDialog();

            // Turns the failure into user-facing text, passing error_universal along with the
            // exception.
            String errorMsg = ExceptionResolver.resolveText(e, getContext(), R.string.error_universal);
            showSnackbar(errorMsg);
        }

        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle result) {
            // The result bundle is not read. The new id comes from PreferenceManager's last child
            // id, so this relies on that value already being the created child's id when the
            // callback runs.
            int childId = PreferenceManager.getInstance(getActivity()).getLastChildId();
            childData.setChildId(childId);

            dismissSaveDialog();

            // mLocalData already holds childData, put there by saveFormState at the start of
            // requestSave.
            onRequestSave(mLocalData);
        }
    };

    @Override
    public WizardActivity.Page page() {
        return WizardActivity.Page.CHILD_CREATE;
    }

    @Override
    public boolean allowBack() {
        return false;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public boolean allowToolbar() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // loadLocalData must come first: initDefaults, the gallery callbacks and the click
        // handlers all read childData.
        super.onActivityCreated(savedInstanceState);

        loadLocalData();

        apiRequestManager = ApiRequestManager.get();

        genderAdapter = new GalleryGenderAdapter();
        genderAdapter.setOnGalleryItemListener(this);
        binding.rvGenderGallery.setAdapter(genderAdapter);
        binding.rvGenderGallery.setOnItemSelected(this);
        binding.rvGenderGallery.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Must be built before initDefaults, which reads the item at relationshipPosition to build
        // the relationship label.
        relationshipAdapter = new RelationshipAdapter(getActivity(),
                R.layout.relationship_list_item, RelationshipItem.withoutReader());

        binding.edtRelationship.setOnClickListener(this);
        binding.edtName.setOnClickListener(this);

        // Seeds today's date as the birth date when none is stored, so the empty-birth-date check
        // in requestSave only fails if childData lacks one after this.
        initDefaults();

        // Hides the wizard's Next button; this step moves on through btnCreateChild and
        // requestSave instead.
        manageNextButtonVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        // Every click recolours the name field. Tapping the name field tints it in the gender
        // colour, and any other click resets it to silver.
        highlightNameField(v);

        switch (v.getId()) {
            case R.id.edtRelationship:
                showRelationshipPopup();
                break;

            case R.id.edtName:
                binding.edtName.requestFocus();
                break;

            case R.id.btnCreateChild:
                requestSave();
                break;

            case R.id.edtBirthDate:
                showDatePicker();
                break;

            case R.id.tvEnterInviteCode:
                Intent intent = new Intent(getContext(), EnterInviteCodeActivity.class);
                // Opens the invite-code screen with request code 10.
                startActivityForResult(intent, 10);
                break;

            default:
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fr_wizard_create_child, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDateSet(int year, int month, int dayOfMonth) {
        // month is 0-based, as Calendar supplies it, and is used directly as an index into
        // getMonths(). For example, (year, 0, 5) yields the first month name, then 5, then the
        // year.
        childData.setBirthDate(DateUtils.toIso8601short(year, month, dayOfMonth));

        String formattedDate;

        // Russian output is "day month year"; every other language uses the English "Month day,
        // year" form.
        if (LanguageUtils.isRussian()) {
            formattedDate = String.format("%s %s %s", dayOfMonth, new DateFormatSymbols(new Locale("ru", "RU")).getMonths()[month], year);
        } else {
            formattedDate = String.format("%s %s, %s", new DateFormatSymbols(Locale.ENGLISH).getMonths()[month], dayOfMonth, year);
        }

        // The label prefix depends on the gender at call time. That is why updateHints replays the
        // date after each gender change.
        if (childData.getGender() == ChildData.Gender.boy) {
            binding.edtBirthDate.setText(String.format("%s %s", getString(R.string.newborn_was_born_boy), formattedDate));
        } else {
            binding.edtBirthDate.setText(String.format("%s %s", getString(R.string.newborn_was_born_girl), formattedDate));
        }
    }

    @Override
    public void onItemClicked(int position) {
        // Only scrolls the tapped item to the centre; childData's gender changes only in
        // onItemSelected.
        binding.rvGenderGallery.center(genderAdapter, position);
    }

    @Override
    public void onItemSelected(int position, boolean isLooped) {
        // The gallery position maps through the adapter to a ChildData.Gender. The hints are then
        // redrawn so the texts match it.
        childData.setGender(genderAdapter.getItem(position));
        updateHints();
    }

    @Override
    public void onItemsAdded(View lastCreatedView, int nextPosition) {
        // Centres the first item once the gallery reports items added starting at position 0.
        if (nextPosition == 0) {
            binding.rvGenderGallery.center(genderAdapter, nextPosition);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.edtName.clearFocus();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Form state goes into mLocalData rather than outState, and it is written before the
        // superclass saves.
        saveFormState();
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsManager.get().track(new ChildCreationEvent(1, "Main"));
    }

    @Override
    public void onStop() {
        super.onStop();

        // Detaches requestListener and closes any open progress dialog when the fragment stops.
        apiRequestManager.removeListener(requestListener);
        dismissSaveDialog();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners for the create button, invite code and birth date are set here; the
        // relationship and name listeners are set in onActivityCreated.
        setupClickListeners();
    }

    @Override
    public void requestSave() {
        hideKeyboard();
        // Copies the typed name into childData first, so the checks below see the current text.
        saveFormState();
        // The name is checked before the birth date. Only the first empty field shakes, with a 240
        // ms vibration, and no request is sent.
        if (TextUtils.isEmpty(childData.getName())) {
            binding.edtName.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_et_wrong));
            Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(240);

            return;

        } else if (TextUtils.isEmpty(childData.getBirthDate())) {
            binding.edtBirthDate.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_et_wrong));
            Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(240);

            return;
        }

        if (childData != null) {
            Request r = ApiRequest.childrenCreate(childData);
            // The request is queued before the progress dialog appears. Either listener callback,
            // or onStop, dismisses the dialog.
            apiRequestManager.execute(r, requestListener);
            showSaveDialog();

        } else {
            String err = getString(R.string.error_universal);
            showSnackbar(err);
        }
    }

    /**
     * Tints the name field's background: cerulean for a boy, pink otherwise, when v is edtName;
     * silver for any other view or null. The drawable is recoloured in place with SRC_IN and set
     * back on the field.
     */
    private void highlightNameField(View v) {
        Drawable drawable = binding.edtName.getBackground();

        if (drawable == null) {
            return;
        }

        if ((v != null) && (v == binding.edtName)) {
            if (childData.getGender() == ChildData.Gender.boy) {
                drawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.cerulean_background), PorterDuff.Mode.SRC_IN);
            } else {
                drawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.pink_background), PorterDuff.Mode.SRC_IN);
            }
        } else {
            drawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.silver_background_wizard), PorterDuff.Mode.SRC_IN);
        }

        binding.edtName.setBackgroundDrawable(drawable);
    }

    private void loadLocalData() {
        // mLocalData comes from WizardFragment. An existing childData is kept; otherwise it is
        // read from the bundle.
        if (mLocalData != null) {
            if (childData == null) {
                childData = mLocalData.getParcelable("PARAM_CHILD_REG_DATA");
            }

        } else {
            // Without a bundle, an empty one is created so saveFormState has somewhere to write.
            mLocalData = new Bundle();
        }

        if (childData == null) {
            // Falls back to a blank ChildData when neither the field nor the bundle supplied one.
            childData = new ChildData();
        }
    }

    private void saveFormState() {
        childData.setName(binding.edtName.getText().toString());

        // Requires relationshipAdapter to exist, so this cannot run before onActivityCreated has
        // built it.
        RelationshipItem relationshipItem = relationshipAdapter.getItem(relationshipPosition);
        childData.setRelationshipId(relationshipItem.id);

        mLocalData.putParcelable("PARAM_CHILD_REG_DATA", childData);
    }

    private void initDefaults() {
        if (TextUtils.isEmpty(childData.getBirthDate())) {
            Calendar date = Calendar.getInstance();

            this.onDateSet(date.get(Calendar.YEAR),
                    date.get(Calendar.MONTH),
                    date.get(Calendar.DAY_OF_MONTH));
        } else {
            syncDateWithBirthDate();
        }

        // Always uses the "her" phrasing at first. updateHints switches to "his" once the gallery
        // selects a boy.
        binding.edtRelationship.setText(String.format("%s %s",
                getString(R.string.wizard_create_i_am_her), getString(relationshipAdapter.getItem(relationshipPosition).nameResId).toLowerCase()));
    }

    /**
     * Parses the stored ISO date back into year, 0-based month and day, then replays onDateSet to
     * rebuild the label. onDateSet writes the same date back to childData.
     */
    private void syncDateWithBirthDate() {
        Calendar calendar = Calendar.getInstance();
        Date date = DateUtils.iso8601shortToDate(childData.getBirthDate());
        calendar.setTime(date);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        onDateSet(year, month, day);
    }

    private void setupClickListeners() {
        binding.btnCreateChild.setOnClickListener(this);
        binding.tvEnterInviteCode.setOnClickListener(this);
        binding.edtBirthDate.setOnClickListener(this);
    }

    private void showSnackbar(@NonNull String message) {
        Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_SHORT).show();
    }

    private void showDatePicker() {
        // The dialog starts from its default minimum date. Once it is shown, it is moved to the
        // stored birth date when one exists.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity());
        datePickerDialog.setDefaultMinDate();
        datePickerDialog.setCustomTitle(R.string.wizard_create_date_of_birth);
        datePickerDialog.setOnDateSetListener(this);
        datePickerDialog.show();

        if (!TextUtils.isEmpty(childData.getBirthDate())) {
            Calendar calendar = Calendar.getInstance();
            Date date = DateUtils.iso8601shortToDate(childData.getBirthDate());
            calendar.setTime(date);
            datePickerDialog.setCalendar(calendar);
        }
    }

    private void showRelationshipPopup() {
        // A new popup is built on every tap and lists every relationshipAdapter entry.
        PopupWindow popupWindow = new PopupWindow(getActivity());

        LinearLayout popupView = new LinearLayout(getContext());
        popupView.setOrientation(LinearLayout.VERTICAL);

        ListView listView = new ListView(getActivity());
        listView.setAdapter(relationshipAdapter);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();

                // Only the index changes here. childData's relationship id is updated later, in
                // saveFormState.
                relationshipPosition = position;
                updateHints();
            }
        });
        popupView.addView(listView);

        popupWindow.setContentView(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(binding.getRoot(), Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Picks "his" for a boy and "her" otherwise, followed by the lower-cased relationship name,
     * and sets a matching name hint. It then rebuilds the date label, whose prefix is also
     * gendered.
     */
    private void updateHints() {
        if (childData.getGender() == ChildData.Gender.boy) {
            binding.edtRelationship.setText(String.format("%s %s",
                    getString(R.string.wizard_create_i_am_his),
                    getString(relationshipAdapter.getItem(relationshipPosition).nameResId).toLowerCase()));

            binding.edtName.setHint(getString(R.string.wizard_create_first_name_boy));

        } else {
            binding.edtRelationship.setText(String.format("%s %s",
                    getString(R.string.wizard_create_i_am_her),
                    getString(relationshipAdapter.getItem(relationshipPosition).nameResId).toLowerCase()));

            binding.edtName.setHint(getString(R.string.wizard_create_first_name_girl));
        }

        syncDateWithBirthDate();

        View overrideView = null;
        // A visible cursor marks the name field as being edited, so it keeps its gender colour
        // instead of reverting to silver.
        if (binding.edtName.isCursorVisible()) {
            overrideView = binding.edtName;
        }

        highlightNameField(overrideView);
    }

    private void hideKeyboard() {
        // Returns early when the fragment has no activity, because the input method service is
        // reached through it.
        if (getActivity() == null) {
            return;
        }

        binding.edtName.clearFocus();
        InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(binding.edtName.getWindowToken(), 0);
        // Passing null resets the name field to silver after focus is cleared.
        highlightNameField(null);
    }
}
