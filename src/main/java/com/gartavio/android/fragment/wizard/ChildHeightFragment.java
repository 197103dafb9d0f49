/*
 * Runs the wizard step that records a child's current length and birth length, with a switch
 * between metric (EUROPE) and BRITISH units. onActivityCreated reads ChildData and the saved unit
 * from mLocalData. Each MeasurementDialog result updates both the field view and childData.
 * saveFormState writes the unit and the data back under their keys before going back or saving.
 * requestSave sends a childrenUpdate request without a listener, stores the unit preference and
 * then continues the wizard through the superclass.
 */
package com.gartavio.android.fragment.wizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.R;
import com.gartavio.android.activity.WizardActivity;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.misc.ChildData;
import com.gartavio.android.databinding.ChildHeightFragmentBinding;
import com.gartavio.android.dialog.MeasurementDialog;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.framework.analytics.event.ChildCreationEvent;
import com.gartavio.android.utils.Units;

public class ChildHeightFragment extends WizardFragment implements View.OnClickListener {
    @Nullable
    private ChildHeightFragmentBinding binding;
    /**
     * Filled by loadLocalData, either from the shared bundle or as a new ChildData. The methods
     * below assume it is set.
     */
    private ChildData childData;

    @Override
    public WizardActivity.Page page() {
        return WizardActivity.Page.CHILD_HEIGHT;
    }

    @Override
    public boolean allowBack() {
        return false;
    }

    @Override
    public int getTitleResId() {
        return R.string.wizard_height;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadLocalData();
        int genderGalleryResId;

        // The illustration follows the gender chosen in the previous step; anything that is not a
        // boy gets the girl image.
        if (childData.isBoy()) {
            genderGalleryResId = R.drawable.img_wizard_height_boy;

        } else {
            genderGalleryResId = R.drawable.img_wizard_height_girl;
        }

        binding.ivChild.setImageResource(genderGalleryResId);

        Units.Measurement measurement = (Units.Measurement) mLocalData.getSerializable("PARAM_MEASUREMENT");
        // Defaults to metric when no unit has been saved yet, for example on the first visit to
        // this step.
        if (measurement == null) {
            measurement = Units.Measurement.EUROPE;
        }

        // Also pushes the stored lengths into both fields in the chosen unit.
        setMetric(measurement == Units.Measurement.EUROPE);

        refreshBackground(R.color.silver);

        manageNextButtonVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edtCurrentLength:
                showCurrentLengthDialog();
                break;

            case R.id.edtBirthLength:
                showBirthLengthDialog();
                break;

            case R.id.relMetric:
                // Tapping the row flips the switch's current state and re-renders both fields.
                setMetric(!binding.switchMetric.isChecked());
                break;

            default:
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fr_wizard_create_height, container, false);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        saveFormState();
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsManager.get().track(new ChildCreationEvent(3, "Height"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupClickListeners();
    }

    @Override
    public void requestBack() {
        // Saves first, so the unit and lengths are in mLocalData when the wizard goes back.
        saveFormState();
        super.requestBack();
    }

    @Override
    public void requestSave() {
        saveFormState();

        // No listener is passed, so neither success nor failure of the update is observed here;
        // the step continues regardless.
        Request r = ApiRequest.childrenUpdate(childData, true, null);
        ApiRequestManager.get().execute(r, null);

        // The unit from the switch is stored as the app-wide measurement preference.
        PreferenceManager.getInstance(getActivity()).setMeasurement(getMeasurement());

        super.requestSave();
    }

    /**
     * The metric and British variants of each dialog update the same field and the same ChildData
     * value; the value is stored as the dialog reports it.
     */
    private MeasurementDialog.OnChangeValueListener valueChangeListener = new MeasurementDialog.OnChangeValueListener() {
        @Override
        public void onChangeValueListener(MeasurementDialog.Type type, float value) {
            switch (type) {
                case HEIGHT_METRIC:
                case HEIGHT_BRITISH:
                    binding.edtCurrentLength.setValue(value);
                    childData.setTodayHeight(value);
                    break;

                case BIRTH_HEIGHT_METRIC:
                case BIRTH_HEIGHT_BRITISH:
                    binding.edtBirthLength.setValue(value);
                    childData.setNewbornLength(value);
                    break;

                default:
                    return;
            }
        }
    };

    /**
     * A checked switch means EUROPE and an unchecked one means BRITISH; setMetric uses the same
     * mapping.
     */
    private Units.Measurement getMeasurement() {
        Units.Measurement measurement = Units.Measurement.EUROPE;

        if (!binding.switchMetric.isChecked()) {
            measurement = Units.Measurement.BRITISH;
        }

        return measurement;
    }

    private void loadLocalData() {
        // Same loading rules as the create step: keep an existing childData, else read
        // "PARAM_CHILD_REG_DATA", else start blank.
        if (mLocalData != null) {
            if (childData == null) {
                childData = mLocalData.getParcelable("PARAM_CHILD_REG_DATA");
            }

        } else {
            mLocalData = new Bundle();
        }

        if (childData == null) {
            childData = new ChildData();
        }
    }

    private void saveFormState() {
        mLocalData.putSerializable("PARAM_MEASUREMENT", getMeasurement());
        mLocalData.putParcelable("PARAM_CHILD_REG_DATA", childData);
    }

    private void setupClickListeners() {
        binding.edtBirthLength.setOnClickListener(this);
        binding.edtCurrentLength.setOnClickListener(this);
        binding.relMetric.setOnClickListener(this);
    }

    private void setMetric(boolean isMetric) {
        binding.switchMetric.setChecked(isMetric);

        Units.Measurement measurement = Units.Measurement.EUROPE;
        if (!isMetric) {
            measurement = Units.Measurement.BRITISH;
        }

        binding.edtCurrentLength.setMeasurement(measurement);
        // Values are re-set after each unit change so that both fields render in the new unit.
        binding.edtCurrentLength.setValue(childData.getTodayHeight());

        binding.edtBirthLength.setMeasurement(measurement);
        binding.edtBirthLength.setValue(childData.getNewbornLength());
    }

    private void showCurrentLengthDialog() {
        MeasurementDialog dialog;

        // The dialog type follows the switch, and the dialog opens on the field's current value.
        if (!binding.switchMetric.isChecked()) {
            dialog = MeasurementDialog.get(getActivity(), MeasurementDialog.Type.HEIGHT_BRITISH);

        } else {
            dialog = MeasurementDialog.get(getActivity(), MeasurementDialog.Type.HEIGHT_METRIC);
        }

        dialog.setValue(binding.edtCurrentLength.getValue());
        dialog.setOnChangeValueListener(valueChangeListener);
        dialog.setDialogTitle(R.string.wizard_height_current);
        dialog.show();
    }

    private void showBirthLengthDialog() {
        MeasurementDialog dialog;

        // Same choice as for the current length, but with the birth-length dialog types and title.
        if (!binding.switchMetric.isChecked()) {
            dialog = MeasurementDialog.get(getActivity(), MeasurementDialog.Type.BIRTH_HEIGHT_BRITISH);

        } else {
            dialog = MeasurementDialog.get(getActivity(), MeasurementDialog.Type.BIRTH_HEIGHT_METRIC);
        }

        dialog.setValue(binding.edtBirthLength.getValue());
        dialog.setOnChangeValueListener(valueChangeListener);
        dialog.setDialogTitle(R.string.wizard_height_birth);
        dialog.show();
    }
}
