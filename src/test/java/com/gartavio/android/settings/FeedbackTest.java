/*
 * Signs in a free user and registers a mail app for mailto. It builds the rating banner the way
 * the task list does, taps the second star, types feedback and submits. The started chooser must
 * wrap a SENDTO mail to the team address with the feedback subject. Its body must hold a header
 * with app version, account type and user id and end with the typed text, and the controller must
 * record the rating as 2.
 */
package com.gartavio.android.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import com.gartavio.android.BuildConfig;
import com.gartavio.android.R;
import com.gartavio.android.framework.ad.AdBanner;
import com.gartavio.android.framework.ad.controller.AppRaterBannerController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void lowRatingSendsAMailWithTheDeviceAndAccountHeader() throws Exception {
        Store.User u = SignedIn.user(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Registering a mailto handler lets the feedback intent resolve, so the chooser is
        // started.
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        pm.addActivityIfNotPresent(mail);
        pm.addIntentFilterForActivity(mail, filter);

        // The banner as the task list builds it.
        AppRaterBannerController controller = new AppRaterBannerController(activity);
        // The controller both builds the banner and is set as its controller, so the banner's taps
        // reach it and getLastRating reflects the star tapped.
        AdBanner banner = controller.getAdBanner(activity);
        banner.setController(controller);
        activity.setContentView(banner.getAdView());
        // The second star gives a rating of 2, which opens the feedback field below.
        activity.findViewById(R.id.ivStar2).performClick();
        ((EditText) activity.findViewById(R.id.edtFeedback)).setText("Too many ads");
        activity.findViewById(R.id.btn2).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser carries the actual mail intent in EXTRA_INTENT.
        Intent feedback = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertArrayEquals(new String[] {"team@company.example"}, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(activity.getString(R.string.feedback_title), feedback.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = feedback.getStringExtra(Intent.EXTRA_TEXT);
        // The header lines are fixed: version name, then code in parentheses, then the account
        // type, free for this user, then the user id, each ending in a newline.
        assertTrue(text, text.contains("App version: " + BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")\n"
                + "Account: free\nUser id: " + u.id + "\n"));
        // The typed text follows a blank line and a single space.
        assertTrue(text, text.endsWith("\n\n Too many ads"));
        assertEquals(2, controller.getLastRating());
    }
}
