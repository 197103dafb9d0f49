package com.gartavio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gartavio.android.R;
import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.fragment.SettingsMainFragment;
import com.gartavio.android.framework.social.SocialNetworkManager;

/**
 * Account settings (SettingsMainFragment): name, e-mail, gender, sharing, units, avatar and
 * background, linked networks, exit. Opened from the own profile's gear, the unit hint of a
 * measurement post and the link gartavio://settings.
 */
public class SettingsActivity extends GartavioAuthorizedActivity {

    public static void Make(FragmentActivity activity) {
        // The caller is always an activity here, so FLAG_ACTIVITY_NEW_TASK is never needed.
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.ac_fragment_host);
        setSupportActionBar(findViewById(R.id.toolbar));

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new SettingsMainFragment())
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The social SDKs start their sign-in with the activity; the fragment's own requests (the
        // cropper) have codes above 16 bits and were delivered by super.
        if ((requestCode & 0xffff0000) == 0) {
            SocialNetworkManager manager = (SocialNetworkManager) getSupportFragmentManager()
                    .findFragmentByTag(SettingsMainFragment.SOCIAL_NETWORK_TAG);
            if (manager != null) {
                manager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back and the home button behave alike, also when the screen was opened through the
        // settings link.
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
