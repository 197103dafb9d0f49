package com.gartavio.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.gartavio.android.R;
import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.fragment.PostFragment;
import com.gartavio.android.framework.social.SocialNetworkHelper;
import com.gartavio.android.framework.social.SocialNetworkManager;
import com.gartavio.android.utils.TintColorUtils;

import java.util.UUID;

/**
 * A post with its comments (PostFragment). Opened from the timeline and news, and for the link
 * gartavio://post/&lt;uuid&gt; of a notification by DispatchActivity, which adds the notification's
 * NOTIFICATION_INTENT_ID and NOTIFICATION_INTENT_TYPE. The extras are PostFragment's arguments
 * (PARAM_POST_ID, FIRST_STATUS, IS_FROM_TASK, NOTIFICATION_INTENT_TYPE).
 */
public class ViewPostActivity extends GartavioAuthorizedActivity {

    /**
     * The manager fragment is looked up by this tag, so it must stay the same for a recreated
     * activity to find the existing instance.
     */
    public static final String SOCIAL_NETWORK_TAG = "SOCIAL_NETWORK_TAG";

    /**
     * Filled lazily by getSocialNetworkManager; null until then.
     */
    public SocialNetworkManager socialNetworkManager;

    public static Intent Make(Context context, UUID postId, boolean firstStatus, boolean isFromTask) {
        Intent intent = new Intent(context, ViewPostActivity.class);
        intent.putExtra("PARAM_POST_ID", postId);
        intent.putExtra("FIRST_STATUS", firstStatus);
        intent.putExtra("IS_FROM_TASK", isFromTask);
        return intent;
    }

    /**
     * The manager fragment is kept under a tag, so the confirm-e-mail dialog of PostFragment and
     * the results forwarded from onActivityResult reach the same instance.
     */
    public SocialNetworkManager getSocialNetworkManager() {
        if (socialNetworkManager == null) {
            socialNetworkManager = SocialNetworkHelper.socialManagerInFragmentManager(getSupportFragmentManager(), SOCIAL_NETWORK_TAG);
        }
        return socialNetworkManager;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.ac_fragment_host);
        setSupportActionBar(findViewById(R.id.toolbar));
        setTitle(getString(R.string.view_post_title));
        updateStatusAndActionBarColor(TintColorUtils.ColorType.CHILDREN);
        // Created here rather than on first use, because onActivityResult forwards results only
        // while the field is set, including after recreation.
        getSocialNetworkManager();

        if (savedInstanceState == null) {
            PostFragment fragment = new PostFragment();
            // The extras go to PostFragment unchanged; without extras it gets an empty Bundle.
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The social SDKs report sign-in results to the activity.
        if (socialNetworkManager != null) {
            socialNetworkManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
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
