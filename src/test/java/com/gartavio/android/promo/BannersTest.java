/*
 * Checks the ad banners placed in the timeline list: the rating banner, the premium banner with
 * its survey, and a partner promo. banner builds a three-row list on a shared bare activity and
 * lets AdWrapAdapterBuilder pick the banner by priority. It lays the list out and returns its
 * second row when the adapter shows a banner. Tests move a banner's timing forward by editing its
 * shared preferences and use install so implicit intents resolve. tearDown clears the remote
 * config test values and Shop after each test.
 */
package com.gartavio.android.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.gartavio.android.R;
import com.gartavio.android.data.delegate.PostDelegate;
import com.gartavio.android.framework.AppInstallation;
import com.gartavio.android.framework.ad.AdWrapAdapterBuilder;
import com.gartavio.android.framework.ad.AdWrapListAdapter;
import com.gartavio.android.framework.ad.controller.promo.PromoBannerView;
import com.gartavio.android.testing.Backend;
import com.gartavio.android.view.ad.AppRaterView;
import com.gartavio.android.view.ad.PremiumBannerView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class BannersTest {

    /**
     * Built on the first banner call and reused, so install and the preference edits must come
     * after that call.
     */
    private AppCompatActivity screen;

    @After
    public void tearDown() {
        FirebaseRemoteConfig.setTestValues(Collections.emptyMap());
        Shop.reset();
    }

    // The timeline's list (screen 0) with the banner its priority picks, as the lists build it: its second row, or null.
    private View banner() {
        if (screen == null) screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayAdapter<String> rows = new ArrayAdapter<>(screen, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c"));
        // Screen 0 is the timeline; the banner type is chosen by priority before the adapter is
        // built.
        AdWrapListAdapter list = AdWrapAdapterBuilder.getAdapter(screen, rows, AdWrapAdapterBuilder.getBannerTypeByPriority(screen, 0), 0);
        ListView view = new ListView(screen);
        screen.setContentView(view);
        view.setAdapter(list);
        // An exact 480 by 4000 measure makes the list lay out every row, so child 1 exists when a
        // banner is placed.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
        // With a banner the rows are a, banner, b, c, so the banner is child 1; without one, null
        // is returned.
        return list.showBanner ? view.getChildAt(1) : null;
    }

    private void install(String action, String scheme) {
        // Registers another package's activity handling the given action and scheme with the
        // default category, so the implicit intent a banner fires resolves.
        ComponentName app = new ComponentName("example.app", "example.app.Main");
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    @Test
    public void rateBannerAfterFivePostsMailsALowRatingAndSendsAHighOneToTheStore() throws Exception {
        Store.User user = Shop.signIn("2023-01-10");
        // Five prepared timeline posts are what bring up the rating banner.
        for (int i = 0; i < 5; i++) {
            new PostDelegate().preparePost(RuntimeEnvironment.getApplication(), new JSONObject("{uuid:'" + UUID.randomUUID()
                    + "', post_type:'post', content:'hi', published:'2024-05-01T10:00:00', num_comments:0, num_likes:0,"
                    + " user_liked:false, is_public:true, allow_share:true, allow_write:true, allow_delete:true,"
                    + " author:{id:" + user.id + ", username:'ann', uri:'/u/ann', gender:'f', avatar:null}, children:[{id:"
                    + Shop.childId(user) + ", name:'Bo', gender:'boy', birthdate:'2023-01-10', deleted_at:'', avatar:null}]}"), "timeline", i);
        }
        AppRaterView rater = (AppRaterView) banner();
        // install needs screen, which the banner call above just created; mailto lets the feedback
        // mail resolve.
        install(Intent.ACTION_SENDTO, "mailto");
        rater.ratingBar.findViewById(R.id.ivStar2).performClick();
        rater.feedbackEdit.setText("too slow");
        rater.feedbackButton.performClick();
        // The mail comes wrapped in a chooser, so the real intent is read from its EXTRA_INTENT.
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith(" too slow"));
        assertEquals(View.GONE, rater.getVisibility());

        // Postponed, it comes back a month later, and five stars then open the store.
        screen.getSharedPreferences("pref_gartavio_app_rater_banner", Context.MODE_PRIVATE).edit()
                .putLong("pref_gartavio_app_rater_banner.state_change", System.currentTimeMillis() - 32L * 86400_000).apply();
        // The state change was moved 32 days back: 32L × 86,400,000 ms = 2,764,800,000 ms, past
        // the int range, hence the long. The rater then shows again.
        rater = (AppRaterView) banner();
        rater.ratingBar.findViewById(R.id.ivStar5).performClick();
        rater.feedbackButton.performClick();
        // Five stars open the store page for this package instead of a mail.
        assertTrue(shadowOf(screen).getNextStartedActivity().getData().toString().contains("details?id=" + screen.getPackageName()));
        // Once rated high, the banner is not placed again.
        assertNull(banner());
    }

    @Test
    public void premiumBannerSurveyAnswerReachesTheServer() throws Exception {
        Store.User user = Shop.signIn("2023-01-10");
        // Three launches and three days after the banner first came up, it shows.
        assertNull(banner());
        for (int i = 0; i < 3; i++) AppInstallation.get().triggerLaunchApp();
        // Three launches plus a restrict time four days back (4 × 86,400,000 = 345,600,000 ms)
        // meet the banner's conditions.
        screen.getSharedPreferences("pref_gartavio_premium_banner", Context.MODE_PRIVATE).edit()
                .putLong("pref_gartavio_premium_banner.restrict_time", System.currentTimeMillis() - 4L * 86400_000).apply();
        PremiumBannerView premium = (PremiumBannerView) banner();
        assertEquals(View.VISIBLE, premium.getVisibility());

        premium.binding.btnNegative.performClick();
        premium.binding.btnNegative2.performClick();
        // Two negative answers move the flipper to child 2, the survey.
        assertEquals(2, premium.binding.premiumBannerViewFlipper.getDisplayedChild());
        premium.binding.radioButton2.setChecked(true);
        premium.binding.btnPost.performClick();
        Backend.runRequests();
        // The chosen answer is stored on the server with the value 6, under the key made of the
        // user id and 1.
        assertEquals(Integer.valueOf(6), Backend.server().store().offerFeedback.get(user.id + ":1"));
        assertEquals(View.GONE, premium.getVisibility());
        assertNull(banner());
    }

    @Test
    @Config(qualifiers = "ru-rRU")
    public void partnerPromoForABabyOpensThePartnerLinkOnce() throws Exception {
        // Remote config switches the partner promo on, and the ru-RU qualifier sets the locale.
        FirebaseRemoteConfig.setTestValues(Collections.singletonMap("png_pampers_enabled", "true"));
        // The child's birthdate is six months before today.
        Shop.signIn(LocalDate.now().minusMonths(6).toString());
        PromoBannerView promo = (PromoBannerView) banner();
        // An https handler, so the partner link resolves.
        install(Intent.ACTION_VIEW, "https");
        promo.findViewById(R.id.btnMore).performClick();
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().startsWith("https://yearpack.partner-promo.example/"));
        assertEquals(View.GONE, promo.getVisibility());
        // After one tap the promo hides and is not placed again.
        assertNull(banner());
    }
}
