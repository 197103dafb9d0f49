package com.gartavio.android.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gartavio.android.Const;
import com.gartavio.android.R;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.bus.event.upload.UploadFailedEvent;
import com.gartavio.android.data.bus.event.upload.UploadSuccessEvent;
import com.gartavio.android.data.model.post.Post;
import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.fragment.UpdateStatusesMilestoneFragment;
import com.gartavio.android.fragment.UpdateStatusesPhotoFragment;
import com.gartavio.android.utils.TintColorUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.UUID;

/**
 * Writes or edits a post: text and photos (UpdateStatusesPhotoFragment) for SIMPLE and
 * PHOTO_SELECT, a height or weight measurement (UpdateStatusesMilestoneFragment) for MILESTONE.
 * The fragments save an Upload and start PostService; a post for a task keeps this screen behind
 * the pre-loader until the upload ends, then opens the new post.
 */
public class UpdateStatusActivity extends GartavioAuthorizedActivity {

    /**
     * Sent as a Serializable extra; MILESTONE opens the milestone fragment, the other two open the
     * photo fragment.
     */
    public enum Type {
        SIMPLE, MILESTONE, PHOTO_SELECT
    }

    /**
     * While visible, a post for a task counts as waiting for its upload, since
     * isWaitingForTaskPost reads this visibility.
     */
    public View preLoader;

    /**
     * A new post for the last selected child.
     */
    public static Intent get(Context context, Type type, @Nullable Post.Mode mode) {
        // EMPTY_UUID with task 0 means a new post tied to no task; no PARAM_CHILD_ID extra is set
        // here.
        return get(context, type, Const.EMPTY_UUID, 0, mode);
    }

    /**
     * A new post for the given child.
     */
    public static Intent get(Context context, Type type, @Nullable Post.Mode mode, int childId) {
        Intent intent = get(context, type, mode);
        // Same key that ViewTaskActivity puts when it opens this screen for its child.
        intent.putExtra("PARAM_CHILD_ID", childId);
        return intent;
    }

    /**
     * Edits the post postId, or writes a new one when it is EMPTY_UUID; taskId above 0 ties the
     * post to that task.
     */
    public static Intent get(Context context, Type type, @Nullable UUID postId, int taskId, @Nullable Post.Mode mode) {
        Intent intent = new Intent(context, UpdateStatusActivity.class);
        intent.putExtra("PARAM_POST_TYPE", type);
        // A null postId is stored as EMPTY_UUID, so isNewPost treats it as a new post.
        intent.putExtra("PARAM_POST_ID", postId != null ? postId : Const.EMPTY_UUID);
        intent.putExtra("PARAM_TASK_ID", taskId);
        // Without a mode the key is left out entirely instead of holding null.
        if (mode != null) {
            intent.putExtra("param_post_mode", mode);
        }
        return intent;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.ac_fragment_host);
        setSupportActionBar(findViewById(R.id.toolbar));
        updateStatusAndActionBarColor(TintColorUtils.ColorType.CHILDREN);
        preLoader = findViewById(R.id.flPreLoader);

        // On recreation the fragment manager restores the fragment itself; replacing it here would
        // throw away its state.
        if (savedInstanceState == null) {
            Fragment fragment = getPostType() == Type.MILESTONE
                    ? new UpdateStatusesMilestoneFragment()
                    : new UpdateStatusesPhotoFragment();
            fragment.setArguments(createFragmentArguments());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    @NonNull
    public final Type getPostType() {
        // A missing or unreadable type falls back to SIMPLE, which opens the photo fragment.
        Type type = (Type) getIntent().getSerializableExtra("PARAM_POST_TYPE");
        return type != null ? type : Type.SIMPLE;
    }

    public final boolean isNewPost() {
        // Only EMPTY_UUID counts as new; an intent with no PARAM_POST_ID is not a new post,
        // because equals(null) is false.
        return Const.EMPTY_UUID.equals(getIntent().getSerializableExtra("PARAM_POST_ID"));
    }

    /**
     * The extras become the fragment's arguments. CAMERA_RESULT arrives as a file path from the
     * photo fragment's return intent (after the Gold paywall) and is read there as a Uri.
     */
    @NonNull
    public final Bundle createFragmentArguments() {
        Intent intent = getIntent();
        // A copy, so changes to the arguments leave the intent's extras as they are. The type is
        // put again so the SIMPLE default is in the arguments even when the extra is missing.
        Bundle args = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        args.putSerializable("PARAM_POST_TYPE", getPostType());
        String cameraPath = intent.getStringExtra("CAMERA_RESULT");
        if (cameraPath != null) {
            args.putParcelable("CAMERA_RESULT", cameraPath.contains("://")
                    ? Uri.parse(cameraPath)
                    : Uri.fromFile(new File(cameraPath)));
        }
        return args;
    }

    /**
     * True for the first new post on this device (then remembered), passed to PostService as
     * FIRST_STATUS so that the upload result can offer sharing.
     */
    public boolean checkFirstStatusMade() {
        PreferenceManager preferenceManager = PreferenceManager.getInstance(this);
        // Edits never count. The flag is set before returning true, so every later call returns
        // false even if this post is never uploaded.
        if (!isNewPost() || preferenceManager.isHintShown("first_status_made")) {
            return false;
        }
        preferenceManager.setIsHintShown("first_status_made");
        return true;
    }

    /**
     * True only the first time a measurement is entered on this device, when the milestone screen
     * explains the units setting.
     */
    public boolean checkFirstVisit() {
        PreferenceManager preferenceManager = PreferenceManager.getInstance(this);
        // The flag is set on the first call, so only one call ever gets true.
        if (preferenceManager.isHintShown("FIRST_MILESTONE_VISIT")) {
            return false;
        }
        preferenceManager.setIsHintShown("FIRST_MILESTONE_VISIT");
        return true;
    }

    public void startPreLoader() {
        preLoader.setVisibility(View.VISIBLE);
    }

    public void stopPreLoader() {
        preLoader.setVisibility(View.GONE);
    }

    public final boolean isWaitingForTaskPost() {
        // preLoader is null before onCreateActivity, and task 0 (no task) never waits.
        return preLoader != null && preLoader.getVisibility() == View.VISIBLE
                && getIntent().getIntExtra("PARAM_TASK_ID", 0) > 0;
    }

    /**
     * A post for a task does not close the photo screen on Done; once it is uploaded, the post
     * opens with the task's share prompts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadSuccess(UploadSuccessEvent event) {
        // The task check ignores uploads of other posts that finish while this screen waits.
        if (isWaitingForTaskPost() && event.taskId == getIntent().getIntExtra("PARAM_TASK_ID", 0)) {
            // The last argument marks the post as opened from a task.
            startActivity(ViewPostActivity.Make(this, event.postId, event.isFirstStatus, true));
            // Finished so that back from the post does not return to the finished editor.
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadFailed(UploadFailedEvent event) {
        // Uploads this screen is not waiting for show nothing here. Hiding the pre-loader lets the
        // user try again.
        if (isWaitingForTaskPost()) {
            stopPreLoader();
            Toast.makeText(this, event.errorMessage != null ? event.errorMessage : getString(R.string.error_universal), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back and up both go through navigateToUpIfTaskRoot, so they behave the same.
        navigateToUpIfTaskRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            navigateToUpIfTaskRoot();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
