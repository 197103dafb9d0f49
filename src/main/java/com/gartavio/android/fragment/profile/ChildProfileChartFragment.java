/*
 * Shows a child's height or weight history as a graph, with the WHO reference curves for the
 * child's gender, and asks once for missing birth measurements. Choosing a tab restarts a database
 * loader for that metric and sends a milestone request through requestListener; when the request
 * finishes, the loader reloads, the preloader ends and the graph appears. The first successful
 * request for a child records its ID in shared preferences and opens the birth weight or height
 * dialog. The entered values go back to the server as a child update, which refreshes the child
 * and redraws growth. Selection state on the two header views decides which metric the loader, the
 * value labels and the milestone shortcut use.
 */
package com.gartavio.android.fragment.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.foxykeep.datadroid.requestmanager.Request;
import com.j256.ormlite.stmt.PreparedQuery;
import com.gartavio.android.R;
import com.gartavio.android.activity.ProfileActivity;
import com.gartavio.android.activity.UpdateStatusActivity;
import com.gartavio.android.adapter.StatisticsAdapter;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.dao.StatisticDAO;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.Statistic;
import com.gartavio.android.data.model.misc.ChildData;
import com.gartavio.android.data.model.post.Post;
import com.gartavio.android.databinding.ChildStatisticBinding;
import com.gartavio.android.dialog.MeasurementDialog;
import com.gartavio.android.framework.Point;
import com.gartavio.android.framework.who.WHOFactory;
import com.gartavio.android.utils.DisplayUtils;
import com.gartavio.android.utils.LanguageUtils;
import com.gartavio.android.utils.TintColorUtils;
import com.gartavio.android.utils.Units;
import com.gartavio.android.view.GraphView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChildProfileChartFragment extends TabProfileFragment implements LoaderManager.LoaderCallbacks, GraphView.OnValueChangeListener, View.OnClickListener {

    /**
     * Name of the private preferences file that holds the set of child IDs already prompted for
     * birth measurements.
     */
    public static final String PREF_LOCAL = ProfileActivity.class.getName() + ".localpref";
    public static final String CHILDREN_IDS = "CHILDREN_IDS";
    /**
     * Intent extra that carries the selected tab to the milestone screen and back, holding a
     * MilestoneType name.
     */
    public static final String LAST_SELECTED_METRIC = "last_selected_metric";

    public ChildStatisticBinding binding;
    public StatisticsAdapter adapter;
    public ApiRequestManager requestManager;
    public GraphView graphView;
    public Loader loader;
    public StatisticDAO statisticDao;

    public Units.Measurement measurement;

    public AlertDialog weightDialog;
    public AlertDialog heightDialog;

    /**
     * Current values shown in the header; updateChildValues falls back to the birth values when
     * these are zero.
     */
    public float weightValue;
    public float heightValue;

    /**
     * Cleared as soon as the matching dialog is shown, so each birth dialog opens at most once per
     * fragment instance.
     */
    public boolean birthWeightDialogPending = true;
    public boolean birthHeightDialogPending = true;

    /**
     * Set when returning from the milestone screen, so a later initialize does not switch back to
     * the growth tab.
     */
    public boolean fromMilestoneResult = false;
    /**
     * Birth values being collected through the dialogs; zero means not yet known and triggers the
     * prompt.
     */
    public float newbornLength;
    public float newbornWeight;

    @Override
    public void initialize() {
        // The header binding is added first and the graph second, so the tab buttons sit above the
        // chart in the list.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.child_statistic_buttons, null, false);
        requestManager = ApiRequestManager.get();

        adapter = new StatisticsAdapter();
        adapter.addHeader(binding.getRoot());
        binding.llGrowthView.setOnClickListener(this);
        binding.llWeightView.setOnClickListener(this);

        setupGraph();
        // The graph stays hidden behind the preloader until finishLoading runs after a milestone
        // request finishes.
        graphView.setVisibility(View.GONE);
        managePreloader(true);

        try {
            statisticDao = HelperFactory.getHelper().getStatisticDAO();
            // The child is read again from the database so the header values reflect the stored
            // record, not only the passed-in object.
            Children child = HelperFactory.getHelper().getChildrenDao().getChildren(getChildren().getId());
            updateChildValues(child);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        measurement = getPreferenceManager().getMeasurement();

        if (measurement == Units.Measurement.BRITISH) {
            graphView.setIsBritishMetrics(true);
        } else {
            graphView.setIsBritishMetrics(false);
        }

        // Showing the growth chart selects a tab, which onCreateLoader needs; without a selection
        // it returns no loader.
        if (!fromMilestoneResult) {
            showGrowthChart();
        }

        newbornLength = getChildren().getBirthHeight();
        newbornWeight = getChildren().getBirthWeight();

        setupAddMetricsMenu();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getChildren() != null) {
            initialize();
        }
    }

    @Override
    public void onChildShow() {
        super.onChildShow();

        // A null adapter means initialize has not run yet, e.g. when no child was set during
        // onActivityCreated.
        if (adapter == null) {
            initialize();
        } else {
            refresh();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setAnalyticsScreenName(R.string.screen_name_profile_child_statistics);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results carrying LAST_SELECTED_METRIC, set by milestoneClickListener, reopen a tab;
        // others are ignored.
        if (data == null) {
            return;
        }

        String lastSelectedMetric = data.getStringExtra(LAST_SELECTED_METRIC);
        if (lastSelectedMetric != null) {
            fromMilestoneResult = true;
            // The unit preference is read again because it may have changed on the milestone
            // screen.
            measurement = getPreferenceManager().getMeasurement();
            if (MilestoneType.WEIGHT.toString().equals(lastSelectedMetric)) {
                showWeightChart();
            } else {
                showGrowthChart();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llGrowthView: {
                showGrowthChart();
                break;
            }
            case R.id.llWeightView: {
                showWeightChart();
                break;
            }
        }
    }

    public final void showGrowthChart() {
        binding.llWeightView.setSelected(false);
        binding.llGrowthView.setSelected(true);
        // Selection must be set before restartLoader, because onCreateLoader picks its query from
        // which view is selected.
        graphView.setValueType(GraphView.ValueType.HEIGHT);
        Children children = getChildren();
        if (children != null) {
            updateChildValues(children);
            // Any gender other than "boy" uses the girl curves.
            graphView.setWHODataSource(WHOFactory.get("boy".equals(children.getGender()) ? WHOFactory.Type.GROWTH_BOY : WHOFactory.Type.GROWTH_GIRL));
        }

        restartLoader();
        // When this request finishes, requestListener marks the loader content as changed so newly
        // fetched milestones are read from the database.
        requestManager.execute(ApiRequest.statusesMilestonesGrowth(getChildren().getId()), requestListener);
    }

    public final void showWeightChart() {
        binding.llGrowthView.setSelected(false);
        binding.llWeightView.setSelected(true);
        graphView.setValueType(GraphView.ValueType.WEIGHT);
        Children children = getChildren();
        if (children != null) {
            updateChildValues(children);
            graphView.setWHODataSource(WHOFactory.get("boy".equals(children.getGender()) ? WHOFactory.Type.WEIGHT_BOY : WHOFactory.Type.WEIGHT_GIRL));
        }

        restartLoader();
        requestManager.execute(ApiRequest.statusesMilestonesWeight(getChildren().getId()), requestListener);
    }

    /**
     * Turns a graph position into a date and value for the header. The birth date is parsed from
     * its yyyy-MM-dd form and the offset in seconds is added; for example a birth date of
     * 2020-03-15 and 86400 seconds give 16 Mar 2020. A value above the current measurement shows
     * today's date instead, and a negative value shows the current measurement.
     */
    @Override
    @SuppressLint("DefaultLocale")
    public void onValueChanged(long seconds, float value) {
        String birthDate = getChildren().getBirthdate();
        Pattern datePattern = Pattern.compile("(\\d{4})-(\\d{2})-(\\d{2})");
        Matcher matcher = datePattern.matcher(birthDate);

        matcher.find();
        int year = Integer.valueOf(matcher.group(1));
        int month = Integer.valueOf(matcher.group(2));
        int day = Integer.valueOf(matcher.group(3));

        Calendar c = Calendar.getInstance();

        // Calendar months are zero-based, so March (03) is set as 2.
        c.set(year, month - 1, day);
        long timeInSec =  seconds;
        if ((binding.llGrowthView.isSelected() && value > heightValue) ||
                (binding.llWeightView.isSelected() && value > weightValue)) {
            c.setTimeInMillis(System.currentTimeMillis());
        } else {
            c.setTimeInMillis(c.getTimeInMillis() + timeInSec * 1000);
        }
        String monthStr = c.getDisplayName(Calendar.MONTH, Calendar.SHORT, LanguageUtils.getDefaultLocale());
        String date = String.format("%d %s %d", c.get(Calendar.DAY_OF_MONTH), monthStr, c.get(Calendar.YEAR));
        if (binding.llGrowthView.isSelected()) {
            binding.tvGrowthDate.setText(date);
            if (value < 0) {
                value = heightValue;
            }
            binding.tvGrowthValue.setText(formatHeight(value));
        } else if (binding.llWeightView.isSelected()){
            binding.tvWeightDate.setText(date);
            if (value < 0) {
                value = weightValue;
            }
            binding.tvWeightValue.setText(formatWeight(value));
        }
    }

    /**
     * Builds a database-backed loader for the selected metric; with no tab selected or on an SQL
     * error it returns null.
     */
    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Integer childId = getChildren().getId();
        PreparedQuery<Statistic> preparedQuery = null;
        try {
            if (binding.llGrowthView.isSelected()) {
                preparedQuery = statisticDao.getGrowthStatistic(childId);

            } else if (binding.llWeightView.isSelected()) {
                preparedQuery = statisticDao.getWeightStatistic(childId);

            } else {
                return null;
            }

            return statisticDao.getResultSetSupportLoader(getActivity(), preparedQuery);
        } catch (SQLException e) {
            return null;
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Each row becomes one graph point, with the key as the x position and the value as the y
        // value.
        List<Statistic> statistics = (List<Statistic>) data;

        ArrayList<Point> points = new ArrayList<>();
        for (Statistic statistic : statistics) {
            Point p = new Point(statistic.getKey().intValue(), statistic.getValue().floatValue());
            points.add(p);
        }

        graphView.setPoints(points);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // nothing to do
    }

    @Override
    public void refresh() {
        updateChildValues(getChildren());

        // Anything but a selected growth view, including no selection, reloads the weight chart.
        if (binding.llGrowthView.isSelected()) {
            showGrowthChart();
        } else {
            showWeightChart();
        }
    }

    @Override
    public void onDestroy() {
        requestManager.removeListener(requestListener);
        managePreloader(false);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Open dialogs are dismissed on stop so they are not left attached to a stopped fragment.
        if (weightDialog != null) {
            weightDialog.dismiss();
        }
        if (heightDialog != null) {
            heightDialog.dismiss();
        }

        // Removing the listener here and in onDestroy keeps request callbacks from reaching a
        // stopped fragment.
        requestManager.removeListener(requestListener);
        managePreloader(false);

        super.onStop();
    }

    /**
     * Ignores a null child. A zero current value falls back to the birth value when that is
     * non-zero; for example current height 0 and birth height 50 give heightValue 50. The date
     * labels are reset to plain captions until the graph reports a position.
     */
    public final void updateChildValues(Children children) {
        if (children != null) {
            heightValue = children.getCurrentHeight();
            weightValue = children.getCurrentWeight();
            if (heightValue == 0 && children.getBirthHeight() != 0) {
                heightValue = children.getBirthHeight();
            }

            if (weightValue == 0 && children.getBirthWeight() != 0) {
                weightValue = children.getBirthWeight();
            }

            binding.tvGrowthDate.setText(R.string.child_profile_height);
            binding.tvWeightDate.setText(R.string.child_profile_weight);

            binding.tvGrowthValue.setText(formatHeight(heightValue));
            binding.tvWeightValue.setText(formatWeight(weightValue));
        }
    }

    public final String formatWeight(float heightValue) {
        if (isAdded()) {
            return Units.formatStatisticWeight(getResources(), heightValue, measurement);
        }

        return binding.tvGrowthValue.getText().toString();
    }

    public final String formatHeight(float heightValue) {
        if (isAdded()) {
            return Units.formatStatisticHeight(getResources(), heightValue, measurement);
        }

        return binding.tvWeightValue.getText().toString();
    }

    /**
     * Every finished request marks the chart loader's content as changed, so the graph reloads
     * from the database. A child update refreshes the child and redraws growth instead of ending
     * the preloader. Each success then records this child as seen.
     */
    public final ApiRequestListener requestListener = new ApiRequestListener() {

        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle data) {
            if (loader != null) {
                loader.onContentChanged();
            }

            if (request.getRequestType() == ApiRequest.REST_CHILDREN_UPDATE) {
                refreshChild();
                showGrowthChart();
            } else {
                finishLoading();
            }

            rememberChildId();
        }

        // Failures show a message, falling back to a generic error text, and end the preloader,
        // but skip rememberChildId, so no birth prompt follows an error.
        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            String errorText = ExceptionResolver.resolveText(exception, getContext(), R.string.error_universal);
            showToast(errorText);
            finishLoading();
        }
    };

    /**
     * Stores the entered birth value, then offers the other missing measurement if its dialog has
     * not been shown yet, and sends what is known so far to the server.
     */
    public MeasurementDialog.OnChangeValueListener valueChangeListener = new MeasurementDialog.OnChangeValueListener() {

        @Override
        public void onChangeValueListener(MeasurementDialog.Type type, float value) {
            switch (type) {
                case BIRTH_HEIGHT_METRIC:
                case BIRTH_HEIGHT_BRITISH:
                    newbornLength = value;
                    break;

                case BIRTH_WEIGHT_BRITISH:
                case BIRTH_WEIGHT_METRIC:
                    newbornWeight = value;
                    break;
            }
            showMissingBirthDialog();
            saveNewbornMeasurements();
        }
    };

    /**
     * Cancelling one birth dialog moves on to the other one if it is still pending.
     */
    public DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            showMissingBirthDialog();
        }
    };

    public final void finishLoading() {
        managePreloader(false);
        graphView.setVisibility(View.VISIBLE);
    }

    public final void showToast(@NonNull String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public final void restartLoader() {
        // initLoader reuses an existing loader with the same ID, so destroying it first forces a
        // fresh query for the newly selected metric.
        getLoaderManager().destroyLoader(17);
        loader = getLoaderManager().initLoader(17, null, this);
    }

    public final void setupGraph() {
        graphView = new GraphView(getActivity());
        graphView.setOnValueChangeListener(this);
        // The graph is fixed at 200 dp high and fills the width, wrapped in a padded layout that
        // becomes the second list header.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpiToPx(getActivity(), 200));
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setPadding(DisplayUtils.dpiToPx(getActivity(), 10), DisplayUtils.dpiToPx(getActivity(), 9),
                DisplayUtils.dpiToPx(getActivity(), 10), DisplayUtils.dpiToPx(getActivity(), 17));
        linearLayout.addView(graphView, lp);
        adapter.addHeader(linearLayout);
        // Setting the adapter here attaches both headers, so this must run after the button header
        // was added in initialize.
        getRecyclerView().setAdapter(adapter);
    }

    /**
     * Opens the birth weight dialog in the user's units, prefilled with the stored birth weight;
     * the pending flag is cleared first so showMissingBirthDialog will not reopen it.
     */
    public final void showWeightDialog() {
        birthWeightDialogPending = false;
        MeasurementDialog measurementDialog;

        if (measurement == Units.Measurement.BRITISH) {
            measurementDialog =  MeasurementDialog.get(getActivity(), MeasurementDialog.Type.BIRTH_WEIGHT_BRITISH);
        } else {
            measurementDialog =  MeasurementDialog.get(getActivity(), MeasurementDialog.Type.BIRTH_WEIGHT_METRIC);
        }

        measurementDialog.setValue(getChildren().getBirthWeight());
        measurementDialog.setOnChangeValueListener(valueChangeListener);
        measurementDialog.setDialogTitle(R.string.child_profile_birth_weight);
        measurementDialog.setOnCancelListener(cancelListener);
        weightDialog = measurementDialog.show();
    }

    /**
     * Same as showWeightDialog but for birth height.
     */
    public final void showHeightDialog() {
        birthHeightDialogPending = false;
        MeasurementDialog measurementDialog;

        if (measurement == Units.Measurement.BRITISH) {
            measurementDialog = MeasurementDialog.get(getActivity(), MeasurementDialog.Type.BIRTH_HEIGHT_BRITISH);
        } else {
            measurementDialog = MeasurementDialog.get(getActivity(), MeasurementDialog.Type.BIRTH_HEIGHT_METRIC);
        }

        measurementDialog.setValue(getChildren().getBirthHeight());
        measurementDialog.setOnChangeValueListener(valueChangeListener);
        measurementDialog.setDialogTitle(R.string.child_profile_birth_height);
        measurementDialog.setOnCancelListener(cancelListener);
        heightDialog = measurementDialog.show();
    }

    public final void rememberChildId() {
        SharedPreferences pref = getActivity().getSharedPreferences(PREF_LOCAL, Context.MODE_PRIVATE);
        // The set returned by getStringSet must not be modified, so a copy is edited and written
        // back.
        Set<String> cachedIds = new HashSet<>(pref.getStringSet(CHILDREN_IDS, new HashSet<String>()));

        // A child already in the set has been prompted before, so the birth dialog is not offered
        // again.
        if (cachedIds.contains(getChildren().getId().toString())) {
            return;
        }

        cachedIds.add(getChildren().getId().toString());
        pref.edit().putStringSet(CHILDREN_IDS, cachedIds).apply();
        showMissingBirthDialog();
    }

    /**
     * Only for children the user may edit; weight is asked first, and height only when weight
     * needs no prompt.
     */
    public final void showMissingBirthDialog() {

        if (!getChildren().hasAllowWrite()) {
            return;
        }

        if (newbornWeight == 0 && birthWeightDialogPending) {
            showWeightDialog();
        } else if (newbornLength == 0 && birthHeightDialogPending) {
            showHeightDialog();
        }

    }

    public final void saveNewbornMeasurements() {
        ChildData data = new ChildData();
        data.setChildId(getChildren().getId());
        data.setNewbornLength(newbornLength);
        data.setNewbornWeight(newbornWeight);

        // Nothing is sent while both values are zero. The update comes back to requestListener as
        // a children-update request, which refreshes the child and redraws the growth chart.
        if (data.getNewbornWeight() != 0 || data.getNewbornLength() != 0) {
            Request request = ApiRequest.childrenUpdate(data, false, null);
            getApiRequestManager().execute(request, requestListener);
        }
    }

    public final void setupAddMetricsMenu() {
        // The add-metrics menu stays hidden for children the user cannot edit.
        if (getChildren().hasAllowWrite()) {
            int colorId = TintColorUtils.getActionBarColor(getChildren().getGender(), TintColorUtils.ColorType.CHILDREN);
            getAddMetricsMenu().setMenuColor(colorId, colorId);

            getAddMetricsMenu().setVisibility(View.VISIBLE);

            getFabStatusGrowth().setOnClickListener(milestoneClickListener);
            getFabStatusWeight().setOnClickListener(milestoneClickListener);

            final int resColor = ContextCompat.getColor(getContext(), colorId);

            getFabStatusWeight().setImageDrawable(getAddMetricsMenu().getTintDrawable(R.drawable.ic_status_weight, resColor));
            getFabStatusGrowth().setImageDrawable(getAddMetricsMenu().getTintDrawable(R.drawable.ic_status_height, resColor));

            int bgRes = TintColorUtils.getBackgroundColor(getChildren().getGender(), true);
            getAddMetricsMenu().setMenuBackgroundColor(bgRes);
        }
    }

    public View.OnClickListener milestoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = null;
            switch(v.getId()) {
                case R.id.fabStatusGrowth: {
                    intent = UpdateStatusActivity.get(getActivity(),
                            UpdateStatusActivity.Type.MILESTONE,
                            Post.Mode.MILESTONE_HEIGHT,
                            getChildren().getId().intValue());
                    break;
                }
                case R.id.fabStatusWeight:
                    intent = UpdateStatusActivity.get(getActivity(),
                            UpdateStatusActivity.Type.MILESTONE,
                            Post.Mode.MILESTONE_WEIGHT,
                            getChildren().getId().intValue());
                    break;
            }

            if (intent != null) {
                getAddMetricsMenu().close(false);
                // The current tab is passed along so onActivityResult can reopen it when the
                // milestone screen returns.
                intent.putExtra(LAST_SELECTED_METRIC, (binding.llGrowthView.isSelected() ? MilestoneType.GROWTH : MilestoneType.WEIGHT).toString());
                // Started from this fragment so its onActivityResult receives the result.
                ChildProfileChartFragment.this.startActivityForResult(intent, 3);
            }
        }
    };

    public enum MilestoneType {
        GROWTH,
        WEIGHT;

        /**
         * Returns both types in declaration order, as a new array on each call.
         */
        public static MilestoneType[] getAllTypes() {
            return new MilestoneType[] {
                    GROWTH,
                    WEIGHT
            };
        }
    }
}
