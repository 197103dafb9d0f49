/*
 * Shows one child's timeline of posts from the local database, refreshes it from the network and
 * lets the user create, like, share, edit, delete and report posts. onActivityCreated builds the
 * DAOs and the cursor adapter before setupList wraps that adapter and adds an uploads header and a
 * paging footer. onResume starts the uploads loader, and its result calls selectChildren, which
 * restarts the post cursor loader and asks the server for the timeline when the child has changed.
 * requestListener reacts to server replies by telling the loader its content changed and setting
 * awaitingRefresh, so the next cursor load updates the empty view and the one-time hints. Upload
 * progress, success and failure arrive as event-bus messages only while the fragment is resumed.
 */
package com.gartavio.android.fragment;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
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
import com.gartavio.android.data.bus.event.ChildChangedEvent;
import com.gartavio.android.data.bus.event.upload.UploadFailedEvent;
import com.gartavio.android.data.bus.event.upload.UploadProgressEvent;
import com.gartavio.android.data.bus.event.upload.UploadSuccessEvent;
import com.gartavio.android.data.dao.ChildrenDAO;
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
import com.gartavio.android.databinding.TimelineFragmentBinding;
import com.gartavio.android.extras.PostViewClickListener;
import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.extras.GartavioListFragment;
import com.gartavio.android.fragment.socials.SocialConfirmEmailDialogFragment;
import com.gartavio.android.fragment.socials.SocialDialogFragment;
import com.gartavio.android.framework.EndlessScrollListener;
import com.gartavio.android.framework.PauseOnScrollListener;
import com.gartavio.android.framework.PostMenu;
import com.gartavio.android.framework.ad.AdWrapAdapterBuilder;
import com.gartavio.android.framework.social.SocialNetworkManager;
import com.gartavio.android.utils.HintHelper;
import com.gartavio.android.utils.TintColorUtils;
import com.gartavio.android.utils.ViewUtils;
import com.gartavio.android.view.EmptyView;
import com.gartavio.android.view.ListRefreshView;
import com.gartavio.android.view.post.PostViewFactory;
import com.gartavio.android.view.upload.UploadsView;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;

/**
 * List fragment that acts as the loader callbacks for the post cursor, the swipe-to-refresh
 * listener, the failed-upload listener of its UploadsView and the email-confirmation listener of
 * the social dialog.
 */
public class TimelineFragment extends GartavioListFragment implements
        LoaderManager.LoaderCallbacks<Cursor>,
        SwipeRefreshLayout.OnRefreshListener,
        UploadsView.IOnFailUpload,
        SocialDialogFragment.OnEmailConfirmListener {

    /**
     * Inflated in onCreateView; the toolbar, refresh layout and floating menu are all reached
     * through it, so it is null before that call.
     */
    private TimelineFragmentBinding binding;

    /**
     * The fragment's own callbacks handle only DATA_LOADER_ID; UPLOAD_LOADER_ID goes to
     * uploadsLoaderCallbacks, and both arrive in the same LoaderManager, so onLoadFinished checks
     * the id.
     */
    private static final int DATA_LOADER_ID = 2;
    private static final int UPLOAD_LOADER_ID = 7;

    /**
     * Request codes for startActivityForResult, told apart in onActivityResult.
     */
    private static final int REQUEST_SHARE = 1;
    private static final int REQUEST_UPDATE_STATUS = 3;

    /**
     * Compared with request.getRequestType() in requestListener to tell which server call finished
     * or failed.
     */
    private static final int REQUEST_TYPE_TIMELINE_GET = 3;
    private static final int REQUEST_TYPE_LIKE_POST = 7;
    private static final int REQUEST_TYPE_COMPLAIN_POST = 55;

    /**
     * Preference keys that record whether each one-time hint has been displayed or shown.
     */
    private static final String HINT_KEY_CHILD_ADD = "HINT_CHILD_ADD";
    private static final String HINT_KEY_FAB = "HINT_FAB";
    private static final String HINT_KEY_SHARE = "HINT_SHARE";
    private static final String HINT_KEY_COMMENT = "HINT_COMMENT";

    /**
     * Data loader returned by restartLoader in selectChildren; it stays null until the first child
     * is selected, which makes notifyContentChanged a no-op and marks the child as changed.
     */
    private Loader loader;
    private TimelineAdapter adapter;
    private ListRefreshView listRefreshView;
    private UploadsView uploadsView;

    private ChildrenDAO childrenDao;
    private PostDAO postDao;
    private PostCacheDAO postCacheDao;
    private UploadDAO uploadDao;
    private TaskResultDAO taskResultDao;
    private EmptyView emptyView;

    private PreferenceManager preferenceManager;
    /**
     * Child id the current data loader was built for, written in onCreateLoader; being static, it
     * is shared by every instance of this fragment.
     */
    private static int currentChildId;
    /**
     * Post chosen for sharing; it is kept here so the dialog button, onActivityResult and
     * hasSharableTask all read the same post after the chooser returns.
     */
    private UUID sharePostId = Const.EMPTY_UUID;
    /**
     * Child whose timeline is requested and whose uploads are queried; selectChildren and
     * uploadFailed set it.
     */
    private Integer childId = 0;
    /**
     * Set when a full timeline request has finished, so the following cursor load decides between
     * showing the list and the not-found view; cleared on an empty result or a loader reset.
     */
    private boolean awaitingRefresh = false;

    /**
     * Pages backwards through the timeline: when the list nears its end, asks the server for posts
     * older than the last one shown.
     */
    private EndlessScrollListener endlessScrollListener = new EndlessScrollListener() {

        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            // Uses the post adapter's count, so the header, footer and any ad rows are excluded;
            // with 20 posts, item 19's id is sent as the point to pull from.
            Integer count = adapter.getCount();
            if (count > 0) {
                Post post = adapter.getObjItem(count - 1);
                if (post != null) {
                    // The footer spinner stays on until requestListener turns it off on success or
                    // failure.
                    setRefreshingState(true);
                    UUID postId = post.getId();
                    pullTimeline(postId);
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // setupViews must run here, after the list exists, because it takes the list's empty view;
        // preferenceManager is still null at this point, so updateFabMenu skips its hint on this
        // first pass.
        super.onViewCreated(view, savedInstanceState);
        setupViews();

        // Update fab menu
        updateFabMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must be set before any loader callback or hint check runs, since those read it without a
        // null check.
        preferenceManager = PreferenceManager.getInstance(getActivity());

        binding.toolbar.setSupportActionbar((GartavioAuthorizedActivity) getActivity(), true);
        // initDaos creates the adapter that setupList wraps, so it must run first.
        initDaos();

        setupList();
    }

    @Override
    public void onStart() {
        super.onStart();

        binding.srlRefresh.setOnRefreshListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fr_timeline, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {

        super.onResume();

        // Registering here and unregistering in onPause means child and upload events are received
        // only while the fragment is resumed.
        EventBusProvider.get().register(this);

        // Reloads the cursor so database changes made while paused show up.
        notifyContentChanged();

        binding.toolbar.rebuildView();

        /** load uploads */
        getLoaderManager().destroyLoader(UPLOAD_LOADER_ID);
        getLoaderManager().initLoader(UPLOAD_LOADER_ID, null, uploadsLoaderCallbacks);
    }

    @Override
    public void onStop() {
        super.onStop();

        // requestListener is passed with each execute call and detached here, so replies that
        // arrive while stopped are not delivered to it.
        getApiRequestManager().removeListener(requestListener);
    }

    @Override
    public void onPause() {

        super.onPause();

        EventBusProvider.safeUnregister(this);
    }

    @Override
    public void removeEmptyView() {
        // emptyView is only set in setupViews, so these overrides ignore calls made before it
        // exists.
        if (emptyView != null) {
            emptyView.removeEmptyView();
        }
    }

    @Override
    public void setEmptyViewLoading() {
        if (emptyView != null) {
            emptyView.setEmptyViewLoading();
        }
    }

    @Override
    public void setEmptyViewNotFound(String message) {
        if (emptyView != null) {
            emptyView.setEmptyViewNotFound(message);
        }
    }

    @Override
    public void onDestroy() {
        /** dismiss all dropdowns */
        binding.toolbar.dismissDropdown();

        super.onDestroy();
    }

    /** utility methods */

    private void setupList() {

        // The list gets the timeline look: background colour, no dividers, and a scroll listener
        // chain.
        getListView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.geyser_background));

        getListView().setDivider(null);
        getListView().setDividerHeight(0);
        // Scroll events pass through PauseOnScrollListener together with Fresco's image pipeline
        // and are forwarded to endlessScrollListener for paging.
        getListView().setOnScrollListener(new PauseOnScrollListener(Fresco.getImagePipeline(), true, true, endlessScrollListener));

        uploadsView = createUploadsView();
        // Header and footer are added before setListAdapter, which ListView requires on older
        // platform versions; passing false makes them unselectable.
        getListView().addHeaderView(uploadsView, null, false);

        /** add spinner */
        listRefreshView = new ListRefreshView(getActivity());
        getListView().addFooterView(listRefreshView, null, false);


        // The post adapter is wrapped by the ad builder, so ListView positions can differ from
        // post positions; code that needs post counts asks adapter directly.
        ListAdapter listAdapter = AdWrapAdapterBuilder.getAdapter(getActivity(), adapter,
                AdWrapAdapterBuilder.getBannerTypeByPriority(getActivity(), 0), 0);

        setListAdapter(listAdapter);
    }

    private void setupViews() {

        // The layout's empty view must be an EmptyView; it starts in the loading state until a
        // timeline result arrives.
        emptyView = (EmptyView) getListView().getEmptyView();
        emptyView.setEmptyViewLoading();

        binding.srlRefresh.setColorScheme();

        /** new fab menu */
        binding.menuNewStatus.setClosedOnTouchOutside(true);

        /** set click listeners */
        binding.fabStatusWeight.setOnClickListener(fabClickListener);
        binding.fabStatusGrowth.setOnClickListener(fabClickListener);
        binding.fabStatusPost.setOnClickListener(fabClickListener);
        binding.fabStatusPhoto.setOnClickListener(fabClickListener);
    }

    private void initDaos() {

        try {
            postDao = HelperFactory.getHelper().getPostDao();
            postCacheDao = HelperFactory.getHelper().getPostCacheDAO();
            uploadDao = HelperFactory.getHelper().getUploadDao();
            taskResultDao = HelperFactory.getHelper().getTaskResultDao();
            // The adapter starts with a prepared query over all posts; the rows it shows later
            // come from the cursor swapped in by onLoadFinished.
            QueryBuilder<Post, UUID> qb = postDao.queryBuilder();

            adapter = new TimelineAdapter(getActivity(),
                    qb.prepare(),
                    true,
                    postViewClickListener
            );
        } catch (SQLException e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Shows or hides the floating "new post" menu, recolours it and its four icons for the current
     * theme, then tries to show a first-use hint.
     */
    private void updateFabMenu(boolean isVisible) {

        if (binding.menuNewStatus == null) {
            return;
        }

        // INVISIBLE keeps the menu's layout space while hiding it.
        binding.menuNewStatus.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);

        int color = TintColorUtils.getBackgroundColor(getActivity(), false);
        binding.menuNewStatus.setMenuColor(color, TintColorUtils.getStatusBarColor(getContext(), TintColorUtils.ColorType.CHILDREN));
        int colorIcon = ContextCompat.getColor(getContext(), color);
        binding.fabStatusWeight.setImageDrawable(binding.menuNewStatus.getTintDrawable(R.drawable.ic_status_weight, colorIcon));
        binding.fabStatusGrowth.setImageDrawable(binding.menuNewStatus.getTintDrawable(R.drawable.ic_status_height, colorIcon));
        binding.fabStatusPhoto.setImageDrawable(binding.menuNewStatus.getTintDrawable(R.drawable.ic_status_photo, colorIcon));
        binding.fabStatusPost.setImageDrawable(binding.menuNewStatus.getTintDrawable(R.drawable.ic_status_text, colorIcon));

        int colorBackground = TintColorUtils.getBackgroundColor(getActivity(), true);
        binding.menuNewStatus.setMenuBackgroundColor(colorBackground);


        // Null only on the call from onViewCreated, before onActivityCreated has run.
        if (preferenceManager != null) {
            showFabHint();
        }

    }

    private void setRefreshingState(boolean isRefreshing) {
        if (listRefreshView != null) {
            listRefreshView.setRefreshing(isRefreshing);
        }
    }

    /**
     * Tells the data loader its source changed, so it requeries and onLoadFinished swaps in a
     * fresh cursor.
     */
    private void notifyContentChanged() {

        if (loader != null) {
            loader.onContentChanged();
        }
    }

    private void showRetrySnackbar(final UploadsView uploadsView, final int uploadId) {
        Snackbar snackbar = Snackbar.make(binding.getRoot(), getResources().getString(R.string.error_already_written), Snackbar.LENGTH_LONG);
        // The action removes the failed upload by id from the uploads header.
        snackbar.setAction(R.string.timeline_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadsView.cancelUpload(uploadId);
            }
        });
        snackbar.show();
    }

    private void showEmailAuthDialog() {

        AlertDialog decidePushAlert = new AlertDialog.Builder(getActivity(), R.style.ThemeAppDialog)
                .setMessage(R.string.email_auth_finish)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }


    private void showToast(@NonNull String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    private void promptShare(UUID postId) {

        // A dialog cannot be built for a missing or finishing activity, so the prompt is dropped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Stored in the field so the positive button and the later REQUEST_SHARE result share this
        // same post.
        sharePostId = postId;
        AlertDialog decidePushAlert = new AlertDialog.Builder(getActivity(), R.style.ThemeAppDialog)
                .setMessage(getString(R.string.timeline_share_with_friends))
                .setCancelable(true)
                .setNegativeButton(R.string.timeline_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.timeline_i_do, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        shareStatus(sharePostId);
                    }
                })
                .show();
    }

    private void showChildAddHint() {

        View anchor = binding.toolbar.findViewById(R.id.toolbar_dropdown_arrow);

        // The hint is marked as displayed before it is shown, so a second call while it is on
        // screen does not show it again.
        if (isNeedToShowChildAddHint() &&
                !preferenceManager.isHintDisplayed(HINT_KEY_CHILD_ADD)) {
            preferenceManager.setIsHintDisplayed(HINT_KEY_CHILD_ADD, true);
            HintHelper.showHint(getActivity(), anchor, HINT_KEY_CHILD_ADD, 150);
        }


    }

    /**
     * Decides whether the child-add hint may appear: not while it has been shown or displayed, and
     * not once the FAB hint has been displayed.
     */
    private boolean isNeedToShowChildAddHint() {
        if (preferenceManager.isHintShown(HINT_KEY_CHILD_ADD)) {
            return false;
        }

        if (preferenceManager.isHintDisplayed(HINT_KEY_CHILD_ADD)) {
            return false;
        }

        if (preferenceManager.isHintDisplayed(HINT_KEY_FAB)) {
            return false;
        }

        return true;
    }

    private void showFabHint() {

        // Nothing is done while a hint is on screen.
        if (HintHelper.isSomeHintCurrentlyDisplayed(getContext(), HINT_KEY_FAB)) {
            /* already displayed */
            return;
        }

        // If the menu is visible and its hint has been neither shown nor displayed, the FAB hint
        // appears; otherwise the child-add hint is tried, so the two are offered in that order.
        if (binding.menuNewStatus.getVisibility() != View.VISIBLE ||
                preferenceManager.isHintShown(HINT_KEY_FAB) ||
                preferenceManager.isHintDisplayed(HINT_KEY_FAB)) {

            showChildAddHint();
        } else {

            /* show fab hint */
            preferenceManager.setIsHintDisplayed(HINT_KEY_FAB, true);
            HintHelper.showHint(getActivity(), binding.menuNewStatus.getMenuIconView(), HINT_KEY_FAB, 150);
        }


    }

    /**
     * Opens a text share chooser with the post's link; the result returns to onActivityResult as
     * REQUEST_SHARE, which reports the share to the server.
     */
    private void shareStatus(UUID postID) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        Post post = loadPost(postID);
        // A post missing from the local database cannot be shared, so nothing happens.
        if (post == null) {
            return;
        }

        sendIntent.putExtra(Intent.EXTRA_TEXT, post.getPostLink());
        sendIntent.setType("text/plain");
        startActivityForResult(Intent.createChooser(sendIntent, getResources().getText(R.string.timeline_share_to)), REQUEST_SHARE);
    }

    private Post loadPost(UUID id) {
        return postDao.getPost(id);
    }

    /**
     * Flips the like state and its count locally so the list updates before the server replies; 5
     * likes and liked becomes 4 and not liked, 5 and not liked becomes 6 and liked.
     */
    private void toggleLike(Post post) {

        try {
            if (post.getUserLiked()) {
                post.setNlike(post.getNlike() - 1);
            } else {
                post.setNlike(post.getNlike() + 1);
            }

            // Must follow the count change, which reads the old state.
            post.setUserLiked(!post.getUserLiked());

            postDao.update(post);

            // Reloads the cursor so the new count is drawn.
            notifyContentChanged();

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /** overrides */

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {

        // Builds the post cursor for the child stored in preferences, not the child passed through
        // selectChildren, and keeps that id in currentChildId.
        QueryBuilder<Post, UUID> qb;
        QueryBuilder<PostCache, Integer> qbc;

        try {
            /** remember the child this loader is created for */
            currentChildId = preferenceManager.getLastChildId();

            String tag_child = PostCache.tagTimeline(currentChildId);

            // Posts are joined with the cache rows tagged for this child's timeline, so only those
            // posts appear, in the order tagOrderedQb gives.
            qbc = postCacheDao.tagOrderedQb(tag_child);

            qb = postDao.queryBuilder();

            qb.join(qbc);

            return postDao.getSupportSQLCursorLoader(getActivity(), qb.prepare());
        } catch (SQLException e) {
            return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // Only the post loader is handled here; uploads have their own callbacks.
        if (loader.getId() != DATA_LOADER_ID) {
            return;
        }

        // The cursor is swapped in even before a network reply, so cached posts show at once.
        adapter.swapCursor(data);

        // Before any network reply an empty cursor may only mean nothing is cached yet, so the
        // empty view stays in loading.
        if (awaitingRefresh) {

            // With rows the flag stays set, so post hints are checked again on each later load;
            // with none, the not-found view is shown once and the flag cleared.
            if (data != null && data.getCount() != 0) {
                removeEmptyView();
            } else {
                setEmptyViewNotFound(R.string.error_universal);
                awaitingRefresh = false;
            }

            showPostHints();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        /** reset adapter's cursor */
        onLoadFinished(loader, null);

        awaitingRefresh = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // REQUEST_SHARE reports the share no matter the result code, with hasSharableTask
            // reading sharePostId.
            case REQUEST_UPDATE_STATUS:
                ensureUploadsView();
                break;
            case REQUEST_SHARE:
                Request request = ApiRequest.statusesShare(sharePostId, hasSharableTask());
                getApiRequestManager().execute(request, requestListener);
                break;
            default:
                break;
        }

    }

    @Subscribe
    public void onChildSelect(ChildChangedEvent event) {
        // Paging state is reset before the list switches to another child.
        endlessScrollListener.updateScrollingData();
        selectChildren(event.childId);
    }

    private void selectChildren(int childId) {

        // An unknown child id leaves everything as it was.
        Children children = getChildrenDao().getChildren(childId);

        if (children != null) {

            this.childId = children.getId();

            // The child counts as changed when no loader exists yet or the loader was built for
            // another child: with currentChildId 4 and childId 7 the loader is destroyed,
            // restarted and the timeline fetched; with 4 and 4 it is only restarted.
            boolean isChildChanged = loader == null || currentChildId != childId;

            if (currentChildId != childId) {
                // Destroying first lets onLoaderReset empty the adapter and clear awaitingRefresh
                // before the new child's rows arrive.
                getLoaderManager().destroyLoader(DATA_LOADER_ID);
            }

            // Always restarted so the query picks up the current stored child and any new rows.
            loader = getLoaderManager().restartLoader(DATA_LOADER_ID, null, this);

            if (isChildChanged) {
                // The loading view is shown only when no posts are on screen, so an existing list
                // is not hidden during the fetch.
                if (adapter.getCount() == 0) {
                    setEmptyViewLoading();
                }

                loadTimeline();
            }

            // The create menu is visible only when the child allows posting.
            updateFabMenu(children.hasAllowPost());
        }

    }

    @Override
    public void onRefresh() {

        // Paging is reset so scrolling after the refresh starts over from the newest posts.
        endlessScrollListener.updateScrollingData();
        binding.srlRefresh.setRefreshing(true);
        loadTimeline();

        HintHelper.noneHintsAreDisplayed(getContext());
    }

    @Override
    public void uploadFailed(Upload upload) {
        /** we switch to this child */
        Integer childId = upload.getChildId();
        // Only records the child; later timeline requests and upload queries use it.
        this.childId = childId;
    }

    @Override
    public void onEmailConfirmed() {
        showEmailAuthDialog();
    }

    /**
     * load timeline from network
     */
    private void loadTimeline() {
        // Full timeline fetch for childId; requestListener handles the reply and sets
        // awaitingRefresh.
        Request request = ApiRequest.statusesTimeline(childId.toString(), false);
        getApiRequestManager().execute(request, requestListener);

    }

    private void pullTimeline(@NonNull UUID id) {
        // Fetches posts older than the given post; unlike loadTimeline, its reply does not set
        // awaitingRefresh.
        Request request = ApiRequest.statusesTimelinePull(childId.toString(), false, id, false);
        getApiRequestManager().execute(request, requestListener);
    }

    @Subscribe
    public void onUploadProgress(UploadProgressEvent event) {
        ensureUploadsView();
        // Both sizes are divided by 1000 so they fit in int; a file size of 5000000 and 1250000
        // sent become 5000 and 1250.
        uploadsView.setProgress(event.uploadId, (int) (event.fileSize / 1000L), (int) (event.sentDataSize / 1000L));
    }

    @Subscribe
    public void onUploadDone(UploadSuccessEvent event) {

        ensureUploadsView();
        // The finished upload's progress row is removed and the list reloaded to show the new
        // post.
        uploadsView.deleteUploadProgress(event.uploadId);

        notifyContentChanged();

        boolean isFirstStatus = event.isFirstStatus;
        UUID statusId = event.postId;
        handleUploadedPost(isFirstStatus, statusId);
    }

    private void ensureUploadsView() {
        if (uploadsView == null) {
            uploadsView = createUploadsView();
        }
    }

    private void handleUploadedPost(boolean isFirstStatus, UUID postId) {

        // When the account has only an unverified email attached, an email confirmation dialog is
        // shown instead of the share prompt; the share prompt otherwise appears only for the first
        // status.
        if (!preferenceManager.getUserEmail().isEmpty()
                && preferenceManager.isOnlyEmailAttached()
                && !preferenceManager.getUserAccount().isEmailVerified()) {

            // The cast requires the host activity to be MainActivity.
            SocialNetworkManager mSocialNetworkManager = ((MainActivity) getActivity()).initSocialNetworkManager();
            SocialDialogFragment socialConfirmEmailDlg = new SocialConfirmEmailDialogFragment();
            socialConfirmEmailDlg.setSocialNetworkManager(mSocialNetworkManager);
            socialConfirmEmailDlg.setOnEmailConfirmListener(this);
            // commitAllowingStateLoss lets the dialog be added even after the activity state has
            // been saved.
            getActivity().getSupportFragmentManager().beginTransaction().add(socialConfirmEmailDlg, "confirm email dialog").commitAllowingStateLoss();
        } else {

            if (isFirstStatus) {
                promptShare(postId);
            }
        }

    }

    @Subscribe
    public void onUploadFailed(UploadFailedEvent event) {

        ensureUploadsView();
        uploadsView.setFailUploadStatus(event.uploadId);

        // An "already written" error offers deleting the upload; any other error is shown as a
        // toast, with a general message when the event carries none.
        if (AlreadyWrittenException.isAlreadyWritten(event.errorMessage, getString(R.string.error_already_written))) {
            showRetrySnackbar(uploadsView, event.uploadId);
        } else {
            String errorMessage = event.errorMessage;
            if (errorMessage == null) {
                errorMessage = getString(R.string.error_universal);
            }
            showToast(errorMessage);
        }

    }

    /**
     * UI EXTRAS
     */

    private final View.OnClickListener fabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Maps each button id to an UpdateStatusActivity mode; an unknown id opens nothing.
            Intent intent = null;
            switch (view.getId()) {
                case R.id.fabStatusPost:
                    intent = UpdateStatusActivity.get(getActivity(), UpdateStatusActivity.Type.SIMPLE, null);
                    break;
                case R.id.fabStatusWeight:
                    intent = UpdateStatusActivity.get(getActivity(), UpdateStatusActivity.Type.MILESTONE, Post.Mode.MILESTONE_WEIGHT);
                    break;
                case R.id.fabStatusGrowth:
                    intent = UpdateStatusActivity.get(getActivity(), UpdateStatusActivity.Type.MILESTONE, Post.Mode.MILESTONE_HEIGHT);
                    break;
                case R.id.fabStatusPhoto:
                    intent = UpdateStatusActivity.get(getActivity(), UpdateStatusActivity.Type.PHOTO_SELECT, null);
                    break;
                default:
                    break;
            }

            if (intent != null) {
                // The menu closes without animation before the new screen starts; the result comes
                // back as REQUEST_UPDATE_STATUS.
                binding.menuNewStatus.close(false);
                startActivityForResult(intent, REQUEST_UPDATE_STATUS);
            }

        }
    };

    private final PostViewClickListener postViewClickListener = new PostViewClickListener() {
        @Override
        public void onUserClick(User user) {
            Bundle args = new Bundle();
            args.putInt("user_id", user.getId());
            ProfileActivity.Make(getActivity(), ProfileActivity.Profile.USER_ABOUT, args);

        }

        @Override
        public void onVideoClick(Video video) {
            try {
                // Tries the YouTube app's URI scheme first and falls back to the video's own URI
                // when no activity handles it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + video.getTubeId()));
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(video.getUri()));
                startActivity(intent);
            }
        }

        @Override
        public void onCommentClick(UUID statusId) {
            Intent intent = ViewPostActivity.Make(getActivity(), statusId, false, false);
            startActivity(intent);
        }

        @Override
        public void onChildrenClick(Children children) {

        }

        @Override
        public void onTaskClick(Integer postId, Integer type) {

            try {
                Intent intent = null;
                // Nothing opens when there is no stored result for this post id and type.
                TaskResult task = taskResultDao.findTaskResult(postId, type);

                if (task == null) {
                    return;
                }

                intent = ViewTaskActivity.get(getActivity(), postId, type);
                // A task the user may not read is replaced by the purchase screen, which carries
                // the task screen's intent under an extra so it can open it afterwards; isTag(2)
                // chooses source 1 or 0.
                if (!task.allowRead()) {

                    boolean isProTask = task.getTask().isTag(2);
                    int source = isProTask ? 1 : 0;

                    Intent goldIntent = GoldActivity.get(getContext(), source);
                    goldIntent.putExtra("PurchaseActivity.PARAM_RETURN_INTENT", intent);
                    intent = goldIntent;
                }

                startActivity(intent);
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFormClick(Integer postId, Integer type) {

            Intent intent = ViewFormActivity.get(getActivity(), postId);
            startActivity(intent);
        }

        @Override
        public void onLikeClick(UUID postId) {

            // A post missing locally cannot be liked.
            Post post = loadPost(postId);
            if (post == null) {
                return;
            }

            boolean isLiked = post.getUserLiked();
            // The request carries the new state, computed before toggleLike flips the stored one:
            // a liked post sends false.
            Request request = ApiRequest.statusesChangeLike(postId, !isLiked);

            toggleLike(post);
            // The local change comes first; onRequestException toggles it back if the server call
            // fails.
            getApiRequestManager().execute(request, requestListener);

        }

        @Override
        public void onShareClick(UUID statusId) {
            // Shares right away, without the prompt promptShare shows.
            sharePostId = statusId;
            shareStatus(statusId);
        }

        @Override
        public void onMenuClick(View view, final UUID postId) {

            PostMenu postMenu = new PostMenu(getActivity(), postId, view);
            postMenu.setOnPostMenuItemClickListener(new PostMenu.OnPostMenuItemClickListener() {
                @Override
                public void onComplain() {
                    Request request = ApiRequest.statusesComplain(postId);
                    getApiRequestManager().execute(request, requestListener);
                }

                @Override
                public void onEdit() {
                    Post post = loadPost(postId);
                    if (post == null) {
                        return;
                    }

                    Intent intent = null;
                    // Photo and text posts open the simple editor; the two milestone modes open
                    // the milestone editor with their mode; any other mode opens nothing.
                    switch (post.getPostMode()) {
                        case PHOTO:
                        case TEXT:
                            intent = UpdateStatusActivity.get(getActivity(), UpdateStatusActivity.Type.SIMPLE, postId, 0, null);
                            break;
                        case MILESTONE_WEIGHT:
                            intent = UpdateStatusActivity.get(getActivity(), UpdateStatusActivity.Type.MILESTONE, postId, 0, Post.Mode.MILESTONE_WEIGHT);
                            break;
                        case MILESTONE_HEIGHT:
                            intent = UpdateStatusActivity.get(getActivity(), UpdateStatusActivity.Type.MILESTONE, postId, 0, Post.Mode.MILESTONE_HEIGHT);
                            break;
                        default:
                            break;
                    }

                    if (intent != null) {
                        startActivityForResult(intent, REQUEST_UPDATE_STATUS);
                    }

                }

                @Override
                public void onDelete() {

                    try {
                        // The post is removed locally first so the list updates at once, then the
                        // server is told; a local failure does not stop the request.
                        postDao.deleteById(postId);
                        notifyContentChanged();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    Request request = ApiRequest.statusesDelete(postId);
                    getApiRequestManager().execute(request, requestListener);
                }

                @Override
                public void onUnshare() {

                    try {
                        Post post = loadPost(postId);
                        if (post == null) {
                            return;
                        }

                        // The post is marked private locally before the server request, in the
                        // same order as delete.
                        post.setIsPublic(false);
                        postDao.update(post);
                        notifyContentChanged();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    Request request = ApiRequest.statusesTakeAwayShare(postId);
                    getApiRequestManager().execute(request, requestListener);

                }
            });

            postMenu.show();
        }
    };


    private ApiRequestListener requestListener = new ApiRequestListener() {
        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle responseData) {

            // A complaint reply only shows a toast and leaves the refresh state and list alone.
            if (request.getRequestType() == REQUEST_TYPE_COMPLAIN_POST) {
                Toast.makeText(getContext(), getString(R.string.timeline_complain_reply), Toast.LENGTH_LONG).show();
                return;
            }

            // Both the swipe spinner and the footer spinner are cleared, since either kind of
            // request may have started them.
            hideRefreshing();
            notifyContentChanged();

            setRefreshingState(false);

            // After a full timeline fetch the uploads loader is restarted; its result calls
            // selectChildren, which restarts the post loader, and that load sees awaitingRefresh
            // set.
            if (request.getRequestType() == REQUEST_TYPE_TIMELINE_GET) {
                awaitingRefresh = true;

                getLoaderManager().restartLoader(UPLOAD_LOADER_ID, null, uploadsLoaderCallbacks);
            }
        }

        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException ex) {

            int requestType = request.getRequestType();

            hideRefreshing();
            setRefreshingState(false);

            if (requestType == REQUEST_TYPE_LIKE_POST) {
                // A failed like is undone locally, finding the post by the "uuid" value carried in
                // the request.
                Post post = loadPost(UUID.fromString(request.getString("uuid")));
                if (post != null) {
                    toggleLike(post);
                }
            }

            String message = ExceptionResolver.resolveText(ex, getContext(), R.string.error_universal);

            // When a timeline fetch fails and no posts are shown, the error goes into the empty
            // view; otherwise it is a toast.
            if (requestType == REQUEST_TYPE_TIMELINE_GET &&
                    adapter.getCount() == 0) {

                awaitingRefresh = true;
                getLoaderManager().restartLoader(UPLOAD_LOADER_ID, null, uploadsLoaderCallbacks);
                setEmptyViewNotFound(message);
            } else {
                showToast(message);
            }

        }
    };

    /**
     * Loads the pending uploads of childId into the header view, then selects the stored child,
     * which drives the post loader.
     */
    private LoaderManager.LoaderCallbacks<List<Upload>> uploadsLoaderCallbacks = new LoaderManager.LoaderCallbacks<List<Upload>>() {
        @Override
        public Loader<List<Upload>> onCreateLoader(int id, Bundle args) {

            try {
                // The DAO is fetched here when it is not yet set.
                if (uploadDao == null) {
                    uploadDao = HelperFactory.getHelper().getUploadDao();
                }

                return uploadDao.getResultSetSupportLoader(getActivity(), uploadDao.getUploadByChildId(childId));
            } catch (SQLException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onLoadFinished(Loader<List<Upload>> loader, List<Upload> data) {
            // Null data, which onLoaderReset also passes, leaves the header as it is.
            if (data == null) {
                return;
            }

            if (loader.getId() == UPLOAD_LOADER_ID) {
                ensureUploadsView();
                // All rows are replaced so the header matches the query exactly.
                uploadsView.deleteAllUploadProgresses();
                uploadsView.addUploadsList(data);

                // This is the call that creates the post loader after each onResume and each
                // timeline reply.
                selectChildren(preferenceManager.getLastChildId());
            }
        }

        @Override
        public void onLoaderReset(Loader loader) {
            onLoadFinished(loader, null);
        }
    };

    /**
     * Builds the uploads header with this fragment as its failed-upload listener and the child
     * label turned off.
     */
    private UploadsView createUploadsView() {
        UploadsView uploadsView = new UploadsView(getActivity());
        uploadsView.setIOnFailUploadListener(this);
        uploadsView.setIsShowChild(false);
        return uploadsView;
    }

    /**
     * Fetched on first use; it stays null if the helper throws.
     */
    private ChildrenDAO getChildrenDao() {

        if (childrenDao == null) {
            try {
                childrenDao = HelperFactory.getHelper().getChildrenDao();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return childrenDao;

    }

    /**
     * Shows at most one post hint for a visible post: the share hint on the user's own post or the
     * comment hint on someone else's.
     */
    private void showPostHints() {

        if (!isNeedToShowPostHints()) {
            return;
        }

        ListView listView = getListView();

        // Hints are tried only when there are more than 2 posts.
        if (adapter.getCount() > 2) {

            // Starts at 1, so the first visible row of the list is skipped.
            for (int i = 1; i < listView.getChildCount(); i++) {

                View child = listView.getChildAt(i);
                boolean isChildVisible = ViewUtils.isViewVisibleInListView(listView, child);

                if (child instanceof PostViewFactory && isChildVisible) {
                    Post post = ((PostViewFactory) child).getPost();

                    if (preferenceManager.getUserId().equals(post.getUser().getId())) { /* own post */

                        if (isNeedToShowShareHint() && !preferenceManager.isHintDisplayed(HINT_KEY_SHARE)) {
                            HintHelper.showHint(getActivity(), child.findViewById(R.id.ibShare), HINT_KEY_SHARE, 150);
                            preferenceManager.setIsHintDisplayed(HINT_KEY_SHARE, true);
                            // The break keeps it to one hint per call.
                            break;
                        }

                    } else { /* other users */

                        if (isNeedToShowCommentHint() && !preferenceManager.isHintDisplayed(HINT_KEY_COMMENT)) {
                            HintHelper.showHint(getActivity(), child.findViewById(R.id.tvComm), HINT_KEY_COMMENT, 150);
                            preferenceManager.setIsHintDisplayed(HINT_KEY_COMMENT, true);
                            break;
                        }
                    }

                }
            }
        }
    }

    /**
     * Post hints wait until the child-add hint has been shown, no share hint is on screen, at
     * least one of the share and comment hints is still pending, and the fragment is visible.
     */
    private boolean isNeedToShowPostHints() {

        if (!preferenceManager.isHintShown(HINT_KEY_CHILD_ADD)) {
            return false;
        }

        if (HintHelper.isSomeHintCurrentlyDisplayed(getContext(), HINT_KEY_SHARE)) {
            /* already displayed */
            return false;
        }

        if (!isNeedToShowCommentHint() && !isNeedToShowShareHint()) {
            return false;
        }

        if (!isVisible()) {
            return false;
        }

        return true;
    }

    private boolean isNeedToShowShareHint() {

        return !preferenceManager.isHintShown(HINT_KEY_SHARE);

    }

    private boolean isNeedToShowCommentHint() {

        return !preferenceManager.isHintShown(HINT_KEY_COMMENT);

    }

    /** share portion */
    private boolean hasSharableTask() {

        Post post = loadPost(sharePostId);
        if (post != null) {
            return post.getTask() != null && isShareAllowed();
        }

        return false;
    }

    private boolean isShareAllowed() {
        /** check share allowance */
        User user = preferenceManager.getUserAccount();
        String shareRate = user.getShareRate();
        // Only the exact value "yes" allows sharing.
        return (shareRate.equals("yes"));
    }

    private void hideRefreshing() {

        // The swipe spinner is turned off only when it is running.
        if (binding.srlRefresh.isRefreshing()) {
            binding.srlRefresh.setRefreshing(false);
        }
    }

}
