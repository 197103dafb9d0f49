/*
 * Collects the child's current weight and birth weight, with a switch between metric and British
 * units. Tapping a field opens a MeasurementDialog whose type matches the switch. One shared
 * listener writes the chosen value into both the field view and childData. The unit choice and
 * childData are stored in mLocalData on back, on save and on instance save, and are read again in
 * onActivityCreated, so coming back to the step restores both.
 */
package com.gartavio.android.fragment.wizard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.gartavio.android.R;
import com.gartavio.android.activity.WizardActivity;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.misc.ChildData;
import com.gartavio.android.databinding.ChildWeightFragmentBinding;
import com.gartavio.android.dialog.MeasurementDialog;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.framework.analytics.event.ChildCreationEvent;
import com.gartavio.android.utils.Units;

public class ChildWeightFragment extends WizardFragment implements View.OnClickListener {

	public ChildWeightFragmentBinding binding;
	public ChildData childData;

	/**
	 * One listener serves all four dialog types; the type decides whether the value is today's
	 * weight or the newborn weight.
	 */
	public MeasurementDialog.OnChangeValueListener valueChangeListener
			= (MeasurementDialog.Type type, float value) -> {
		switch (type) {
			case WEIGHT_METRIC:
			case WEIGHT_BRITISH:
				binding.edtCurrentWeight.setValue(value);
				childData.setTodayWeight(value);
				break;
			case BIRTH_WEIGHT_METRIC:
			case BIRTH_WEIGHT_BRITISH:
				binding.edtBirthWeight.setValue(value);
				childData.setNewbornWeight(value);
				break;
		}
	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fr_wizard_create_weight, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setClickListeners();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		saveState();
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		loadChildData();

		// The child's gender picks the illustration; childData is non-null here because
		// loadChildData just ran.
		binding.ivChild.setImageResource(childData.isBoy() ? R.drawable.img_wizard_weight_boy : R.drawable.img_wizard_weight_girl);
		Units.Measurement measurement = (Units.Measurement) mLocalData.getSerializable("PARAM_MEASUREMENT");
		// With no saved unit, as on a first visit, the screen starts metric with the switch
		// checked.
		if (measurement == null) {
			measurement = Units.Measurement.EUROPE;
		}

		setMetric(measurement == Units.Measurement.EUROPE);
		manageNextButtonVisibility(View.VISIBLE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 with RESULT_OK closes the whole wizard activity and passes RESULT_OK on
		// to its caller.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.edtCurrentWeight:
				showCurrentWeightDialog();
				break;
			case R.id.edtBirthWeight:
				showBirthWeightDialog();
				break;
			case R.id.relMetric:
				// Toggles by flipping the current switch state. setMetric then sets the switch
				// itself, so the switch and the field units stay in step.
				setMetric(!binding.switchMetric.isChecked());
				break;
		}
	}

	@Override
	public WizardActivity.Page page() {
		return WizardActivity.Page.CHILD_WEIGHT;
	}

	@Override
	public int getTitleResId() {
		return R.string.wizard_weight;
	}

	@Override
	public void onStart() {
		super.onStart();
		AnalyticsManager.get().track(new ChildCreationEvent(4, "Weight"));
	}

	@Override
	public void requestBack() {
		// State is stored before the base class navigates back, so the unit and weights survive a
		// return to this step.
		saveState();
		super.requestBack();
	}

	@Override
	public void requestSave() {
		// saveState runs first so mLocalData is current when super.requestSave runs. The update
		// sends no photo path and has no listener, so its result is not observed.
		saveState();

		ApiRequestManager.get().execute(ApiRequest.childrenUpdate(childData, true, null), null);

		// The unit chosen here is also kept as an app-wide preference, apart from the copy in
		// mLocalData.
		PreferenceManager.getInstance(getActivity()).setMeasurement(getSelectedMeasurement());
		super.requestSave();
	}

	public final void setClickListeners() {
		binding.edtBirthWeight.setOnClickListener(this);
		binding.edtCurrentWeight.setOnClickListener(this);
		binding.relMetric.setOnClickListener(this);
	}

	public final void loadChildData() {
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

	/**
	 * After the unit changes, the values stored in childData are set again, so both fields
	 * redisplay them under the new measurement.
	 */
	public final void setMetric(boolean isMetric) {
		binding.switchMetric.setChecked(isMetric);
		Units.Measurement measurement = isMetric ? Units.Measurement.EUROPE : Units.Measurement.BRITISH;
		binding.edtCurrentWeight.setMeasurement(measurement);
		binding.edtCurrentWeight.setValue(childData.getTodayWeight());
		binding.edtBirthWeight.setMeasurement(measurement);
		binding.edtBirthWeight.setValue(childData.getNewbornWeight());
	}

	@NonNull
	public final Units.Measurement getSelectedMeasurement() {
		// Uses the same mapping as setMetric: checked means EUROPE, unchecked means BRITISH.
		return binding.switchMetric.isChecked() ? Units.Measurement.EUROPE : Units.Measurement.BRITISH;
	}

	public final void showCurrentWeightDialog() {
		MeasurementDialog dialog;

		if (binding.switchMetric.isChecked()) {
			dialog = MeasurementDialog.get(getActivity(), MeasurementDialog.Type.WEIGHT_METRIC);
		} else {
			dialog = MeasurementDialog.get(getActivity(), MeasurementDialog.Type.WEIGHT_BRITISH);
		}

		// The dialog starts from the field's current value, so reopening it shows the last choice.
		dialog.setValue(binding.edtCurrentWeight.getValue());
		dialog.setOnChangeValueListener(valueChangeListener);
		dialog.setDialogTitle(R.string.wizard_weight_current);
		dialog.show();
	}

	public final void showBirthWeightDialog() {
		MeasurementDialog dialog;

		if (binding.switchMetric.isChecked()) {
			dialog = MeasurementDialog.get(getActivity(), MeasurementDialog.Type.BIRTH_WEIGHT_METRIC);
		} else {
			dialog = MeasurementDialog.get(getActivity(), MeasurementDialog.Type.BIRTH_WEIGHT_BRITISH);
		}

		dialog.setValue(binding.edtBirthWeight.getValue());
		dialog.setOnChangeValueListener(valueChangeListener);
		dialog.setDialogTitle(R.string.wizard_weight_birth);
		dialog.show();
	}

	/**
	 * Needs a non-null mLocalData, which loadChildData guarantees once onActivityCreated has run.
	 */
	public final void saveState() {
		mLocalData.putSerializable("PARAM_MEASUREMENT", getSelectedMeasurement());
		mLocalData.putParcelable("PARAM_CHILD_REG_DATA", childData);
	}
}
