/*
 * Shows the news timeline as a list backed by a local database cursor; API requests refresh the
 * stored posts, and each finished request reloads that cursor. onActivityCreated creates the DAOs
 * and adapter, adds the uploads header and refresh footer to the list, starts cursor loader 3 and
 * requests the newest posts. Scrolling to the end pulls posts after the last shown one. Upload
 * events arrive through the event bus only between onResume and onPause. Like, delete and unshare
 * change the local row first and then send the request, and a failed like request is rolled back.
 */
package com.gartavio.android.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.android.material.snackbar.Snackbar;
import com.j256.ormlite.stmt.QueryBuilder;
import com.gartavio.android.Const;
import com.gartavio.android.R;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.activity.ProfileActivity;
import com.gartavio.android.activity.UpdateStatusActivity;
import com.gartavio.android.activity.ViewFormActivity;
import com.gartavio.android.activity.ViewPostActivity;
import com.gartavio.android.activity.ViewTaskActivity;
import com.gartavio.android.activity.promo.GoldActivity;
import com.gartavio.android.adapter.TimelineAdapter;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.AlreadyWrittenException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.bus.EventBusProvider;
import com.gartavio.android.data.bus.event.upload.UploadFailedEvent;
import com.gartavio.android.data.bus.event.upload.UploadProgressEvent;
import com.gartavio.android.data.bus.event.upload.UploadSuccessEvent;
import com.gartavio.android.data.dao.UploadDAO;
import com.gartavio.android.data.dao.post.PostCacheDAO;
import com.gartavio.android.data.dao.post.PostDAO;
import com.gartavio.android.data.dao.task.TaskResultDAO;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.Upload;
import com.gartavio.android.data.model.User;
import com.gartavio.android.data.model.Video;
import com.gartavio.android.data.model.post.Post;
import com.gartavio.android.data.model.post.PostCache;
import com.gartavio.android.data.model.task.TaskResult;
import com.gartavio.android.extras.PostViewClickListener;
import com.gartavio.android.extras.GartavioListFragment;
import com.gartavio.android.framework.EndlessScrollListener;
import com.gartavio.android.framework.PauseOnScrollListener;
import com.gartavio.android.framework.PostMenu;
import com.gartavio.android.framework.ad.AdWrapAdapterBuilder;
import com.gartavio.android.view.ListRefreshView;
import com.gartavio.android.view.upload.UploadsView;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;

public class NewsFragment extends GartavioListFragment implements
        LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Anchor for pullTimeline: the id of the last post in the adapter, set by onLoadMore; while it
     * is still EMPTY_UUID the uploads loader does not pull.
     */
    public UUID lastPostId = Const.EMPTY_UUID;
    /**
     * Post whose link was last shared; kept in the saved state under "share_post_id" so
     * onActivityResult can still report the share after the fragment is recreated.
     */
    public UUID sharePostId = Const.EMPTY_UUID;

    /**
     * Cursor loader 3 from startInitialLoad; it stays null before that call, and
     * notifyContentChanged does nothing while it is null.
     */
    public Loader loader;
    public LoaderManager loaderManager;

    /**
     * Set when a news request finishes or fails, so that the next loader 3 result removes the
     * empty/loading view and clears the flag.
     */
    public boolean showEmptyView = false;

    public PostDAO postDao;
    public PostCacheDAO postCacheDao;
    public UploadDAO uploadDao;
    public TaskResultDAO taskResultDao;

    public TimelineAdapter timelineAdapter;
    public UploadsView uploadsView;

    public ListRefreshView refreshView;

    /**
     * Asks for posts relative to lastPostId; the response is handled by apiRequestListener, and
     * the list then reloads through notifyContentChanged.
     */
    public final void pullTimeline() {
        Request request = ApiRequest.statusesTimelinePull(null, true, lastPostId, false);
        getApiRequestManager().execute(request, apiRequestListener);
    }

    /**
     * Requests the newest posts with no anchor; used for the first load and for swipe-to-refresh.
     */
    public final void requestTimeline() {
        Request request = ApiRequest.statusesTimeline(null, true);
        getApiRequestManager().execute(request, apiRequestListener);
    }

    public final Post findPost(UUID id) {
        return postDao.getPost(id);
    }

    public EndlessScrollListener endlessScrollListener = new EndlessScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            Integer count = timelineAdapter.getCount();
            if (count > 0) {
                Post post = timelineAdapter.getObjItem(count - 1);
                if (post != null) {
                    setListRefreshing(true);
                    lastPostId = post.getId();
                    pullTimeline();
                }
            }
        }

    };

    /**
     * Must run before setupList, which wraps timelineAdapter. If a SQLException is thrown, every
     * field after the failing call stays unassigned.
     */
    public final void initDaos() {
        try {
            postDao = HelperFactory.getHelper().getPostDao();
            postCacheDao = HelperFactory.getHelper().getPostCacheDAO();
            uploadDao = HelperFactory.getHelper().getUploadDao();
            taskResultDao = HelperFactory.getHelper().getTaskResultDao();
            // The adapter starts from a plain post query; the cursor it shows is replaced later by
            // swapCursor in onLoadFinished.
            timelineAdapter = new TimelineAdapter(getActivity(), postDao.queryBuilder().prepare(), false, postViewClickListener);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public final void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Reads the key before casting so that a missing entry keeps the EMPTY_UUID default.
            if (savedInstanceState.getSerializable("share_post_id") != null) {
                sharePostId = (UUID) savedInstanceState.getSerializable("share_post_id");
            }
        }
    }

    public final void setupList() {
        getListView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.geyser_background));
        getListView().setDivider(null);
        getListView().setDividerHeight(0);
        // The endless listener is handed to PauseOnScrollListener rather than set on the list
        // directly, so load-more detection runs through that wrapper.
        getListView().setOnScrollListener(new PauseOnScrollListener(Fresco.getImagePipeline(), true, true, endlessScrollListener));
        // Header and footer are added while no adapter is attached, and the real adapter is set
        // after them.
        setListAdapter(null);

        uploadsView = new UploadsView(getActivity());
        uploadsView.setIsShowChild(true);
        // Passing false makes the uploads header non-selectable in the list.
        getListView().addHeaderView(uploadsView, null, false);

        refreshView = new ListRefreshView(getActivity());
        getListView().addFooterView(refreshView, null, false);

        // The list holds the ad-wrapping adapter, while timelineAdapter stays the source queried
        // for counts and items.
        setListAdapter(AdWrapAdapterBuilder.getAdapter(getActivity(), timelineAdapter,
                AdWrapAdapterBuilder.getBannerTypeByPriority(getActivity(), 0), 0));
        // Stored for startInitialLoad and reloadUploadsLoader, so setupList must run before either
        // of them.
        loaderManager = getLoaderManager();
    }

    public final boolean isShareAllowed() {
        return PreferenceManager.getInstance(getContext())
                .getUserAccount().getShareRate().equals("yes");
    }

    /**
     * True only when the shared post still exists locally, has a task, and the account's share
     * rate is exactly "yes".
     */
    public final boolean isShareTaskAvailable() {
        Post post = findPost(sharePostId);
        return post != null && post.getTask() != null && isShareAllowed();
    }

    /**
     * Destroying loader 7 first forces a new load each time, so onLoadFinished rebuilds the
     * uploads header; initLoader alone would reuse a loader that already exists.
     */
    public final void reloadUploadsLoader() {
        getLoaderManager().destroyLoader(7);
        loaderManager.initLoader(7, null, uploadsLoaderCallbacks);
    }

    public final void setListRefreshing(boolean isRefreshing) {
        if (refreshView != null) {
            refreshView.setRefreshing(isRefreshing);
        }
    }

    /**
     * Makes the cursor loader requery the database; it is called after each local write and after
     * each finished non-complaint request.
     */
    public final void notifyContentChanged() {
        if (loader != null) {
            loader.onContentChanged();
        }
    }

    /**
     * Casts the host to MainActivity, so this fragment works only inside that activity.
     */
    public final void setToolbarTitle() {
        ((MainActivity) getActivity()).setDefaultToolbar(getResources().getString(R.string.news), R.drawable.ic_actionbar_icon_menu);
    }

    /**
     * Flips the liked flag and moves the count one step to match: liked with 5 likes becomes
     * unliked with 4. A second call restores both values, which the failure handler relies on.
     */
    public final void toggleLike(Post post) {
        try {
            if (post.getUserLiked()) {
                post.setNlike(post.getNlike() - 1);
            } else {
                post.setNlike(post.getNlike() + 1);
            }
            post.setUserLiked(!post.getUserLiked());
            postDao.update(post);
            notifyContentChanged();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a chooser with request code 1, which onActivityResult answers. If the post is not
     * found locally, nothing is started.
     */
    public final void sharePostLink(UUID id) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        Post post = findPost(id);
        if (post != null) {
            intent.putExtra(Intent.EXTRA_TEXT, post.getPostLink());
            intent.setType("text/plain");
            startActivityForResult(Intent.createChooser(intent, getResources().getText(R.string.news_share_to)), 1);
        }
    }

    /**
     * Without a view nothing is shown; the snackbar action cancels the given upload in the uploads
     * view.
     */
    public final void showRetrySnackbar(UploadsView uploadsView, int uploadId) {
        if (getView() != null) {
            Snackbar bar = Snackbar.make(getView(), getResources().getString(R.string.error_already_written), Snackbar.LENGTH_LONG);
            bar.setAction(R.string.news_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadsView.cancelUpload(uploadId);
                }
            });
            bar.show();
        }
    }

    public final void showToast(@NonNull String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Stops only the swipe indicator; the footer spinner is handled separately by
     * setListRefreshing.
     */
    public final void stopRefreshing() {
        if (isRefreshing()) {
            setRefreshing(false);
        }
    }

    public final void startInitialLoad() {
        loader = loaderManager.initLoader(3, null, this);
        requestTimeline();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        restoreState(savedInstanceState);
        initDaos();
        setEmptyViewLoading();
        setupList();
        startInitialLoad();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share is reported for any result code from the chooser; the task flag depends on the
        // post still being stored locally.
        if (requestCode == 1) {
            Request request = ApiRequest.statusesShare(sharePostId, isShareTaskAvailable());
            getApiRequestManager().execute(request, apiRequestListener);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        try {
            String tag = PostCache.tagNews();
            QueryBuilder<PostCache, Integer> postCacheSubQb = postCacheDao.tagOrderedQb(tag);
            QueryBuilder<Post, UUID> postQb = postDao.queryBuilder();
            return postDao.getSupportSQLCursorLoader(getActivity(), postQb.join(postCacheSubQb).prepare());
        } catch (SQLException e) {
            return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (loader.getId() == 3) {
            timelineAdapter.swapCursor(cursor);
            // Before the first API response the loading view stays; after a news request is
            // flagged, the next load removes it once.
            if (showEmptyView) {
                removeEmptyView();
                showEmptyView = false;
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Passing a null cursor makes the adapter drop the old cursor; the flag is cleared
        // afterwards in any case.
        onLoadFinished(loader, null);
        showEmptyView = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so upload events reach the fragment only while
        // it is resumed.
        EventBusProvider.safeUnregister(this);
    }

    @Override
    public void onRefresh() {
        endlessScrollListener.updateScrollingData();
        setRefreshing(true);
        // Request last timeline posts
        requestTimeline();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusProvider.get().register(this);
        setToolbarTitle();
        reloadUploadsLoader();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Guard against a null bundle before storing sharePostId.
        if (outState == null) {
            outState = new Bundle();
        }
        outState.putSerializable("share_post_id", sharePostId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        setOnRefreshListener(this);
        setAnalyticsScreenName(R.string.screen_name_news);
    }

    @Override
    public void onStop() {
        super.onStop();
        // After onStop, responses to requests sent by this fragment are no longer delivered to
        // apiRequestListener.
        getApiRequestManager().removeListener(apiRequestListener);
    }

    /**
     * Removes the finished upload's progress row and reloads the cursor so the new post can
     * appear.
     */
    @Subscribe
    public void onUploadDone(UploadSuccessEvent event) {
        uploadsView.deleteUploadProgress(event.uploadId);
        notifyContentChanged();
    }

    @Subscribe
    public void onUploadFailed(UploadFailedEvent event) {
        uploadsView.setFailUploadStatus(event.uploadId);
        String alreadyWritten = getString(R.string.error_already_written);
        // An already-written error, matched against the localized text, offers a snackbar that
        // deletes the upload; any other error shows a toast, or the universal text when the
        // message is null.
        if (AlreadyWrittenException.isAlreadyWritten(event.errorMessage, alreadyWritten)) {
            showRetrySnackbar(uploadsView, event.uploadId);
        } else {
            String errorMessage = event.errorMessage;
            showToast(errorMessage == null ? getString(R.string.error_universal) : errorMessage);
        }
    }

    @Subscribe
    public void onUploadProgress(UploadProgressEvent event) {
        // Both sizes are divided by 1000 with truncation before they are cast: a file size of
        // 2,500,999 becomes 2500.
        uploadsView.setProgress(event.uploadId,
                (int) (event.fileSize / 1000L),
                (int) (event.sentDataSize / 1000L));
    }

    public LoaderManager.LoaderCallbacks<List<Upload>> uploadsLoaderCallbacks = new LoaderManager.LoaderCallbacks<List<Upload>>() {
        @Override
        public Loader<List<Upload>> onCreateLoader(int id, Bundle args) {
            try {
                return uploadDao.getResultSetSupportLoader(getActivity(), uploadDao.queryBuilder().prepare());
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onLoadFinished(Loader<List<Upload>> loader, List<Upload> data) {
            // A reset passes null, and returning here keeps the header rows in place.
            if (data == null) return;
            if (loader.getId() == 7) {
                // Clearing first makes each load replace the header rows instead of appending
                // duplicates.
                uploadsView.deleteAllUploadProgresses();
                uploadsView.addUploadsList(data);
                // Once load-more has set an anchor, every uploads reload also pulls posts after
                // it.
                if (!Const.EMPTY_UUID.equals(lastPostId)) {
                    pullTimeline();
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<List<Upload>> loader) {
            onLoadFinished(loader, null);
        }
    };

    /**
     * Shared by every request this fragment sends, and branches on the request type.
     */
    public final ApiRequestListener apiRequestListener = new ApiRequestListener() {

        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            stopRefreshing();
            setListRefreshing(false);

            String errorMessage = ExceptionResolver.resolveText(exception, getContext(), R.string.error_universal);
            // A news failure shows the error in the empty view only when no rows are cached; other
            // failures show a toast.
            if (request.getRequestType() == ApiRequest.REST_STATUSES_NEWS) {
                showEmptyView = true;
                if (timelineAdapter.getCount() == 0) {
                    setEmptyViewNotFound(errorMessage);
                }
            } else {
                showToast(errorMessage);
            }
            // onLikeClick has already toggled the like locally, so toggling it again rolls back
            // the count and flag when the request fails.
            if (request.getRequestType() == ApiRequest.REST_STATUSES_CHANGE_LIKE) {
                Post post = findPost(UUID.fromString(request.getString("uuid")));
                if (post != null) {
                    toggleLike(post);
                }
            }
        }

        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData) {
            // A complaint result shows only a toast and leaves the refresh indicators and the
            // cursor as they are.
            if (request.getRequestType() == ApiRequest.REST_STATUSES_COMPLAIN) {
                Toast.makeText(getContext(), getResources().getString(R.string.news_complain_reply), Toast.LENGTH_LONG).show();
            } else {
                // Any other result reloads the cursor so that rows written by the request are
                // shown.
                if (request.getRequestType() == ApiRequest.REST_STATUSES_NEWS) {
                    showEmptyView = true;
                }
                stopRefreshing();
                notifyContentChanged();
                setListRefreshing(false);
            }
        }

    };

    public PostViewClickListener postViewClickListener = new PostViewClickListener() {
        @Override
        public void onTaskClick(Integer taskId, Integer userTaskId) {
            try {
                TaskResult tr = taskResultDao.findTaskResult(taskId, userTaskId);

                // With no local task result, the click is ignored.
                if (tr == null) return;

                Intent intent = ViewTaskActivity.get(getActivity(), taskId, userTaskId);

                // When the result may not be read, the task intent travels inside the GoldActivity
                // intent as its return intent, and the purchase screen opens instead.
                if (!tr.allowRead()) {
                    boolean isVideoTask = tr.getTask().isTag(2);
                    Intent goldIntent = GoldActivity.get(getContext(), isVideoTask ? 1 : 0);
                    goldIntent.putExtra("PurchaseActivity.PARAM_RETURN_INTENT", intent);
                    intent = goldIntent;
                }

                startActivity(intent);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onChildrenClick(Children children) {
            Bundle args = new Bundle();
            args.putInt("child_id", children.getId());
            ProfileActivity.Make(getActivity(), ProfileActivity.Profile.CHILD_INFO, args);
        }

        @Override
        public void onUserClick(User user) {
            Bundle args = new Bundle();
            args.putInt("user_id", user.getId());
            ProfileActivity.Make(getActivity(), ProfileActivity.Profile.USER_ABOUT, args);
        }

        @Override
        public void onCommentClick(UUID postId) {
            startActivity(ViewPostActivity.Make(getActivity(), postId, false, false));
        }

        @Override
        public void onLikeClick(final UUID postId) {
            final Post post = findPost(postId);
            if (post == null) return;

            // The request is built from the state before the toggle, so a post that is not yet
            // liked sends true.
            Request request = ApiRequest.statusesChangeLike(postId, !post.getUserLiked());

            // The like changes locally before the request is sent; onRequestException undoes it if
            // the request fails.
            toggleLike(post);
            getApiRequestManager().execute(request, apiRequestListener);
        }

        @Override
        public void onShareClick(UUID postId) {
            // Stored before the chooser opens so onActivityResult and the saved state refer to
            // this post.
            sharePostId = postId;
            sharePostLink(postId);
        }

        @Override
        public void onVideoClick(Video video) {
            try {
                // Tries the "vnd.youtube:" scheme first; if no activity handles it, the video's
                // own URI is opened.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + video.getTubeId()));
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(video.getUri()));
                startActivity(intent);
            }
        }

        @Override
        public void onMenuClick(View v, final UUID postId) {
            PostMenu postMenu = new PostMenu(getActivity(), postId, v);
            postMenu.setOnPostMenuItemClickListener(new PostMenu.OnPostMenuItemClickListener() {
                @Override
                public void onEdit() {
                    final Post post = findPost(postId);

                    if (post == null) {
                        return;
                    }

                    Intent intent = null;

                    // Only height and weight milestones and text and photo posts can be edited;
                    // other modes leave intent null, and nothing starts.
                    switch (post.getPostMode()) {

                        case MILESTONE_HEIGHT:
                        case MILESTONE_WEIGHT:
                            // viewMode is always the post's own mode, one of the two milestone
                            // values.
                            Post.Mode viewMode = (post.getPostMode() == Post.Mode.MILESTONE_HEIGHT) ? Post.Mode.MILESTONE_HEIGHT : Post.Mode.MILESTONE_WEIGHT;
                            intent = UpdateStatusActivity.get(
                                    getActivity(), UpdateStatusActivity.Type.MILESTONE, postId, 0, viewMode);
                            break;

                        case TEXT:
                        case PHOTO:
                            intent = UpdateStatusActivity.get(
                                    getActivity(), UpdateStatusActivity.Type.SIMPLE, postId, 0, null);
                            break;
                    }

                    if (intent != null) {
                        startActivity(intent);
                    }

                }

                @Override
                public void onDelete() {
                    try {
                        // The row is deleted locally first; the delete request is sent even if the
                        // local delete throws.
                        postDao.deleteById(postId);
                        notifyContentChanged();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    getApiRequestManager().execute(ApiRequest.statusesDelete(postId), apiRequestListener);
                }

                @Override
                public void onComplain() {
                    getApiRequestManager().execute(ApiRequest.statusesComplain(postId), apiRequestListener);
                }

                @Override
                public void onUnshare() {
                    try {
                        Post post = findPost(postId);
                        if (post == null) {
                            return;
                        }
                        // The post is marked non-public locally before the request that withdraws
                        // the share is sent.
                        post.setIsPublic(false);
                        postDao.update(post);
                        notifyContentChanged();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    getApiRequestManager().execute(ApiRequest.statusesTakeAwayShare(postId), apiRequestListener);
                }

            });
            postMenu.show();
        }

        @Override
        public void onFormClick(Integer formId, Integer userFormId) {
            Intent intent = ViewFormActivity.get(getActivity(), formId);
            startActivity(intent);
        }
    };

}
