package com.gartavio.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.fragment.profile.BaseChildProfileFragment;
import com.gartavio.android.fragment.profile.BaseUserProfileFragment;

/**
 * A child's profile (info, chart, relatives) or a user's profile (about, kids, badges). The
 * profile fragment brings its own toolbar and tabs; the extras are its arguments: "child_id",
 * optional "FROM_POST" and "PARAM_TAB" for a child, "user_id" or "user_alias" and "PARAM_TAB" for
 * a user.
 */
public class ProfileActivity extends GartavioAuthorizedActivity {

    public enum Profile {
        CHILD_INFO, USER_ABOUT
    }

    public static final String PARAM_PROFILE = "PARAM_PROFILE";

    public static void Make(Context ctx, Profile type, @Nullable Bundle extras) {
        Intent intent = new Intent(ctx, ProfileActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Put after the extras, so it replaces any PARAM_PROFILE that the extras carried.
        intent.putExtra(PARAM_PROFILE, type.name());
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // Replacing again after a restore would throw away the restored fragment and its state.
        if (savedInstanceState != null) {
            // the fragment manager has restored the profile
            return;
        }

        // All extras become the fragment's arguments as a copy; PARAM_PROFILE stays among them.
        Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        String type = args.getString(PARAM_PROFILE);
        // Anything other than CHILD_INFO, including a missing type, opens a user profile.
        Fragment fragment = Profile.CHILD_INFO.name().equals(type)
                ? new BaseChildProfileFragment()
                : new BaseUserProfileFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit();
    }

    /**
     * The back arrow of the profile's toolbar.
     */
    public void gotoBack() {
        navigateToUpIfTaskRoot();
    }

    @Override
    public void onBackPressed() {
        gotoBack();
    }
}
