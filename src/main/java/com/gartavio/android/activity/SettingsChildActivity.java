/*
 * Hosts a child's settings fragment in the shared fragment-host layout, with a fixed title and the
 * children colour scheme on the status and action bars. Make stores the child id as a primitive
 * int extra, and onCreateActivity hands a copy of all intent extras to the fragment as its
 * arguments.
 */
package com.gartavio.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.gartavio.android.R;
import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.fragment.SettingsChildFragment;
import com.gartavio.android.utils.TintColorUtils;

/**
 * A child's settings (SettingsChildFragment): its data, photo, the user's kinship, and deleting
 * the child or cancelling a pending deletion. Opened from the gear of the child's profile.
 */
public class SettingsChildActivity extends GartavioAuthorizedActivity {

    public static void Make(Context ctx, Integer childId) {
        Intent intent = new Intent(ctx, SettingsChildActivity.class);
        // Unboxing here means a null childId throws a NullPointerException before any intent is
        // sent.
        intent.putExtra(SettingsChildFragment.PARAM_CHILD_ID, childId.intValue());
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.ac_fragment_host);
        setSupportActionBar(findViewById(R.id.toolbar));
        setTitle(getString(R.string.settings_child_title));
        updateStatusAndActionBarColor(TintColorUtils.ColorType.CHILDREN);

        if (savedInstanceState == null) {
            SettingsChildFragment fragment = new SettingsChildFragment();
            // The fragment gets its own copy of the extras rather than the intent's Bundle. It is
            // added only on first creation because the fragment manager restores it after
            // recreation.
            fragment.setArguments(getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home finishes this screen directly, returning to the screen below it in the task.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
