/*
 * Base card for a post that is still uploading or failed to upload, drawn half transparent with an
 * overlay holding reload and delete buttons and a progress bar. The constructor runs initLayout.
 * It inflates the base layout, asks the subclass for optional header and content views through the
 * abstract hooks, then shows the state matching the upload's status. Retry saves the status as
 * uploading and starts PostService with the upload. Delete removes the upload and its media from
 * the database and posts an UploadSuccessEvent.
 */
package com.gartavio.android.view.upload;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gartavio.android.R;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.bus.EventBusProvider;
import com.gartavio.android.data.bus.event.upload.UploadSuccessEvent;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.Upload;
import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.service.PostService;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.view.drawee.DraweeView;
import com.gartavio.android.view.drawee.RoundedDraweeView;

import java.sql.SQLException;

public abstract class UploadView extends FrameLayout {

    public Upload upload;
    public boolean showChild;

    public ImageButton reloadButton;
    public ImageButton deleteButton;
    public ProgressBar progressBar;

    public TextView authorNameView;
    public DraweeView authorAvatarView;
    public TextView childNameView;
    public RoundedDraweeView childAvatarView;

    public OnClickListener retryClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            retryUpload();
        }
    };

    public OnClickListener deleteClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            deleteUpload();
        }
    };

    /**
     * initLayout runs inside this constructor, so subclass hooks execute before subclass
     * constructors continue. Subclass fields must not have initializers: those run after super
     * returns and would overwrite values the hooks assigned.
     */
    public UploadView(Context context, Upload upload, boolean showChild) {
        super(context);
        this.upload = upload;
        this.showChild = showChild;
        initLayout();
    }

    public final void inflateBaseLayout() {
        inflate(getContext(), R.layout.upload_view_layout_base, this);

        FrameLayout baseLayout = (FrameLayout) findViewById(R.id.flItemRoot);
        baseLayout.setAlpha(0.5f);

        FrameLayout uploadLayout = (FrameLayout) findViewById(R.id.flUpload);
        uploadLayout.setVisibility(VISIBLE);

        // An empty click listener makes the overlay consume taps, so they do not reach the views
        // beneath it.
        uploadLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing
            }
        });

        reloadButton = (ImageButton) findViewById(R.id.ibReload);
        reloadButton.setOnClickListener(retryClickListener);

        deleteButton = (ImageButton) findViewById(R.id.ibDelete);
        deleteButton.setOnClickListener(deleteClickListener);

        progressBar = (ProgressBar) findViewById(R.id.pbProgress);
    }

    public final void showChildViews() {

        childNameView = (TextView) findViewById(R.id.tvNameChild);
        childNameView.setVisibility(VISIBLE);

        childAvatarView = (RoundedDraweeView) findViewById(R.id.ivAvatarChild);
        childAvatarView.setVisibility(VISIBLE);
    }

    public void deleteUpload() {

        try {
            // The upload row is deleted before its media rows. If the first delete throws, the
            // media delete and the event are both skipped.
            HelperFactory.getHelper().getUploadDao().delete(upload);
            HelperFactory.getHelper().getUploadMediaDao().deleteMediaByUploadId(upload.getId());
            postSuccessEvent();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void setFailUploadStatus() {

        progressBar.setVisibility(GONE);
        reloadButton.setVisibility(VISIBLE);
        deleteButton.setVisibility(VISIBLE);
    }

    public final void postSuccessEvent() {
        EventBusProvider.get().post(new UploadSuccessEvent(false, upload.getId(), upload.getPostId(), upload.getTaskId()));
    }

    public void retryUpload() {

        // The status is saved before the service starts. A save failure is only printed, and the
        // service still starts with the in-memory upload, passed as an Intent extra under
        // "upload_item".
        upload.setStatus(Upload.Status.UPLOADING);

        try {
            HelperFactory.getHelper().getUploadDao().createOrUpdate(upload);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        setUploadingStatus();

        Intent intent = new Intent(getContext(), PostService.class);
        intent.putExtra("upload_item", upload);
        getContext().startService(intent);
    }

    public final void updateStatus() {

        // Statuses other than UPLOADING and FAIL_UPLOAD leave the buttons and progress bar as they
        // are.
        switch (upload.getStatus()) {
            case UPLOADING:
                setUploadingStatus();
                break;
            case FAIL_UPLOAD:
                setFailUploadStatus();
                break;
        }
    }

    public Upload getUpload() {
        return upload;
    }

    public View initBaseHeaderLayout() {
        return inflate(getContext(), R.layout.post_view_user_header, null);
    }

    public void onInitBaseHeaderLayout() {
        authorNameView = (TextView) findViewById(R.id.tvNameAuthor);
        authorAvatarView = (DraweeView) findViewById(R.id.ivAvatarAuthor);
    }

    /**
     * Needs onInitBaseHeaderLayout to have run first. Child views are shown only when showChild is
     * set and the child id resolves; a lookup failure leaves them untouched, like a missing child.
     */
    public void setBaseHeader() {
        PreferenceManager preferenceManager = PreferenceManager.getInstance(getContext());
        UserAccount userAccount = preferenceManager.getUserAccount();

        authorNameView.setText(userAccount.getUsername());
        int postAvatarResource = ImageUtils.getPostAvatarResource(userAccount.getGender());
        authorAvatarView.setUri(userAccount.getAvatarMiddle(), postAvatarResource);

        Children child = null;

        try {
            child = HelperFactory.getHelper().getChildrenDao().getChildren(upload.getChildId());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (showChild && child != null) {
            showChildViews();

            childNameView.setText(child.getName());
            childAvatarView.setUri(child.getAvatarSmall(), ImageUtils.getAvatarResource(child.getGender()));
        }
    }

    /**
     * Replaces the upload and refreshes only the status controls; the header and content are not
     * rebuilt.
     */
    public void setUpload(Upload upload) {
        this.upload = upload;
        updateStatus();
    }

    public void setUploadingStatus() {

        reloadButton.setVisibility(GONE);
        deleteButton.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    // View

    public final void initLayout() {

        inflateBaseLayout();

        // The header is attached before onInitHeaderLayout so its findViewById calls can find the
        // header views; a null header hides the slot. The content slot follows the same rule.
        FrameLayout headerLayout = (FrameLayout) findViewById(R.id.flHeader);
        headerLayout.removeAllViews();

        View header = initHeaderLayout();

        if (header != null) {
            headerLayout.addView(header);
            onInitHeaderLayout();
        } else {
            headerLayout.setVisibility(GONE);
        }

        FrameLayout contentLayout = (FrameLayout) findViewById(R.id.flContent);
        contentLayout.removeAllViews();

        View content = initContentLayout();

        if (content != null) {
            contentLayout.addView(content);
            onInitContentLayout();
        } else {
            contentLayout.setVisibility(GONE);
        }

        // Runs last, after inflateBaseLayout has set up the buttons and progress bar that the
        // status setters use.
        updateStatus();
    }

    /**
     * The hooks are called in the order initHeaderLayout, onInitHeaderLayout, initContentLayout,
     * onInitContentLayout; an on hook is skipped when its view is null.
     */
    public abstract View initHeaderLayout();
    public abstract void onInitHeaderLayout();
    public abstract View initContentLayout();
    public abstract void onInitContentLayout();
    public abstract void setProgress(int progress, int count);
}
