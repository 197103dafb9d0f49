/*
 * Shows one post with its comment list, keeps both in step with the server, and handles likes,
 * sharing, editing, deleting and complaints. onActivityCreated reads the post id from saved state
 * or arguments and opens the local DAOs. It then either builds the list at once, with the post
 * view as the list header, or first asks the server for the post. Every server call reports to
 * requestListener, which reloads the post from the local store, redraws it and tells the comment
 * loader (id 5) that its content changed. The loader's cursor then feeds commentAdapter through
 * onLoadFinished.
 */
package com.gartavio.android.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.Const;
import com.gartavio.android.R;
import com.gartavio.android.activity.CommentActivity;
import com.gartavio.android.activity.NoAccessActivity;
import com.gartavio.android.activity.ProfileActivity;
import com.gartavio.android.activity.UpdateStatusActivity;
import com.gartavio.android.activity.ViewFormActivity;
import com.gartavio.android.activity.ViewPostActivity;
import com.gartavio.android.activity.ViewTaskActivity;
import com.gartavio.android.activity.promo.GoldActivity;
import com.gartavio.android.adapter.CommentAdapter;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.ForbiddenException;
import com.gartavio.android.api.exceptions.NotFoundException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.bus.EventBusProvider;
import com.gartavio.android.data.bus.event.upload.UploadSuccessEvent;
import com.gartavio.android.data.dao.CommentDAO;
import com.gartavio.android.data.dao.post.PostDAO;
import com.gartavio.android.data.dao.task.TaskResultDAO;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.Comment;
import com.gartavio.android.data.model.Notification;
import com.gartavio.android.data.model.User;
import com.gartavio.android.data.model.Video;
import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.data.model.post.Post;
import com.gartavio.android.data.model.task.TaskResult;
import com.gartavio.android.databinding.PostFragmentBinding;
import com.gartavio.android.extras.PostViewClickListener;
import com.gartavio.android.extras.GartavioFragment;
import com.gartavio.android.fragment.socials.SocialConfirmEmailDialogFragment;
import com.gartavio.android.fragment.socials.SocialDialogFragment;
import com.gartavio.android.framework.CommentMenu;
import com.gartavio.android.framework.PostMenu;
import com.gartavio.android.utils.HintHelper;
import com.gartavio.android.view.post.PostViewFactory;

import java.net.HttpURLConnection;
import java.sql.SQLException;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;

/**
 * Post view fragment
 */
public class PostFragment extends GartavioFragment implements SwipeRefreshLayout.OnRefreshListener,
        LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener,
        ShareStatusDialogFragment.OnDismissDialogListener, View.OnClickListener,
        SocialDialogFragment.OnEmailConfirmListener {

    /**
     * Current post id
     */
    public UUID postId;
    /**
     * Current post object
     */
    public Post post;
    /**
     * Inflated comment footer view
     */
    public View commentFooterView;
    /**
     * Post view factory object
     */
    public PostViewFactory postViewFactory;
    /**
     * Main remote api requests manager.<br/>
     * Manage any request to remote backend
     */
    public ApiRequestManager apiRequestManager;
    /**
     * Main local data source
     */
    public PostDAO postDao;
    /**
     * Comment local data source
     */
    public CommentDAO commentDao;
    /**
     * Task result local data source
     */
    public TaskResultDAO taskResultDao;
    /**
     * Device input method manager. Control soft keyboard behavior
     */
    public InputMethodManager inputMethodManager;
    /**
     * System user preference manager (current user info, etc)
     */
    public PreferenceManager preferenceManager;
    /**
     * Refresh loader for content updates
     */
    public Loader<Cursor> postLoader;
    /**
     * Comment list adapter
     */
    public CommentAdapter commentAdapter;
    /**
     * Post binding object
     */
    public PostFragmentBinding binding;
    /**
     * If data loaded or not
     */
    public boolean dataLoaded = false;
    /**
     * If action with keyboard is pending
     */
    public boolean keyboardPending = true;
    /**
     * Dialog shown while the user account is being saved
     */
    public DialogFragment saveDialog;
    /**
     * Server resource manager listener.<br/>
     * Managed remote requests.
     */
    public ApiRequestListener requestListener = new ApiRequestListener() {
        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            // The message text is resolved up front but is only shown for errors other than
            // forbidden and not found.
            final String message = ExceptionResolver.resolveText(exception,
                    getContext(), R.string.error_universal);
            // Forbidden and not-found errors leave the screen through handleErrorCode instead of
            // showing a toast.
            if (exception instanceof ForbiddenException) {
                PostFragment.this.handleErrorCode(HttpURLConnection.HTTP_FORBIDDEN);
            } else if (exception instanceof NotFoundException) {
                handleErrorCode(HttpURLConnection.HTTP_NOT_FOUND);
            } else {
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
            // Stops the pull-to-refresh spinner on any failure, whichever request failed.
            if (binding.srlRefresh.isRefreshing()) {
                binding.srlRefresh.setRefreshing(false);
            }

            // like change failed: revert the local like state
            if (request.getRequestType() == ApiRequest.REST_STATUSES_CHANGE_LIKE) {
                // onLikeClick already flipped the like locally before sending. Toggling again
                // restores both the flag and the count, e.g. 5 to 6 and back to 5.
                PostFragment.this.toggleLike(post);
            }
        }

        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData) {
            // A finished account update only refreshes the current user and closes the save
            // dialog. The early return skips the spinner and loader updates below.
            if (request.getRequestType() == ApiRequest.REST_USER_UPDATE) {
                apiRequestManager.execute(ApiRequest.me(), null);
                PostFragment.this.dismissSaveDialog();
                return;
            } else if (request.getRequestType() == ApiRequest.REST_STATUSES_COMPLAIN) {
                Toast.makeText(getContext(),
                        getResources().getString(R.string.post_complain_reply),
                        Toast.LENGTH_LONG).show();
            } else {
                // Every other request first reloads the post from the local store, which the
                // request processing has presumably updated.
                try {
                    PostFragment.this.loadPost();
                    // A finished delete removes the post locally and leaves the screen, so
                    // showPost is not called for it.
                    if (request.getRequestType() == ApiRequest.REST_STATUSES_DELETE) {
                        PostFragment.this.deletePost();
                    } else {
                        if (request.getRequestType() == ApiRequest.REST_DELETE_COMMENT) {
                            // The comment id comes from the "uuid" value of the finished delete
                            // request. The comment is removed locally and the post's comment count
                            // is lowered before the post is redrawn.
                            deleteComment(UUID.fromString(request.getString("uuid")));
                        }
                        PostFragment.this.showPost();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            if (binding.srlRefresh.isRefreshing()) {
                binding.srlRefresh.setRefreshing(false);
            }

            // Makes the comment loader query again, so new, edited or deleted comments appear in
            // the list.
            if (postLoader != null) {
                postLoader.onContentChanged();
            }
        }
    };
    /**
     * Custom post view click listener.
     */
    public PostViewClickListener clickListener = new PostViewClickListener() {

        @Override
        public void onUserClick(User user) {
            Bundle bundle = new Bundle();
            bundle.putInt("user_id", user.getId());
            ProfileActivity.Make(getActivity(), ProfileActivity.Profile.USER_ABOUT, bundle);
        }

        @Override
        public void onVideoClick(Video video) {
            try {
                // Tries the video app's vnd.youtube scheme with the video's id first.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("vnd.youtube:" + video.getTubeId()));
                getActivity().startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                // No activity handles that scheme, so the video's plain URI is opened instead, for
                // example in a browser.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(video.getUri()));
                getActivity().startActivity(intent);
            }
        }

        @Override
        public void onChildrenClick(Children children) {
            Bundle bundle = new Bundle();
            bundle.putInt("child_id", children.getId());
            bundle.putBoolean("FROM_POST", true);
            ProfileActivity.Make(getActivity(), ProfileActivity.Profile.CHILD_INFO, bundle);
        }

        @Override
        public void onShareClick(UUID postID) {
            sharePostLink(true);
        }

        @Override
        public void onTaskClick(Integer task, Integer child) {
            try {
                // If the viewer is not the author and the post is public, the child id from the
                // post is replaced by the viewer's last chosen child. The task result is then
                // looked up for that child.
                if (!post.getUser().getId().equals(preferenceManager.getUserAccount().getId()) &&
                        post.getIsPublic()) {
                    child = preferenceManager.getLastChildId();
                }
                TaskResult taskResult = taskResultDao.findTaskResult(task, child);
                // With no local task result there is nothing to show, so the click is ignored.
                if (taskResult == null) {
                    return;
                }
                Intent taskIntent = ViewTaskActivity.get(getActivity(), task, child);
                // An unreadable result sends the user to GoldActivity, carrying the task screen as
                // the return intent. The mode argument is 1 when the task has tag 2 and 0
                // otherwise.
                if (!taskResult.allowRead()) {
                    boolean isVideo = taskResult.getTask().isTag(2);
                    Intent intent = GoldActivity.get(getContext(), isVideo ? 1 : 0);
                    intent.putExtra("PurchaseActivity.PARAM_RETURN_INTENT", taskIntent);
                    taskIntent = intent;
                }
                startActivity(taskIntent);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFormClick(Integer formId, Integer childId) {
            Intent intent = ViewFormActivity.get(getActivity(), formId);
            startActivity(intent);
        }

        @Override
        public void onLikeClick(UUID postId) {
            // The request is built with the negated flag before toggleLike flips it, so it carries
            // the new like state. Example: userLiked false sends true, then the local count rises
            // by one.
            Request request = ApiRequest.statusesChangeLike(postId, !post.getUserLiked());
            toggleLike(post);
            apiRequestManager.execute(request, requestListener);
        }

        @Override
        public void onCommentClick(UUID postId) {
            // Moves the list selection using the adapter's comment count, so the list jumps toward
            // the end of the comments.
            binding.lvComm.setSelection(commentAdapter.getCount() - 1);
        }

        @Override
        public void onMenuClick(View view, final UUID postUuid) {
            PostMenu menu = new PostMenu(getActivity(), postUuid, view);
            menu.setOnPostMenuItemClickListener(new PostMenu.OnPostMenuItemClickListener() {
                @Override
                public void onEdit() {
                    // The post is re-read by uuid so the editor choice uses the stored mode. A
                    // missing post does nothing.
                    Post post = postDao.getPostByID(postUuid);
                    if (post == null) {
                        return;
                    }
                    Intent intent = null;
                    // Text and photo posts open the simple editor. The two milestone modes open
                    // the milestone editor with their own mode. Any other mode leaves intent null,
                    // so nothing starts.
                    switch (post.getPostMode()) {
                        case TEXT:
                        case PHOTO:
                            intent = UpdateStatusActivity.get(getActivity(), UpdateStatusActivity.Type.SIMPLE, postUuid, 0, null);
                            break;
                        case MILESTONE_HEIGHT:
                            intent = UpdateStatusActivity.get(getActivity(), UpdateStatusActivity.Type.MILESTONE,
                                    postUuid, 0, Post.Mode.MILESTONE_HEIGHT);
                            break;
                        case MILESTONE_WEIGHT:
                            intent = UpdateStatusActivity.get(getActivity(), UpdateStatusActivity.Type.MILESTONE,
                                    postUuid, 0, Post.Mode.MILESTONE_WEIGHT);
                            break;
                        default:
                            break;
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }

                @Override
                public void onComplain() {
                    Post post = postDao.getPostByID(postUuid);
                    if (post == null) {
                        return;
                    }
                    apiRequestManager.execute(ApiRequest.statusesComplain(postUuid), requestListener);
                }

                @Override
                public void onUnshare() {
                    try {
                        // The post is marked private locally and the list is refreshed before the
                        // server call, so the change shows at once.
                        PostFragment.this.post.setIsPublic(false);
                        postDao.update(PostFragment.this.post);
                        postLoader.onContentChanged();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    apiRequestManager.execute(ApiRequest.statusesTakeAwayShare(postUuid), requestListener);
                }

                @Override
                public void onDelete() {
                    // Recorded so that deletePost, run when the request finishes, deletes this
                    // post by id.
                    postId = postUuid;
                    apiRequestManager.execute(ApiRequest.statusesDelete(postUuid), requestListener);
                }
            });
            menu.show();
        }
    };
    /**
     * Scroll runnable helper.<br/>
     * Scrolls the comment list past the post header.
     */
    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable is posted to the list and may run before the header exists. Both null
            // checks make it do nothing in that case.
            if (postViewFactory == null) {
                return;
            }
            final View bottomPanel = postViewFactory.getBottomPanel();
            if (bottomPanel == null) {
                return;
            }
            // Scrolls by the header height minus the bottom panel and its bottom padding, so the
            // panel stays in view. Example: header 600, panel 80, padding 8 scrolls 512 px over 50
            // ms.
            int distance = postViewFactory.getHeight() - bottomPanel.getHeight() -
                    bottomPanel.getPaddingBottom();

            binding.lvComm.smoothScrollBy(distance, 50);
        }
    };

    /**
     * Check if the user has only an unverified email attached.
     *
     * @param manager user preference manager
     * @return true if email confirmation is required
     */
    public final boolean isEmailConfirmationRequired(PreferenceManager manager) {
        // True only when an email is stored, it is the only attached login, and the account's
        // email is not verified.
        return !manager.getUserEmail().isEmpty() && manager.isOnlyEmailAttached()
                && !manager.getUserAccount().isEmailVerified();
    }

    /**
     * Remove all cached notifications for current post id,
     * depends on notification type.
     */
    public final void clearPostNotifications() {
        // Clears cached like, new-post and new-comment notifications for this post, since the user
        // is now looking at it.
        clearNotifications(Notification.Type.like_new, postId);
        clearNotifications(Notification.Type.post_new, postId);
        clearNotifications(Notification.Type.comment_new, postId);
    }

    /**
     * Delete comment, decrease post comments count
     * and update different local data sources.
     *
     * @param commentId {@link Comment} id
     */
    public final void deleteComment(UUID commentId) {
        try {
            // The post's comment count is lowered by one before the local rows and the post are
            // saved.
            Comment comment = commentDao.getCommentById(commentId);
            post.setNcomm(post.getNcomm() - 1);
            commentDao.delete(comment);
            commentDao.update(comment);
            postDao.update(post);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delete post object from local data source
     * and leave the current screen.
     *
     * @throws SQLException on local data source failure
     */
    public final void deletePost() throws SQLException {
        // Also called for a deletion the user started from the menu. onBackPressed then closes the
        // screen.
        postDao.deleteById(postId);
        postLoader.onContentChanged();
        getActivity().onBackPressed();
    }

    /**
     * Request comments to server
     */
    public final void requestComments() {
        apiRequestManager.execute(ApiRequest.commentList(postId), requestListener);
    }

    /**
     * Make API request with sharing value.
     * If shared set to true, post will be shared with user friends
     * otherwise post will not be shared.
     *
     * @param shared post share value
     */
    public final void sharePost(boolean shared) {
        apiRequestManager.execute(ApiRequest.statusesShare(postId, shared), requestListener);
    }

    /**
     * Request current post from server.
     */
    public final void requestPost() {
        apiRequestManager.execute(ApiRequest.statusesShow(postId), requestListener);
    }

    /**
     * Inflate post footer view
     *
     * @return inflated footer view
     */
    public final View inflateFooterView() {
        // Each call inflates a new footer and replaces the field, which the next setupCommentList
        // removes from the list.
        commentFooterView = View.inflate(getActivity(), R.layout.fr_post_comment_footer, null);
        return commentFooterView;
    }

    /**
     * Inflate post header view
     *
     * @return inflated header view
     */
    public final View inflateHeaderView() {
        // The view factory is chosen by the post's mode, so post must already hold a mode here.
        // The bottom panel is cast to RelativeLayout to give it a white background.
        postViewFactory = PostViewFactory.get(getActivity(), post.getPostMode());
        ((RelativeLayout) postViewFactory.getBottomPanel()).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        // Converts 8 dp to pixels for the left, top and right padding. For example, at density 2.0
        // this gives 16 px. The bottom padding stays 0.
        Float px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()
        );
        postViewFactory.setPadding(px.intValue(), px.intValue(), px.intValue(), 0);
        return postViewFactory;
    }

    /**
     * Setup different view listeners,
     * list colorScheme, comments list settings and refresh scheme.
     */
    public final void setupViews() {
        binding.btnPostComm.setOnClickListener(this);
        // The item click listener feeds onItemClick, which maps list positions past the header to
        // comments.
        binding.srlRefresh.setColorScheme();
        binding.lvComm.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.geyser_background));
        binding.lvComm.setDivider(null);
        binding.lvComm.setDividerHeight(0);
        binding.lvComm.setOnItemClickListener(this);
    }

    /**
     * Check if the user's share rate is set to "yes"
     *
     * @return share rate status
     */
    public final boolean isShareRateYes() {
        // Compares with the literal "yes"; any other share rate, including a different case, gives
        // false.
        return preferenceManager.getUserAccount().getShareRate().equals("yes");
    }

    /**
     * Show required dialog
     *
     * @param emailNotAuth whether the post is the first status
     * @param hasTaskId    whether the post was opened from a task
     */
    public final void showRequiredDialog(boolean emailNotAuth, boolean hasTaskId) {
        // Email confirmation wins over every other dialog, but only when the post was opened from
        // a task. It also stops the keyboard from opening.
        if (isEmailConfirmationRequired(preferenceManager) && hasTaskId) {
            keyboardPending = false;
            showConfirmEmailDialog();
        } else {
            UserAccount userAccount = preferenceManager.getUserAccount();
            // For a task post opened from a task, the user is asked each time or the post is
            // shared at once, depending on the account settings. The keyboard is suppressed in
            // both cases.
            if (post.getTask() != null && hasTaskId) {
                if (userAccount.isAlwaysAskShare()) {
                    showShareStatusDialog();
                } else if ("yes".equals(userAccount.getShareRate())) {
                    sharePost(true); //share always
                }
                keyboardPending = false;
            } else if (emailNotAuth) {
                showShareDialog();
            }
        }
    }

    /**
     * Scroll the comment list to the bottom.
     */
    public final void scrollComments() {
        // Posted to the list's queue so it runs after layout, when the header height is known.
        binding.lvComm.post(scrollRunnable);
    }

    /**
     * If the post is not found or forbidden,
     * open the no access screen and leave the current one.
     *
     * @param errorCode request error code
     */
    public final void handleErrorCode(int errorCode) {
        // Only 404 and 403 open the no-access screen. Other codes are ignored.
        if (errorCode == HttpURLConnection.HTTP_NOT_FOUND ||
                errorCode == HttpURLConnection.HTTP_FORBIDDEN) {
            NoAccessActivity.Make(getActivity(),
                    errorCode,
                    NoAccessActivity.ErrorType.POST,
                    false);
            getActivity().onBackPressed();
        }
    }

    /**
     * Show email confirm dialog to user
     */
    public final void showConfirmEmailDialog() {
        SocialConfirmEmailDialogFragment dialogFragment = new SocialConfirmEmailDialogFragment();
        // The host activity must be a ViewPostActivity, because its social network manager is
        // handed to the dialog.
        dialogFragment.setSocialNetworkManager(((ViewPostActivity) getActivity()).getSocialNetworkManager());
        dialogFragment.setOnEmailConfirmListener(this);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(dialogFragment, "confirm email dialog")
                .commitAllowingStateLoss();
    }

    /**
     * Show share dialog to user
     */
    public final void showShareDialog() {
        // Skips the dialog when the fragment is detached or the activity is closing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        new AlertDialog.Builder(getActivity(), R.style.ThemeAppDialog)
                .setMessage(getString(R.string.post_share_with_friends))
                .setCancelable(true)
                .setNegativeButton(R.string.post_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.post_i_do, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Show share status dialog fragment to user
     */
    public final void showShareStatusDialog() {
        ShareStatusDialogFragment shareStatusDialog = new ShareStatusDialogFragment();
        // The dialog reports back through onShare, which this fragment implements.
        shareStatusDialog.setOnDismissDialogListener(this);
        getChildFragmentManager().
                beginTransaction().
                add(shareStatusDialog, "share_statuses_dialog_fragment").
                commitAllowingStateLoss();
    }

    /**
     * Setup and refresh <code>lvComm</code> view.<br/>
     * Add inflated header and footer view to comment list.
     * Bind needed data and post click listeners.
     */
    public final void setupCommentList() {
        // The adapter is detached first so the header and footer can be swapped, then it is set
        // again below.
        binding.lvComm.setAdapter(null);
        // Old views are removed only when both exist, that is, on a rebuild after the first setup.
        if (postViewFactory != null && commentFooterView != null) {
            binding.lvComm.removeHeaderView(postViewFactory);
            binding.lvComm.removeFooterView(commentFooterView);
        }
        binding.lvComm.addHeaderView(inflateHeaderView());
        // The footer is added as not selectable, so taps on it reach no item logic.
        binding.lvComm.addFooterView(inflateFooterView(), null, false);
        bindPostView();
        binding.lvComm.setAdapter(commentAdapter);
        // Each rebuild also asks the server for a fresh comment list.
        requestComments();
    }

    /**
     * Set post object to view factory, add click listener
     */
    public final void bindPostView() {
        if (postViewFactory == null) {
            return;
        }
        // Does nothing until setupCommentList has built a factory.
        postViewFactory.setPost(post, true, true, true);
        postViewFactory.setPostListener(clickListener);
    }

    /**
     * Try to load current {@link Post} object from local data resource
     * Refresh {@link Post} object.
     */
    public final void loadPost() {
        try {
            Post localPost = postDao.queryForId(postId);
            // Keeps the current post when the stored row is missing or has no mode, so a loaded
            // post is not replaced by an empty stub.
            post = localPost == null || localPost.getPostMode() == null ? post : localPost;
            // Re-reads the chosen object's fields from the local store.
            postDao.refresh(post);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * If view factory object exist
     * update post data and refresh view
     * otherwise add view to container.
     */
    public final void refreshPostView() {
        if (postViewFactory == null) {
            setupCommentList();
        } else {
            bindPostView();
        }
    }

    /**
     * Load post object from local data source.
     * and show information to user.
     */
    public final void showPost() {
        // A post missing from the local store at this point is treated as not found and opens the
        // no-access screen.
        post = postDao.getPost(postId);
        if (post == null) {
            handleErrorCode(HttpURLConnection.HTTP_NOT_FOUND);
        } else {
            refreshPostView();
            showHint();
        }
    }

    /**
     * Get text from edit box and send it as a new comment.
     */
    public final void sendComment() {
        String comment = binding.edtComm.getText().toString().trim();
        // Always-scroll transcript mode makes the list follow the new comment when it arrives.
        binding.lvComm.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        // Whitespace-only text sends nothing, but the keyboard is still hidden.
        if (!comment.isEmpty()) {
            // The comment id is generated on the device and sent with the request.
            UUID commentId = UUID.randomUUID();
            Request request = ApiRequest.commentUpdate(comment, postId, commentId);
            apiRequestManager.execute(request, requestListener);
            binding.edtComm.setText("");
        }
        hideKeyboard();
    }

    /**
     * Toggle the user like of the post, update like count
     * and refresh post header view.
     *
     * @param postSource current post object
     */
    public final void toggleLike(Post postSource) {
        try {
            Post localPost = postSource;
            boolean liked = localPost.getUserLiked();
            // Example: liked with 5 likes becomes not liked with 4. Unliked with 5 becomes liked
            // with 6.
            if (liked) {
                localPost.setNlike(localPost.getNlike() - 1);
            } else {
                localPost.setNlike(localPost.getNlike() + 1);
            }
            localPost.setUserLiked(!localPost.getUserLiked());
            postDao.update(localPost);
            refreshPostView();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Share text with friends
     *
     * @param forResult open in request mode or not
     */
    public final void sharePostLink(boolean forResult) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, post.getPostLink());
        sharingIntent.setType("text/plain");
        // Request code 1 brings the user back through onActivityResult, which then sends the share
        // request. The other mode starts the chooser without any follow-up.
        if (forResult) {
            startActivityForResult(Intent.createChooser(sharingIntent, getResources().getText(R.string.post_share_to)), 1);
        } else {
            startActivity(Intent.createChooser(sharingIntent, getResources().getText(R.string.post_share_to)));
        }
    }

    /**
     * Show successful email confirmation dialog
     */
    public final void showEmailConfirmedDialog() {
        new AlertDialog.Builder(getActivity(), R.style.ThemeAppDialog)
                .setMessage(R.string.email_auth_finish)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * Drawing the correct hint in post
     */
    public final void showHint() {
        // A post is foreign when it has an author who is not the current user.
        boolean foreignPost = post.getUser() != null && !post.getUser().getId().equals(preferenceManager.getUserId());
        // On a foreign post whose like hint is not yet done, the hint is shown instead of the
        // keyboard, unless it was already displayed. In that case neither is shown.
        if (foreignPost && !preferenceManager.isHintShown("HINT_LIKE")) {
            if (!preferenceManager.isHintDisplayed("HINT_LIKE")) {
                // Anchors the like hint to the post view's like counter.
                HintHelper.showHint(getActivity(),
                        postViewFactory.getTvLike(), "HINT_LIKE", 150);
            }
        } else {
            showKeyboard();
        }
    }

    /**
     * Hide current keyboard from view
     */
    public final void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(binding.edtComm.getWindowToken(), 0, null);
    }

    /**
     * Show saving dialog to user
     */
    public final void showSaveDialog() {
        // A detached fragment has no child fragment manager to host the dialog.
        if (getActivity() == null) {
            return;
        }
        saveDialog = new SaveDialogFragment();
        saveDialog.setCancelable(false);
        getChildFragmentManager().beginTransaction().add(saveDialog, "user_account_save_dialog").commitAllowingStateLoss();
    }

    /**
     * Dismiss saving dialog from view.
     */
    public final void dismissSaveDialog() {
        // Nothing to close if the dialog was never shown or the fragment is detached.
        if (saveDialog == null || getActivity() == null) {
            return;
        }
        saveDialog.dismissAllowingStateLoss();
    }

    /**
     * Make request to server and update user share rate.
     */
    public final void updateShareRate() {
        // The account object is changed to "yes" before the request is sent. The save dialog stays
        // until requestListener handles REST_USER_UPDATE.
        UserAccount account = preferenceManager.getUserAccount();
        account.setShareRate("yes");
        apiRequestManager.execute(ApiRequest.userUpdate(account, "", ""), requestListener);
        showSaveDialog();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        preferenceManager = PreferenceManager.getInstance(getActivity());

        boolean emailNotAuth = false;
        boolean hasTaskId = false;
        Bundle args = getArguments();

        // Saved state takes priority over the launch arguments after recreation.
        if (savedInstanceState != null) {
            postId = (UUID) savedInstanceState.getSerializable("PARAM_POST_ID");
            emailNotAuth = savedInstanceState.getBoolean("FIRST_STATUS");
            hasTaskId = savedInstanceState.getBoolean("IS_FROM_TASK");
        } else if (args != null) {
            postId = (UUID) args.getSerializable("PARAM_POST_ID");
            emailNotAuth = args.getBoolean("FIRST_STATUS", false);
            hasTaskId = args.getBoolean("IS_FROM_TASK", false);
        }

        apiRequestManager = ApiRequestManager.get();
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a real post id the screen cannot show anything. The method returns before the
        // DAOs are set, which onResume checks through postDao.
        if (postId == null || Const.EMPTY_UUID.equals(postId)) {
            navigateToUpIfTaskRoot();
            return;
        }

        try {
            postDao = HelperFactory.getHelper().getPostDao();
            commentDao = HelperFactory.getHelper().getCommentDao();
            taskResultDao = HelperFactory.getHelper().getTaskResultDao();
            // The adapter starts from a query over the comment table. The loader later supplies
            // the post's own comments.
            commentAdapter = new CommentAdapter(getActivity(),
                    commentDao.queryBuilder().prepare());

            post = postDao.queryForId(postId);

            // A post that is not synced yet gets a stub with only its id. Its null mode makes the
            // code below fetch it from the server.
            if (post == null) {
                //post is not synchronized with server yet. create stub for now
                post = new Post();
                post.setId(postId);
            }
        } catch (SQLException e) {
            // Local store failures are fatal here, because every later step needs the DAOs.
            throw new RuntimeException(e);
        }


        // The list header needs a post mode, so it is built now only for a fully stored post.
        // Otherwise it is built when requestListener's showPost runs.
        if (post.getPostMode() == null) {
            requestPost();
        } else {
            setupCommentList();
        }

        if (args != null && args.getString("NOTIFICATION_INTENT_TYPE") != null) {
            String notificationType = getArguments().getString("NOTIFICATION_INTENT_TYPE");
            Notification.Type type = Notification.parseType(notificationType);
            // Opening from a new-comment notification keeps the list scrolled to the newest
            // comment. A like notification refetches the post and suppresses the keyboard.
            switch (type) {
                case comment_new:
                    binding.lvComm.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    break;
                case like_new:
                    keyboardPending = false;
                    requestPost();
                    break;
                default:
                    break;
            }
        }

        // Loader id 5 must match the check in onLoadFinished.
        postLoader = getLoaderManager().initLoader(5, null, this);

        clearPostNotifications();


        // Runs last, after the post, list and loader are set up.
        showRequiredDialog(emailNotAuth, hasTaskId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 1 is the share chooser from sharePostLink. It shares with friends only if the user's
            // rate is "yes" and the post was opened from a task, and it needs the launch arguments
            // to be present.
            case 1:
                sharePost(isShareRateYes() && getArguments().getBoolean("IS_FROM_TASK", false));
                break;
            // 2 is the comment editor from onItemClick. The list is rebuilt to show the edited
            // comment.
            case 2:
                setupCommentList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPostComm:
                sendComment();
                break;
            default:
                break;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        try {
            // The cursor covers only this post's comments. A query build failure returns null
            // instead of a loader.
            return commentDao.getSupportSQLCursorLoader(getActivity(), commentDao.getCommentsByPostId(postId));
        } catch (SQLException e) {
            return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fr_post, container, false);
        return binding.getRoot();
    }

    @Override
    public void onEmailConfirmed() {
        showEmailConfirmedDialog();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long idlng) {
        // Position 0 is the post header, so it has no comment. Example: position 3 maps to adapter
        // item 2.
        if (position < 1) {
            return;
        }
        final Comment comment = commentAdapter.getObjItem(position - 1);
        final boolean isMyComment = comment.getUser().getId().equals(preferenceManager.getUserId());

        // The menu opens only for the user's own comments or when the post allows deletion.
        if (!post.getAllowDelete() && !isMyComment) {
            return;
        }

        CommentMenu menu = new CommentMenu(getActivity(), isMyComment, view);
        menu.setOnPostMenuItemClickListener(new CommentMenu.OnCommentMenuItemClickListener() {
            @Override
            public void onEdit() {
                Intent intent = CommentActivity.get(getActivity(), comment.getId());
                // Request code 2 rebuilds the list when the editor returns.
                startActivityForResult(intent, 2);
            }

            @Override
            public void onDelete() {
                apiRequestManager.execute(ApiRequest.commentDelete(comment.getId()), requestListener);
            }
        });
        menu.show();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Passing a null cursor empties the adapter.
        onLoadFinished(loader, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == 5) {
            commentAdapter.swapCursor(data);
            // The scroll past the header happens only on the first delivery. Later deliveries
            // leave the user's scroll position alone.
            if (!dataLoaded) {
                dataLoaded = true;
                scrollComments();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register in onResume, so upload events arrive only while the fragment is
        // resumed.
        EventBusProvider.safeUnregister(this);
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped by requestListener when a request finishes or fails.
        binding.srlRefresh.setRefreshing(true);
        requestPost();
        requestComments();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusProvider.get().register(this);
        // postDao is null when onActivityCreated returned early without a post id.
        if (postDao == null) {
            return;
        }
        loadPost();

        // A stub without a mode cannot be drawn yet.
        if (post == null || post.getPostMode() == null) {
            return;
        }
        refreshPostView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        outState.putSerializable("PARAM_POST_ID", postId);
        // Stored as false so a recreated screen does not repeat the first-status share dialog.
        outState.putBoolean("FIRST_STATUS", false);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onShare(boolean rate) {
        // Called from ShareStatusDialogFragment. The post is always shared. rate also saves "yes"
        // as the user's default, and a chooser then offers the link to other apps.
        sharePost(true); //share always
        if (rate) {
            updateShareRate();
        }
        sharePostLink(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        binding.srlRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        hideKeyboard();
        // Detaches requestListener from the manager and cancels a pending scroll, so no callbacks
        // reach a stopped fragment.
        apiRequestManager.removeListener(requestListener);
        binding.srlRefresh.setOnRefreshListener(null);
        binding.lvComm.removeCallbacks(scrollRunnable);
    }

    @Subscribe
    public void onUploadDone(UploadSuccessEvent event) {
        // Only uploads for this post trigger a reload and redraw.
        if (event.postId.equals(post.getId())) {
            loadPost();
            refreshPostView();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    /**
     * Show keyboard to user if current settings not block it.
     */
    public void showKeyboard() {
        // The keyboard opens only for a post whose comments collection is loaded.
        if (post == null || post.getComments() == null) {
            return;
        }
        // It opens only while still pending and when the post has no local comments. Clearing the
        // flag makes this happen at most once.
        if (keyboardPending && commentDao.countOf(postId) == 0) {
            keyboardPending = false;
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            binding.edtComm.requestFocus();
        }
    }
}
