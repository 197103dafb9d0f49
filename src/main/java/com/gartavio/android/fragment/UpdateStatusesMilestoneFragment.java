/*
 * Records a child's height or weight milestone, either as a new status or by editing an existing
 * post. On creation, the fragment reads its arguments and unit preference, then loads either the
 * saved post or a child. It then puts a metric or British selector view into flSelector. While the
 * user toggles between height and weight, each reading is kept in heightValue or weightValue, so
 * both can be uploaded. The done action creates one Upload row per non-null reading, starts
 * PostService for each and closes the screen. If the first-visit dialog sends the user to
 * settings, the fragment rebuilds itself on return so a changed unit system takes effect.
 */
package com.gartavio.android.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.gartavio.android.Const;
import com.gartavio.android.R;
import com.gartavio.android.activity.SettingsActivity;
import com.gartavio.android.activity.UpdateStatusActivity;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.Upload;
import com.gartavio.android.data.model.milestone.MetricMilestone;
import com.gartavio.android.data.model.milestone.Milestone;
import com.gartavio.android.data.model.post.Post;
import com.gartavio.android.databinding.UpdateStatusesMilestoneFragmentBinding;
import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.extras.GartavioFragment;
import com.gartavio.android.framework.ChildrenPopupWindow;
import com.gartavio.android.interfaces.ISelector;
import com.gartavio.android.service.PostService;
import com.gartavio.android.utils.TintColorUtils;
import com.gartavio.android.utils.Units;
import com.gartavio.android.view.ChildChooseView;
import com.gartavio.android.view.selector.HeightBritishSelector;
import com.gartavio.android.view.selector.TodayHeightMetricSelector;
import com.gartavio.android.view.selector.TodayWeightMetricSelector;
import com.gartavio.android.view.selector.WeightBritishSelector;

import java.sql.SQLException;
import java.util.UUID;

public class UpdateStatusesMilestoneFragment extends GartavioFragment implements View.OnClickListener, ChildChooseView.OnDropdownListener, ChildrenPopupWindow.OnChildSelectListener
{
	/**
	 * Starts from the arguments and is switched by the two toggle views; it decides which selector
	 * is shown first.
	 */
	private Post.Mode mode;
	private UpdateStatusesMilestoneFragmentBinding binding;

	/**
	 * Null means that measure has not been seeded yet. Every non-null value is uploaded, so after
	 * a toggle one save can carry both height and weight.
	 */
	private Float heightValue;
	private Float weightValue;
	/**
	 * The selector now in flSelector; its value belongs to heightValue while showingHeight is
	 * true, otherwise to weightValue.
	 */
	private ISelector selector;

	private UUID postId;

	/**
	 * Read only once, in readArguments, which is why a unit change in settings needs the fragment
	 * to be recreated.
	 */
	private boolean isMetric;
	private boolean showingHeight;

	/**
	 * Set by the dialog's settings button and checked in onStart when the fragment becomes visible
	 * again.
	 */
	private boolean pendingRecreate = false;
	/**
	 * Zero when the argument is absent; loadChild treats a positive value as a task that fixes the
	 * child.
	 */
	private Integer taskId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		binding = DataBindingUtil.inflate(inflater, R.layout.fr_post_update_milestone, container, false);
		return binding.getRoot();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		this.setHasOptionsMenu(true);
		this.setToolbarTitle();
		final PreferenceManager preferenceManager = PreferenceManager.getInstance(getActivity());
		// Must run before loadData, which depends on postId, mode, taskId and isMetric.
		readArguments(preferenceManager);
		adjustTextSize();        // изменит размер шрифта для устройств с маленьким экраном
		loadData(preferenceManager);
		setupToolbar();
		showFirstVisitDialog();
	}

	private void setupToolbar()
	{
		binding.updateStatusToolbar.setPhotoIconVisibility(View.GONE);
		binding.viewChildChoose.setOnDropdownListener(this);
	}

	private void loadData(final PreferenceManager preferenceManager)
	{
		try
		{
			// A postId equal to EMPTY_UUID marks a new status; any other id opens an existing post
			// for editing.
			if (!Const.EMPTY_UUID.equals(postId))
			{
				loadPost();
			}
			else
			{
				loadChild(preferenceManager);
			}
		}
		catch (SQLException e)
		{
			// Wrapped unchecked because the lifecycle callback cannot declare SQLException.
			throw new RuntimeException(e);
		}
	}

	private void readArguments(final PreferenceManager preferenceManager)
	{
		// An empty bundle makes every getter return its default: taskId 0, and postId and mode
		// null.
		final Bundle args = getArguments() != null ? getArguments() : new Bundle();

		taskId = args.getInt("PARAM_TASK_ID", 0);
		postId = (UUID) args.getSerializable("PARAM_POST_ID");
		mode = (Post.Mode) args.getSerializable("param_post_mode");
		// Only the EUROPE measurement counts as metric; every other setting gets the British
		// selectors.
		isMetric = preferenceManager.getMeasurement().equals(Units.Measurement.EUROPE);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem)
	{
		switch (menuItem.getItemId())
		{
			case R.id.id_menu_done:
				{
					try
					{
						this.saveAndUpload();
					}
					catch (SQLException e)
					{
						// The failure is only printed; finishWithResult still runs, so the screen
						// closes either way.
						e.printStackTrace();
					}

					this.finishWithResult();
					break;
				}
		}
		return super.onOptionsItemSelected(menuItem);
	}

	private void saveAndUpload() throws SQLException
	{
		// обновляем значение
		if (showingHeight) heightValue = selector.getValue();
		else weightValue = selector.getValue();

		// The shown selector's value was just stored; the other measure's value was stored when
		// the user toggled away. Example: the user dials height 80, switches to weight and dials
		// 11.5, so two uploads are created.
		if (heightValue != null)
		{
			this.createUpload(Upload.Mode.MILESTONE_HEIGHT, heightValue.toString());
		}
		if (weightValue != null)
		{
			this.createUpload(Upload.Mode.MILESTONE_WEIGHT, weightValue.toString());
		}
	}


	private void finishWithResult()
	{
		final String lastSelectedMetric = getActivity().getIntent().getStringExtra("last_selected_metric");
		// The extra is echoed back only when present and not the literal text "null"; otherwise no
		// result is set.
		if (lastSelectedMetric != null && !lastSelectedMetric.equals("null"))
		{
			Intent intent = new Intent();
			intent.putExtra("last_selected_metric", lastSelectedMetric);
			getActivity().setResult(Activity.RESULT_OK, intent);
		}
		this.navigateToUpIfTaskRoot();
	}

	private void createUpload(final Upload.Mode mode, final String milestoneValue) throws SQLException
	{
		final Children childRecord = binding.viewChildChoose.getChild();
		// Without a selected child, nothing is stored and no service is started.
		if (childRecord == null)
		{
			return;
		}

		final BaseDaoImpl uploadDao = HelperFactory.getHelper().getUploadDao();
		final Upload upload = new Upload();
		upload.setChildId(childRecord.getId());
		upload.setPostMode(mode);
		// Any mode other than MILESTONE_HEIGHT is recorded as a weight event.
		if (mode == Upload.Mode.MILESTONE_HEIGHT)
		{
			upload.setMilestoneType(Milestone.Event.HEIGHT);
		}
		else
		{
			upload.setMilestoneType(Milestone.Event.WEIGHT);
		}
		upload.setMilestoneValue(milestoneValue);
		upload.setStatus(Upload.Status.UPLOADING);
		upload.setPostId(postId);
		upload.setTaskId(taskId);
		upload.setPublished(binding.updateStatusToolbar.getSelectedDate());
		// The row is saved with UPLOADING status before the service receives it.
		uploadDao.create(upload);

		Intent intent = new Intent(getActivity().getApplicationContext(), PostService.class);
		intent.putExtra("upload_item", upload);
		// The service gets the same upload object plus the activity's first-status flag.
		intent.putExtra("FIRST_STATUS", ((UpdateStatusActivity) getActivity()).checkFirstStatusMade());

		getActivity().startService(intent);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		this.setAnalyticsScreenName(R.string.screen_name_new_post_milestone);
		recreateIfPending();
	}

	private void recreateIfPending()
	{
		// A fresh instance with the same arguments replaces this one, so readArguments reads the
		// unit preference again. commitAllowingStateLoss lets the commit go through even if the
		// activity state has already been saved.
		if (pendingRecreate)
		{
			final Fragment fragment = new UpdateStatusesMilestoneFragment();
			fragment.setArguments(getArguments());
			getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).
				commitAllowingStateLoss();
		}
	}

	private void adjustTextSize()
	{
		final DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Width in dp is pixels divided by density. For example, 1080 px at density 3.0 gives 360
		// dp, below 480, so both labels drop to 12 sp.
		final float dpWidth = dm.widthPixels / dm.density;
		if (dpWidth < 480)
		{
			binding.tvCurrentHeight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			binding.tvCurrentWeight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		}
	}

	private void showFirstVisitDialog()
	{
		if (((UpdateStatusActivity) getActivity()).checkFirstVisit())
		{
			// No dialog is built once the activity is finishing.
			if (getActivity().isFinishing())
			{
				return;
			}
			final AlertDialog.Builder dialog =
				new AlertDialog.Builder(getActivity(), R.style.ThemeAppDialog).setMessage(R.string.update_statuses_milestone_info).setNegativeButton(R.string.update_statuses_milestone_settings, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						// Set before settings opens, so onStart rebuilds the fragment when the
						// user comes back.
						pendingRecreate = true;
						SettingsActivity.Make(getActivity());
					}
				}).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
					}
				});
			dialog.show();
		}
	}

	private void setToolbarTitle()
	{
		((GartavioAuthorizedActivity) getActivity()).setTitle(getResources().getString(
			R.string.update_statuses_milestone));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.menu_done, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onListRebuild()
	{

	}

	@Override
	public void onDropdownListener()
	{
		final ChildrenPopupWindow popup = new ChildrenPopupWindow(getActivity(), false);
		popup.setChildSelectListener(this);
		popup.showAsDropDown(binding.viewChildChoose);
	}

	@Override
	public void onChildSelect(final Children childRecord)
	{
		// A null selection leaves the current child and selector unchanged.
		if (childRecord != null)
		{
			binding.viewChildChoose.setChild(childRecord);
			// Resetting clears the previous child's readings so the newly chosen child's stored
			// values seed the selector.
			resetSelector();
			((UpdateStatusActivity) getActivity()).updateStatusAndActionBarColor(TintColorUtils.ColorType.CHILDREN);
		}
	}

	private void resetSelector()
	{
		heightValue = null;
		weightValue = null;
		selector = null;
		if (mode == Post.Mode.MILESTONE_WEIGHT)
		{
			showWeightSelector(null);
		}
		else
		{
			showHeightSelector(null);
		}
	}

	private void loadPost() throws SQLException
	{
		final Post postRecord = HelperFactory.getHelper().getPostDao().queryForId(postId);
		binding.viewChildChoose.setChild(postRecord.getChildren());
		// An existing post keeps its child; the chooser is locked.
		binding.viewChildChoose.setLocked(true);
		binding.updateStatusToolbar.setExactDate(postRecord.getPublished());
		final Milestone milestone = postRecord.getMilestone();
		// The milestone is refreshed through its DAO before its value is read by the selector.
		HelperFactory.getHelper().getMilestoneDao().refresh(milestone);
		if (postRecord.getPostMode() == Post.Mode.MILESTONE_WEIGHT)
		{
			showWeightSelector(milestone);
		}
		else
		{
			showHeightSelector(milestone);
		}
		// Both toggles are hidden, so an edited post keeps its single measure.
		binding.llGrowthView.setVisibility(View.GONE);
		binding.llWeightView.setVisibility(View.GONE);
	}

	private void loadChild(final PreferenceManager preferenceManager) throws SQLException
	{
		final BaseDaoImpl childrenDao = HelperFactory.getHelper().getChildrenDao();
		final Integer lastChildId = preferenceManager.getLastChildId();
		Integer childId = 0;
		final Bundle extras = getArguments();
		if (extras != null)
		{
			// An id of 0, including an absent key, falls back to the last child saved in
			// preferences. With no arguments at all, childId stays 0.
			childId = extras.getInt("PARAM_CHILD_ID");
			if (childId == 0)
			{
				childId = lastChildId;
			}
		}
		final Children childRecord = (Children) childrenDao.queryForId(childId);
		binding.viewChildChoose.setChild(childRecord);
		// Locked only for a new status opened with a positive task id.
		binding.viewChildChoose.setLocked(taskId > 0 && Const.EMPTY_UUID.equals(postId));
		if (mode == Post.Mode.MILESTONE_WEIGHT)
		{
			showWeightSelector(null);
		}
		else
		{
			showHeightSelector(null);
		}
		// Toggle listeners are attached only on the new-status path; loadPost hides the toggles.
		binding.llGrowthView.setOnClickListener(this);
		binding.llWeightView.setOnClickListener(this);
	}

	@Override
	public void onClick(final View v)
	{
		switch (v.getId())
		{
			case R.id.llGrowthView:
				mode = Post.Mode.MILESTONE_HEIGHT;
				showHeightSelector(null);
				break;
			case R.id.llWeightView:
				mode = Post.Mode.MILESTONE_WEIGHT;
				showWeightSelector(null);
				break;
		}
	}

	private float getChildHeight()
	{
		Children child = binding.viewChildChoose.getChild();
		if (child == null)
		{
			return 0;
		}
		// Birth height is used only when current height is 0 and birth height is not. For example,
		// current 0 and birth 50 gives 50; current 0 and birth 0 gives 0.
		if ((child.getCurrentHeight() == 0) && (child.getBirthHeight() != 0))
		{
			return child.getBirthHeight();
		}
		else
		{
			return child.getCurrentHeight();
		}
	}

	private float getChildWeight()
	{
		Children child = binding.viewChildChoose.getChild();
		if (child == null)
		{
			return 0;
		}
		// Same fallback as height: birth weight is used only when current weight is 0 and birth
		// weight is nonzero.
		if ((child.getCurrentWeight() == 0) && (child.getBirthWeight() != 0))
		{
			return child.getBirthWeight();
		}
		else
		{
			return child.getCurrentWeight();
		}
	}

	private void showHeightSelector(final Milestone milestone)
	{
		// The old flag is captured before it is flipped so the outgoing selector's reading is
		// filed under the measure it showed.
		final boolean wasShowingHeight = showingHeight;
		showingHeight = true;
		binding.llWeightView.setSelected(false);
		binding.llGrowthView.setSelected(true);

		// Before the selector is replaced, its current reading is kept in the field it belongs to,
		// so toggling height/weight keeps what the user dialed in. The weight selector mirrors
		// this for height.
		if (selector != null)
		{
			if (wasShowingHeight) heightValue = selector.getValue();
			else weightValue = selector.getValue();
		}
		// Seeded only when empty, so a reading kept from an earlier toggle wins over the milestone
		// or child value.
		if (heightValue == null)
		{
			heightValue = getHeightValue(milestone);
		}

		if (isMetric)
		{
			selector = new TodayHeightMetricSelector(getActivity());
		}
		else
		{
			selector = new HeightBritishSelector(getActivity());
		}

		// The title shows only when an existing milestone is being edited.
		if (milestone == null)
		{
			selector.hideTitle();
		}
		else
		{
			selector.setTitle(R.string.update_statuses_milestone_height);
		}

		selector.setValue(heightValue);
		// Clearing first keeps exactly one selector view in the container.
		binding.flSelector.removeAllViews();
		binding.flSelector.addView(selector.getSelectorView());
	}

	private void showWeightSelector(final Milestone milestone)
	{
		final boolean wasShowingHeight = showingHeight;
		showingHeight = false;
		binding.llGrowthView.setSelected(false);
		binding.llWeightView.setSelected(true);

		if (selector != null)
		{
			if (wasShowingHeight) heightValue = selector.getValue();
			else weightValue = selector.getValue();
		}
		// As with height, an existing weight reading is kept and only a null one is seeded.
		if (weightValue == null)
		{
			weightValue = getWeightValue(milestone);
		}

		if (isMetric)
		{
			selector = new TodayWeightMetricSelector(getActivity());
		}
		else
		{
			selector = new WeightBritishSelector(getActivity());
		}

		if (milestone == null)
		{
			selector.hideTitle();
		}
		else
		{
			selector.setTitle(R.string.update_statuses_milestone_weight);
		}

		selector.setValue(weightValue);
		binding.flSelector.removeAllViews();
		binding.flSelector.addView(selector.getSelectorView());
	}

	private Float getHeightValue(final Milestone milestone)
	{
		// When no metric milestone is derived, the child's stored height, with its birth-height
		// fallback, is used.
		final MetricMilestone metricMilestone = MetricMilestone.from(milestone);
		if (metricMilestone == null)
		{
			return getChildHeight();
		}
		return metricMilestone.getValue();
	}

	private Float getWeightValue(final Milestone milestone)
	{
		// When no metric milestone is derived, the child's stored weight, with its birth-weight
		// fallback, is used.
		final MetricMilestone metricMilestone = MetricMilestone.from(milestone);
		if (metricMilestone == null)
		{
			return getChildWeight();
		}
		return metricMilestone.getValue();
	}
}
