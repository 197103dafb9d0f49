package com.gartavio.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.google.android.material.snackbar.Snackbar;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.gartavio.android.Const;
import com.gartavio.android.R;
import com.gartavio.android.ViewTaskBinding;
import com.gartavio.android.activity.promo.GoldActivity;
import com.gartavio.android.activity.promo.PurchaseActivity;
import com.gartavio.android.adapter.AcceptedPostAdapter;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.bus.event.upload.UploadSuccessEvent;
import com.gartavio.android.data.dao.ChildrenDAO;
import com.gartavio.android.data.dao.post.PostCacheDAO;
import com.gartavio.android.data.dao.post.PostDAO;
import com.gartavio.android.data.dao.task.TaskCategoryDAO;
import com.gartavio.android.data.dao.task.TaskCategoryRelativeDAO;
import com.gartavio.android.data.dao.task.TaskDAO;
import com.gartavio.android.data.dao.task.TaskResultDAO;
import com.gartavio.android.data.model.post.Post;
import com.gartavio.android.data.model.post.PostCache;
import com.gartavio.android.data.model.task.Task;
import com.gartavio.android.data.model.task.TaskCategory;
import com.gartavio.android.data.model.task.TaskCategoryRelative;
import com.gartavio.android.data.model.task.TaskContainer;
import com.gartavio.android.data.model.task.TaskResult;
import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.utils.FeedbackHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Task details for one child: header, content blocks, category tags and the reports other parents
 * made (tasks/show, statuses/accepted). "We did it" completes the task, or opens a new post tied to
 * it when the task is confirmed by a post; "Don't like" sends feedback. A task the user may not read
 * sends the user to the Gold paywall with this screen as the return intent, except when opened from
 * the personal Gold screen, which shows a collapsed preview instead.
 */
public class ViewTaskActivity extends GartavioAuthorizedActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    public static final String PARAM_TASK_ID = "PARAM_TASK_ID";
    public static final String PARAM_CHILD_ID = "PARAM_CHILD_ID";
    public static final String PARAM_FROM_PERSONAL_GOLD = "PARAM_FROM_PERSONAL_GOLD";

    /**
     * Feedback option sent by "Don't like"; the server then marks the task as disliked.
     */
    public static final int FEEDBACK_DISLIKE = 1;

    /**
     * Must be unique among the loaders of this activity.
     */
    public static final int LOADER_ID_ACCEPTED_POSTS = 31;

    public ViewTaskBinding binding;
    public ApiRequestManager apiRequestManager;

    public TaskResultDAO taskResultDao;
    public TaskDAO taskDao;
    public TaskCategoryDAO categoryDao;
    public TaskCategoryRelativeDAO categoryRelativeDao;
    public ChildrenDAO childrenDao;
    public PostDAO postDao;
    public PostCacheDAO postCacheDao;

    public AcceptedPostAdapter acceptedPostAdapter;
    /**
     * Prepared once in setUpAcceptedPosts, then reused by every load of the loader.
     */
    public PreparedQuery<Post> acceptedPostsQuery;

    public int taskId;
    public int childId;
    public boolean fromPersonalGold;

    /**
     * Set only once a result is shown, whether readable or a personal Gold preview; while null the
     * action buttons do nothing.
     */
    @Nullable
    public TaskResult taskResult;
    @Nullable
    public MenuItem favoriteItem;

    public final ApiRequestListener requestListener = new ApiRequestListener() {
        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData) {
            // Request types not listed are ignored.
            switch (request.getRequestType()) {
                case ApiRequest.REST_TASK_SHOW:
                    showTask(true);
                    // Without a stored result after a successful load there is nothing to show;
                    // a locked task has already left for the paywall.
                    if (taskResult == null && !isFinishing()) {
                        showToast(getString(R.string.error_universal));
                        navigateToUpIfTaskRoot();
                    }
                    break;
                case ApiRequest.REST_STATUSES_ACCEPTED:
                    // The operation has stored the posts; the loader queries them again.
                    refreshAcceptedPosts();
                    break;
                case ApiRequest.REST_TASK_COMPLETE:
                    // RESULT_OK tells the caller that the task state changed here.
                    setResult(Activity.RESULT_OK);
                    showTask(true);
                    showToast(getString(R.string.view_task_completed));
                    break;
                case ApiRequest.REST_TASK_FEEDBACK:
                    setResult(Activity.RESULT_OK);
                    // Mirrors the dislike locally, then shows the task again.
                    markDisliked();
                    showFeedbackSnackbar();
                    break;
                case ApiRequest.REST_TASK_FAVORITE:
                case ApiRequest.REST_TASK_UNFAVORITE:
                    setResult(Activity.RESULT_OK);
                    showTask(true);
                    break;
            }
        }

        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            showToast(ExceptionResolver.resolveText(exception, ViewTaskActivity.this, R.string.error_universal));

            // The first load failed and nothing is stored, so there is nothing to show.
            if (request.getRequestType() == ApiRequest.REST_TASK_SHOW && taskResult == null) {
                navigateToUpIfTaskRoot();
                return;
            }
            // Restores buttons and the star from the stored state.
            if (taskResult != null) {
                updateActions(taskResult);
                updateFavoriteItem(taskResult);
            }
        }
    };

    public final AcceptedPostAdapter.OnPostClickListener postClickListener = new AcceptedPostAdapter.OnPostClickListener() {
        @Override
        public void onPostClick(@NonNull UUID postId) {
            startActivity(ViewPostActivity.Make(ViewTaskActivity.this, postId, false, true));
        }
    };

    /**
     * Opened this way the screen is never a personal Gold preview.
     */
    public static Intent get(Context context, int taskId, int childId) {
        return get(context, taskId, childId, false);
    }

    public static Intent get(Context context, int taskId, int childId, boolean fromPersonalGold) {
        Intent intent = new Intent(context, ViewTaskActivity.class);
        intent.putExtra(PARAM_TASK_ID, taskId);
        intent.putExtra(PARAM_CHILD_ID, childId);
        intent.putExtra(PARAM_FROM_PERSONAL_GOLD, fromPersonalGold);
        return intent;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        Intent intent = getIntent();
        taskId = intent.getIntExtra(PARAM_TASK_ID, 0);
        // Without a child extra, the last selected child is used.
        childId = intent.getIntExtra(PARAM_CHILD_ID, PreferenceManager.getInstance(this).getLastChildId());
        fromPersonalGold = intent.getBooleanExtra(PARAM_FROM_PERSONAL_GOLD, false);
        // For an id isIdExists rejects, binding and apiRequestManager stay null; onStop and
        // loadTask check for that.
        if (!isIdExists(taskId)) {
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.ac_view_task);
        apiRequestManager = ApiRequestManager.get();
        // The DAOs must exist before setUpAcceptedPosts builds its query and before showTask reads
        // the stored result.
        initDao();

        // The star item is created before showTask, which updates it.
        setUpToolbar();
        setUpAcceptedPosts();
        binding.btnWeDidIt.setOnClickListener(this::onWeDidItClick);
        binding.btnDontLike.setOnClickListener(this::onDontLikeClick);

        // Actions stay hidden until a readable task is shown.
        setActionsVisible(false);
        // With fresh false the stored result is shown, but a locked one does not open the paywall
        // before the server has answered.
        showTask(false);

        // Started after setUpAcceptedPosts, whose prepared query it runs.
        getSupportLoaderManager().initLoader(LOADER_ID_ACCEPTED_POSTS, null, this);
    }

    public final void initDao() {
        try {
            taskResultDao = HelperFactory.getHelper().getTaskResultDao();
            taskDao = HelperFactory.getHelper().getTaskDao();
            categoryDao = HelperFactory.getHelper().getTaskCategoryDao();
            categoryRelativeDao = HelperFactory.getHelper().getTaskCategoryRelativeDao();
            childrenDao = HelperFactory.getHelper().getChildrenDao();
            postDao = HelperFactory.getHelper().getPostDao();
            postCacheDao = HelperFactory.getHelper().getPostCacheDAO();
        } catch (SQLException e) {
            // The screen cannot work without its DAOs, so the SQLException is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * The toolbar belongs to TaskAppBarLayout, which swaps its navigation icon and background, so it
     * is used directly instead of as the support action bar.
     */
    public final void setUpToolbar() {
        binding.taskAppBar.getToolbar().setNavigationOnClickListener(v -> navigateToUpIfTaskRoot());
        // Added in code because the toolbar is not the support action bar; hidden until a readable
        // task is shown.
        favoriteItem = binding.taskAppBar.getToolbar().getMenu().add(R.string.task_tab_favorites);
        favoriteItem.setIcon(R.drawable.ic_star_empty);
        favoriteItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        favoriteItem.setVisible(false);
        favoriteItem.setOnMenuItemClickListener(item -> {
            toggleFavorite();
            return true;
        });
    }

    /**
     * Reports of other parents, stored by statuses/accepted under the task's cache tag, in a
     * horizontal row. The adapter highlights the current user's own report.
     */
    public final void setUpAcceptedPosts() {
        try {
            // The join keeps only posts cached under this task's tag.
            QueryBuilder<PostCache, Integer> cacheQb = postCacheDao.tagOrderedQb(PostCache.tagTask(taskId));
            QueryBuilder<Post, UUID> postQb = postDao.queryBuilder();
            postQb.join(cacheQb);
            acceptedPostsQuery = postQb.prepare();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        Integer userId = PreferenceManager.getInstance(this).getUserId();
        // Without a stored user id, 0 is passed.
        acceptedPostAdapter = new AcceptedPostAdapter(this, acceptedPostsQuery, userId != null ? userId : 0);
        acceptedPostAdapter.setOnPostClickListener(postClickListener);

        binding.rvAcceptedReports.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvAcceptedReports.setAdapter(acceptedPostAdapter);
        binding.tvAcceptedReports.setText(R.string.view_task_accepted_reports);
        // Hidden until the loader reports at least one row.
        showAcceptedPosts(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        setAnalyticsScreenName(R.string.screen_name_task_show);
        // Reloaded on every start, so a return from Gold or from a task post shows the new state.
        loadTask();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (apiRequestManager != null) {
            // Replies that arrive while stopped are not handled here; onStart loads again.
            apiRequestManager.removeListener(requestListener);
        }
    }

    @Override
    public void onBackPressed() {
        navigateToUpIfTaskRoot();
    }

    public final void loadTask() {
        // Null when the task id was rejected in onCreateActivity.
        if (apiRequestManager == null) {
            return;
        }
        // Both requests share the listener, and the order of their replies is not fixed.
        apiRequestManager.execute(ApiRequest.taskShow(taskId, childId), requestListener);
        apiRequestManager.execute(ApiRequest.statusesAccepted(taskId), requestListener);
    }

    /**
     * A post for this task finished uploading, which completes the task on the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadDone(UploadSuccessEvent event) {
        // Uploads for other tasks are ignored.
        if (event.taskId == taskId) {
            setResult(Activity.RESULT_OK);
            loadTask();
        }
    }

    /**
     * Shows the stored result. A locked result from the database is not shown while the fresh one
     * loads; a fresh locked one opens the paywall, unless this is a preview from personal Gold.
     */
    public final void showTask(boolean fresh) {
        TaskResult result;
        try {
            result = taskResultDao.findTaskResult(taskId, childId);
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }
        // Nothing stored yet: the screen stays as it is until the load ends.
        if (result == null) {
            return;
        }

        // A personal Gold preview shows even a locked result.
        if (!result.allowRead() && !fromPersonalGold) {
            if (fresh) {
                openGoldPaywall(result);
            }
            return;
        }

        // Only past the lock check, so the actions never see a locked task except as a preview.
        taskResult = result;
        Task task = result.getTask();
        try {
            // Only the child's id is stored with the result; the header needs its avatar and gender.
            childrenDao.refresh(result.getChildren());
        } catch (SQLException e) {
            // Without the refresh the header lacks avatar and gender, but the rest is still shown.
            e.printStackTrace();
        }

        binding.taskAppBar.updateTaskHeaderStyle(task.getImage());
        binding.taskAppBar.updateTaskHeader(result);

        ForeignCollection<TaskContainer> containers = task.getContainers();
        // Null containers leave the current content blocks as they are.
        if (containers != null) {
            binding.containerRoot.setContainers(containers);
        }
        // A locked task from personal Gold is a preview: collapsed content behind a fade.
        binding.containerRoot.toggleContent(!result.allowRead(), false);

        binding.tagContainer.setData(loadTags(task));
        updateActions(result);
        updateFavoriteItem(result);
    }

    @NonNull
    public final List<String> loadTags(@NonNull Task task) {
        List<String> tags = new ArrayList<>();
        try {
            List<TaskCategoryRelative> relatives = categoryRelativeDao.getGroupsByTask(task.getId());
            for (TaskCategoryRelative relative : relatives) {
                TaskCategory category = categoryDao.queryForId(relative.getTaskCategory().getId());
                // Names are kept once each, in the order of the relations.
                if (category != null && category.getName() != null && !tags.contains(category.getName())) {
                    tags.add(category.getName());
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The task's own category name is used only when no related category name was found.
        if (tags.isEmpty() && task.getCategoryName() != null && !task.getCategoryName().isEmpty()) {
            tags.add(task.getCategoryName());
        }
        return tags;
    }

    public final void setActionsVisible(boolean visible) {
        binding.bottomActionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The spacer is shown and hidden together with the action panel.
        binding.spaceActionPanelEmu.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Actions need a readable task; a completed task cannot be reported again, a disliked one not
     * disliked again, and a task with a blocked button has no "We did it".
     */
    public final void updateActions(@NonNull TaskResult result) {
        Task task = result.getTask();
        // Hidden for a personal Gold preview even when the task is readable.
        setActionsVisible(result.allowRead() && !fromPersonalGold);
        binding.btnWeDidIt.setVisibility(task.isBlockButton() ? View.GONE : View.VISIBLE);
        // A null completion flag counts as not completed.
        binding.btnWeDidIt.setEnabled(!Boolean.TRUE.equals(result.isCompleted()));
        binding.btnDontLike.setEnabled(!task.getUserDisliked());
    }

    public final void updateFavoriteItem(@NonNull TaskResult result) {
        if (favoriteItem == null) {
            return;
        }
        favoriteItem.setVisible(result.allowRead() && !fromPersonalGold);
        // Enables the star again after toggleFavorite disabled it, both on success (through
        // showTask) and on failure.
        favoriteItem.setEnabled(true);
        // A null favourite flag counts as not favourite.
        favoriteItem.setIcon(Boolean.TRUE.equals(result.isFavorites()) ? R.drawable.ic_star_full : R.drawable.ic_star_empty);
    }

    public final void toggleFavorite() {
        if (taskResult == null || favoriteItem == null) {
            return;
        }
        final boolean isFavorite = Boolean.TRUE.equals(taskResult.isFavorites());
        // Disabled until the reply, so repeated taps send no second request.
        favoriteItem.setEnabled(false);
        // The current state picks the request: a favourite task is unfavourited.
        apiRequestManager.execute(ApiRequest.taskFavorite(taskId, childId, isFavorite), requestListener);
    }

    public final void onWeDidItClick(View view) {
        // Null before a task has been shown.
        if (taskResult == null) {
            return;
        }
        if (taskResult.getTask().getConfirmation() == Task.Confirmation.POST) {
            // The task is completed by a post about it; the upload event reloads this screen.
            Intent intent = UpdateStatusActivity.get(this, UpdateStatusActivity.Type.SIMPLE, Const.EMPTY_UUID, taskId, null);
            // Added after get, so the post belongs to this screen's child instead of the last
            // selected one.
            intent.putExtra(PARAM_CHILD_ID, childId);
            startActivity(intent);
        } else {
            // Disabled against repeated taps; a failure enables it again through updateActions.
            binding.btnWeDidIt.setEnabled(false);
            apiRequestManager.execute(ApiRequest.taskComplete(taskId, childId), requestListener);
        }
    }

    public final void onDontLikeClick(View view) {
        if (taskResult == null) {
            return;
        }
        // Disabled until the reply; a failure enables it again from the stored state.
        binding.btnDontLike.setEnabled(false);
        apiRequestManager.execute(ApiRequest.taskFeedback(taskId, FEEDBACK_DISLIKE), requestListener);
    }

    /**
     * The feedback operation stores nothing, so the dislike is mirrored in the local task.
     */
    public final void markDisliked() {
        try {
            Task task = taskDao.queryForId(taskId);
            if (task != null) {
                task.setUserDisliked(true);
                taskDao.update(task);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Read again so the Don't like button follows the stored flag.
        showTask(true);
    }

    public final void showFeedbackSnackbar() {
        Snackbar.make(binding.getRoot(), R.string.view_task_feedback_sent, Snackbar.LENGTH_LONG)
                .setAction(R.string.view_task_feedback_write, v -> new FeedbackHelper(this).feedback(taskId))
                .show();
    }

    /**
     * Montessori tasks open the Montessori slide without a child; other locked tasks open the Gold
     * slide for the task's child. After a purchase this task opens again.
     */
    public final void openGoldPaywall(@NonNull TaskResult result) {
        final Intent goldIntent = result.getTask().isTag(Task.TAG_MONTESSORI)
                ? GoldActivity.get(this, GoldActivity.SLIDE_MONTESSORI)
                : GoldActivity.get(this, GoldActivity.SLIDE_GOLD, childId);
        // The return intent carries no personal Gold flag, so after a purchase the task opens as a
        // normal screen.
        goldIntent.putExtra(PurchaseActivity.PARAM_RETURN_INTENT, get(this, taskId, childId));
        startActivity(goldIntent);
        // Finished so that back from Gold does not land on the locked task.
        finish();
    }

    public final void refreshAcceptedPosts() {
        // Null if the loader was never started.
        Loader<Cursor> loader = getSupportLoaderManager().getLoader(LOADER_ID_ACCEPTED_POSTS);
        if (loader != null) {
            // A started loader reloads now; otherwise the change is picked up when it starts.
            loader.onContentChanged();
        }
    }

    public final void showAcceptedPosts(int count) {
        binding.tvAcceptedReports.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        binding.rvAcceptedReports.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public final void showToast(@NonNull String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        try {
            return postDao.getSupportSQLCursorLoader(this, acceptedPostsQuery);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        acceptedPostAdapter.swapCursor(data);
        // A null cursor counts as no rows.
        showAcceptedPosts(data != null ? data.getCount() : 0);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        acceptedPostAdapter.swapCursor(null);
        showAcceptedPosts(0);
    }
}
