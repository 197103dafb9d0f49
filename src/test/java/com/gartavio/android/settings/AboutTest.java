/*
 * Signs in, opens the main screen and goes to About through the drawer, where the version label
 * must read "Version" plus the build's version name. The terms button must start nothing while no
 * app handles https links. Once a browser-like activity is registered, it must start a VIEW intent
 * for the terms page.
 */
package com.gartavio.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.gartavio.android.BuildConfig;
import com.gartavio.android.R;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void showsTheVersionAndOpensTheTermsInABrowser() throws Exception {
        SignedIn.user(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen's startup requests must finish before the drawer action runs.
        Backend.runRequests();
        // performIdentifierAction runs the About item's handler as a tap would, and idling the
        // main looper lets the About screen appear.
        main.binding.leftDrawer.getMenu().performIdentifierAction(R.id.nav_about, 0);
        ShadowLooper.idleMainLooper();

        assertEquals("Version " + BuildConfig.VERSION_NAME, ((TextView) main.findViewById(R.id.tvAppVersion)).getText().toString());

        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // Without a browser the link opens nothing.
        main.findViewById(R.id.btnTermsOfService).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // The browser component and its filter (VIEW with DEFAULT and BROWSABLE for https) let an
        // implicit https view intent resolve to it.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("https");
        pm.addActivityIfNotPresent(browser);
        pm.addIntentFilterForActivity(browser, filter);
        main.findViewById(R.id.btnTermsOfService).performClick();
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The exact terms address the button opens.
        assertEquals("https://site.example/page/terms", link.getDataString());
    }
}
