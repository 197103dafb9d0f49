/*
 * Shows one course as a scrolling task list whose header holds the course description, a restart
 * button and a horizontal quest strip. onCreateActivity builds the adapters (task list first,
 * header and footer inside it) and the toolbar. Quest results for the current child arrive through
 * a cursor Loader and are fed to the quest strip in onLoadFinished. Loader ids not owned here are
 * passed to the base activity. Restarting the course clears progress in the database and recreates
 * the loader so the strip and restart button redraw. Several views are created during adapter
 * setup and stay null until then, so their users check for null first.
 */
package com.gartavio.android.activity.course;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.stmt.QueryBuilder;
import com.gartavio.android.AppRouter;
import com.gartavio.android.R;
import com.gartavio.android.ViewSplatCourseBinding;
import com.gartavio.android.activity.NoAccessActivity;
import com.gartavio.android.adapter.delegate.QuestListDelegate;
import com.gartavio.android.adapter.delegate.task.TaskAdapterDelegateV2;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.bus.event.ChildChangedEvent;
import com.gartavio.android.data.dao.course.QuestDAO;
import com.gartavio.android.data.dao.course.QuestResultDAO;
import com.gartavio.android.data.model.course.Course;
import com.gartavio.android.data.model.course.Quest;
import com.gartavio.android.data.model.course.QuestResult;
import com.gartavio.android.data.model.task.TaskResult;
import com.gartavio.android.extras.VerticalItemDecoration;
import com.gartavio.android.extras.flexrecycler.FlexRecyclerAdapter;
import com.gartavio.android.extras.flexrecycler.dalegate.EmptyAdapterDelegate;
import com.gartavio.android.extras.flexrecycler.dalegate.HeaderAdapterDelegate;
import com.gartavio.android.extras.flexrecycler.datasource.OrmLiteDataSource;
import com.gartavio.android.fragment.CourseInfoDialogFragment;
import com.gartavio.android.fragment.ToothBrushingDialogFragment;
import com.gartavio.android.view.ListRefreshView;

import java.sql.SQLException;

import org.greenrobot.eventbus.Subscribe;

public class ViewSplatCourseActivity extends BaseViewCourseActivity
		implements QuestListDelegate.QuestListListener,
		ToothBrushingDialogFragment.ToothBrushingDialogListener {

	/**
	 * Loader id for the quest-result cursor; onCreateLoader and onLoadFinished handle only this id
	 * and pass every other id to the base class.
	 */
	protected static final int LOADER_ID_QUEST_RESULT = 25;

	public ViewSplatCourseBinding binding;

	public TaskAdapterDelegateV2 taskAdapterDelegate;

	public QuestListDelegate questListDelegate;
	public QuestResultDAO questResultDao;
	public QuestDAO questDao;
	public Loader<Cursor> questResultLoader;
	/**
	 * The four nullable views below are assigned only while createHeaderView and
	 * createTaskListFooter run, so code reaching them earlier sees null.
	 */
	@Nullable
	public TextView tvHiddenTaskCount;
	@Nullable
	public TextView tvDescription;
	@Nullable
	public AppCompatButton btnRestart;
	@Nullable
	public ListRefreshView listRefreshView;

	// Shows the toolbar shadow only while the list is scrolled away from the top
	public RecyclerView.OnScrollListener toolbarShadowScrollListener = new RecyclerView.OnScrollListener() {
		// Starts true, so the first scroll event seen at the top fades the shadow out; the flag
		// then stops the same animation from restarting on every scroll event.
		public boolean shadowVisible = true;

		@Override
		public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);

			final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
			// Counts as at the top only when item 0, the header, is fully visible; a partly
			// scrolled header already counts as scrolled.
			final boolean atTop = (layoutManager.findFirstCompletelyVisibleItemPosition() == 0);

			if (!atTop && !shadowVisible) {
				binding.toolbarShadow.animate().alpha(1.0f);
				this.shadowVisible = true;
			} else if (shadowVisible && atTop) {
				binding.toolbarShadow.animate().alpha(0.0f);
				this.shadowVisible = false;
			}
		}
	};

	/**
	 * The course id travels as the PARAM_COURSE_ID extra; this overload sets no child, so the
	 * child selection already stored is used.
	 */
	public static Intent get(@NonNull Context context, int courseId) {
		final Intent intent = new Intent(context, ViewSplatCourseActivity.class);
		intent.putExtra("PARAM_COURSE_ID", courseId);
		return intent;
	}

	/**
	 * The extra PARAM_CHILD_ID is read later by getChildIdParam, which stores it as the last child
	 * only if that child exists in local storage.
	 */
	public static Intent get(@NonNull Context context, int courseId, int childId) {
		final Intent intent = new Intent(context, ViewSplatCourseActivity.class);
		intent.putExtra("PARAM_COURSE_ID", courseId);
		intent.putExtra("PARAM_CHILD_ID", childId);
		return intent;
	}

	@Override
	public void onBackPressed() {
		navigateToUpIfTaskRoot();
	}

	@NonNull
	public final View createHeaderView() {
		final View header = View.inflate(this, R.layout.view_splat_course_header, null);
		final View moreButton = header.findViewById(R.id.tvMoreLabel);
		moreButton.setOnClickListener(this::onMoreLabelClick);

		tvDescription = header.findViewById(R.id.tvDescription);
		btnRestart = header.findViewById(R.id.btnRestart);
		btnRestart.setOnClickListener(this::onRestartClick);

		final RecyclerView rvQuestList = header.findViewById(R.id.rvQuest);
		final FlexRecyclerAdapter adapter = new FlexRecyclerAdapter();
		try {
			// The quest delegate starts from a prepared query of all quest results; the rows for
			// the current child come later from the loader through getDataSource().setData in
			// onLoadFinished.
			questListDelegate = new QuestListDelegate(adapter, questResultDao.queryBuilder().prepare());
			questListDelegate.setToothBrushingDialogListener(this);
			final HeaderAdapterDelegate hDelegate = new HeaderAdapterDelegate(adapter, questListDelegate);
			// Separate spacer views go before and after the quests so the horizontal strip has
			// edge padding; one view cannot be added to two parents.
			hDelegate.setHeaderView(createSpacerView());
			hDelegate.setFooterView(createSpacerView());
			adapter.setAdapterDelegate(hDelegate);
			rvQuestList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
			rvQuestList.setHasFixedSize(false);
			rvQuestList.setAdapter(adapter);
		} catch (SQLException exc) {
			throw new RuntimeException(exc);
		}

		// The header is wrapped in a full-width, wrap-content vertical LinearLayout before it
		// becomes the task list's header row.
		final LinearLayout container = new LinearLayout(this);
		container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		container.setOrientation(LinearLayout.VERTICAL);
		container.addView(header);
		return container;
	}

	@NonNull
	public final View createSpacerView() {
		final Resources r = getResources();
		final int spacerWidth = r.getDimensionPixelOffset(R.dimen.content_padding_12);
		final View spacer = new View(this);
		// Width is content_padding_12 in pixels; -1 is MATCH_PARENT, so the spacer fills the
		// strip's height.
		spacer.setLayoutParams(new ViewGroup.LayoutParams(spacerWidth, -1));
		return spacer;
	}

	@NonNull
	public final View createTaskListFooter() {
		final LinearLayout container = new LinearLayout(this);
		container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		container.setOrientation(LinearLayout.VERTICAL);
		final Resources r = getResources();
		final int padding = r.getDimensionPixelOffset(R.dimen.content_padding_8);

		final int textColor = ContextCompat.getColor(this, R.color.deep_gray_text_task_course);
		tvHiddenTaskCount = new TextView(this);
		tvHiddenTaskCount.setTextColor(textColor);
		tvHiddenTaskCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tvHiddenTaskCount.setPadding(0, padding, 0, padding);
		tvHiddenTaskCount.setGravity(Gravity.CENTER_HORIZONTAL);
		tvHiddenTaskCount.setVisibility(View.GONE);
		container.addView(tvHiddenTaskCount);

		listRefreshView = new ListRefreshView(this);
		listRefreshView.setRefreshing(false);
		container.addView(listRefreshView);

		return container;
	}

	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
		// The task list and toolbar are built before the null-course check, so the header and
		// footer views exist even when no course is loaded.
		super.onCreateActivity(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.ac_view_splat_course);
		final Course course = getCourse();

		setUpTaskList();
		setUpToolbar();

		if (course == null) return;
		showCourseTitle(course);
		showCourseDescription(course);
		showFirstLaunchHint();
	}

	@Override
	public int getChildIdParam() {
		final Intent intent = getIntent();
		final int oldChildId = super.getChildIdParam();

		if (intent != null) {
			if (intent.hasExtra("PARAM_CHILD_ID")) {
				final int childId = intent.getIntExtra("PARAM_CHILD_ID", oldChildId);
				boolean childExist = false;
				try {
					// A query error is only printed, which leaves childExist false, so the
					// fallback id is stored.
					childExist = HelperFactory.getHelper().getChildrenDao().getChildren(childId) != null;
				} catch (SQLException e) {
					e.printStackTrace();
				}
				//check if we have this child in storage
				PreferenceManager.getInstance(this).setLastChildId(childExist ? childId : oldChildId);
				// The toolbar is rebuilt so its child selector shows the child just saved.
				binding.toolbar.rebuildView();
			}
		}
		return oldChildId;
	}

	@Override
	public OrmLiteDataSource<TaskResult> getTaskDataSource() {
		return taskAdapterDelegate.getDataSource();
	}

	@Override
	public void initDao() {
		super.initDao();
		try {
			questResultDao = HelperFactory.getHelper().getQuestResultDao();
			questDao = HelperFactory.getHelper().getQuestDao();
		} catch (SQLException exc) {
			throw new RuntimeException(exc);
		}
	}

	@NonNull
	public final QueryBuilder<QuestResult, Integer> buildQuestResultsQuery() {
		final int childId = PreferenceManager.getInstance(this).getLastChildId();
		try {
			final QueryBuilder<Quest, Integer> qb = questDao.getQuestByCourseQb(getCourseId());
			final QueryBuilder<QuestResult, Integer> resultQB = questResultDao.getResultsByChildQb(childId);
			resultQB.join(qb);
			return resultQB;
		} catch (SQLException exc) {
			throw new RuntimeException(exc);
		}
	}

	public final void setUpTaskList() {
		// createHeaderView and createTaskListFooter are called during this setup, so the header
		// and footer views exist once this method returns.
		final FlexRecyclerAdapter adapter = new FlexRecyclerAdapter();
		try {
			taskAdapterDelegate = new TaskAdapterDelegateV2(adapter, getTaskResultDao().queryBuilder().prepare(), true);
		} catch (SQLException exc) {
			throw new RuntimeException(exc);
		}

		final HeaderAdapterDelegate delegate = new HeaderAdapterDelegate(adapter, taskAdapterDelegate);
		delegate.setHeaderView(createHeaderView());
		delegate.setFooterView(createTaskListFooter());
		// The header/footer delegate is wrapped in EmptyAdapterDelegate, which is given the
		// task_placeholder_item layout.
		adapter.setAdapterDelegate(new EmptyAdapterDelegate(delegate, R.layout.task_placeholder_item, 20));

		final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		final VerticalItemDecoration divider = new VerticalItemDecoration(this, RecyclerView.VERTICAL);

		adapter.setHasStableIds(true);
		binding.rvTaskList.setLayoutManager(layoutManager);
		binding.rvTaskList.setHasFixedSize(false);
		binding.rvTaskList.addItemDecoration(divider);
		binding.rvTaskList.setAdapter(adapter);
		// The click listener is set last, once the delegate is attached to the adapter and the
		// RecyclerView.
		taskAdapterDelegate.setOnTaskAdapterListener(getTaskAdapterClickListener());
	}

	public final void setUpToolbar() {
		binding.toolbar.setUpdateBackground(false);
		binding.toolbar.setSupportActionbar(this, true);
		binding.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.coal_text));
	}

	public final void showCourseInfoDialog() {
		getSupportFragmentManager()
				.beginTransaction()
				.add(new CourseInfoDialogFragment(), "course_info_dialog")
				.commitAllowingStateLoss();
	}

	/**
	 * Kept as a field so onDestroy can remove the same instance if the delayed post has not run
	 * yet.
	 */
	public Runnable showInfoRunnable = new Runnable() {
		@Override
		public void run() {
			showCourseInfoDialog();
		}
	};

	/**
	 * The flag is cleared when the dialog is scheduled, not when it opens, so later calls (also
	 * from setListRefreshViewState) post nothing; if the activity is destroyed within the 500 ms
	 * delay, the dialog is never shown.
	 */
	public final void showFirstLaunchHint() {
		final SharedPreferences p = getSharedPreferences("pref_gartavio_course_info_dialog", MODE_PRIVATE);
		final boolean isFirst = p.getBoolean("pref_gartavio_course_info_dialog.first_launch", true);
		if (isFirst) {
			binding.getRoot().postDelayed(showInfoRunnable, 500);
			p.edit().putBoolean("pref_gartavio_course_info_dialog.first_launch", false).apply();
		}
	}

	public final void showCourseDescription(@NonNull Course course) {
		if (tvDescription != null) {
			tvDescription.setText(course.getDescription());
		}
	}

	public final void showCourseTitle(@NonNull Course course) {
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle(course.getTitle());
		}
	}

	@Subscribe
	@Override
	public void onChildSelect(ChildChangedEvent event) {
		super.onChildSelect(event);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		switch (id) {
			case LOADER_ID_QUEST_RESULT:
				try {
					// The query is built at creation time, so it uses the child id stored when the
					// loader is created.
					final QueryBuilder<QuestResult, Integer> qb = buildQuestResultsQuery();
					return questResultDao.getSupportSQLCursorLoader(this, qb.prepare());
				} catch (SQLException exc) {
					throw new RuntimeException(exc);
				}
			default:
				return super.onCreateLoader(id, args);
		}
	}

	@Override
	public void onDestroy() {
		if (binding != null) {
			// Removes a pending first-launch dialog post so it cannot run after destroy; binding
			// is null if onCreateActivity never set content.
			binding.getRoot().removeCallbacks(showInfoRunnable);
			binding.toolbar.dismissDropdown();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				navigateToUpIfTaskRoot();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onQuestCompleted(int questId, int childId, boolean isCompleted) {
		if (isCompleted) {
			AppRouter.launchComicsActivity(this, questId, childId);
		} else {
			refreshLoader(false);
		}
	}

	@Override
	public void onShowToothBrushingDialog(int questId, int childId) {
		final ToothBrushingDialogFragment f = ToothBrushingDialogFragment.getInstance(questId, childId);
		f.setToothBrushingDialogListener(this);

		getSupportFragmentManager().beginTransaction()
				.add(f, "tooth_brushing")
				.commitAllowingStateLoss();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Added here and removed in onStop, so each listener is attached once per visible period
		// rather than piling up across restarts.
		binding.rvTaskList.addOnScrollListener(getTaskEndlessListener());
		binding.rvTaskList.addOnScrollListener(getTaskListScrollListener());
		binding.rvTaskList.addOnScrollListener(toolbarShadowScrollListener);
		// Rebuilding on every start lets the toolbar show a child selected while this screen was
		// in the background.
		binding.toolbar.rebuildView();
	}

	@Override
	public void onStop() {
		super.onStop();
		binding.rvTaskList.removeOnScrollListener(getTaskEndlessListener());
		binding.rvTaskList.removeOnScrollListener(getTaskListScrollListener());
		binding.rvTaskList.removeOnScrollListener(toolbarShadowScrollListener);
	}

	@Override
	public void refreshLoader(boolean loadIfMissing) {
		super.refreshLoader(loadIfMissing);
		if (questResultLoader != null) {
			questResultLoader.onContentChanged();
		} else if (loadIfMissing) {
			questResultLoader = getSupportLoaderManager().initLoader(LOADER_ID_QUEST_RESULT, null, this);
		}
	}

	@Override
	public void restartLoader() {
		super.restartLoader();
		// initLoader returns the existing loader for a known id, so destroying it first forces
		// onCreateLoader to run again and rebuild the query with the current child.
		getSupportLoaderManager().destroyLoader(LOADER_ID_QUEST_RESULT);
		questResultLoader = getSupportLoaderManager().initLoader(LOADER_ID_QUEST_RESULT, null, this);
	}

	@Override
	public void setHiddenTaskCount(int count) {
		if (tvHiddenTaskCount == null) return;

		// Zero hides the label; any other count uses the plural resource, e.g. 3 chooses the
		// plural form for 3 and fills in the number 3.
		if (count == 0) {
			tvHiddenTaskCount.setVisibility(View.GONE);
		} else {
			final Resources r = getResources();
			final String msg = r.getQuantityString(R.plurals.plurals_task_more, count, count);
			tvHiddenTaskCount.setText(msg);
			tvHiddenTaskCount.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setListRefreshViewState(boolean isLoading) {
		// Course title, description and first-launch hint are refreshed only once the footer
		// exists, whether loading starts or stops.
		if (listRefreshView != null) {
			listRefreshView.setRefreshing(isLoading);
			final Course course = getCourse();
			if (course != null) {
				showCourseTitle(course);
				showCourseDescription(course);
			}
			showFirstLaunchHint();
		}
	}

	@Override
	public void showPurchaseLoader() {

	}

	@Override
	public void hidePurchaseLayout() {

	}

	@Override
	public void showError(@NonNull Throwable throwable) {
		// With no course loaded, the error is taken as missing access: the no-access screen opens
		// with 404 and this screen navigates up.
		if (getCourse() == null) {
			NoAccessActivity.Make(this, 404, NoAccessActivity.ErrorType.COURSE, false);
			navigateToUpIfTaskRoot();
			return;
		}
		final Context c = this;
		String errorText = getString(R.string.error_universal);
		if (throwable instanceof OperationException) {
			// Only OperationException gets a specific message; any other throwable shows the
			// universal error text.
			errorText = ExceptionResolver.resolveText((OperationException) throwable, c, errorText);
		}
		Toast.makeText(c, errorText, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showError(OperationException e) {
		if (getCourse() == null) {
			NoAccessActivity.Make(this, 404, NoAccessActivity.ErrorType.COURSE, false);
			navigateToUpIfTaskRoot();
			return;
		}
		final Context c = this;
		String errorText = ExceptionResolver.resolveText(e, c, R.string.error_universal);
		Toast.makeText(c, errorText, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onToothBrushingDialogClosed() {

	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		switch (loader.getId()) {
			case LOADER_ID_QUEST_RESULT:
				// New quest rows go to the quest strip first, because the restart button reads
				// completion from that data.
				questListDelegate.getDataSource().setData(data);
				updateRestartButtonVisibility();
				break;
			default:
				super.onLoadFinished(loader, data);
		}
	}

	public final void updateRestartButtonVisibility() {
		if (btnRestart == null) return;

		final boolean isCompleted = questListDelegate.isCourseCompleted();
		// The restart button is shown only when the quest delegate reports the whole course
		// completed.
		btnRestart.setVisibility(isCompleted ? View.VISIBLE : View.GONE);
	}

	private void onRestartClick(View view) {
		dropCourseProgress();
	}

	/**
	 * Uses the current child and course ids; after the results are marked uncompleted, the loader
	 * is recreated so the strip and restart button show the reset state.
	 */
	public void dropCourseProgress() {
		final int currentChildId = getChildId();
		final int currentCourseId = getCourseId();

		try {
			questResultDao.markUncompleted(currentChildId, currentCourseId);
			restartLoader();
		} catch (SQLException exc) {
			// Database errors are rethrown unchecked, as elsewhere in this activity.
			throw new RuntimeException(exc);
		}
	}

	private void onMoreLabelClick(View view) {
		showCourseInfoDialog();
	}
}
