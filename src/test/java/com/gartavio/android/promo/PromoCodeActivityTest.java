/*
 * Tests entering a promo code from the paywall. The enter helper opens the promo screen from the
 * paywall's menu, types and sends a code, and hands the promo screen's result back to the paywall.
 * An unknown code must show the not-found toast. A known code must buy the product staged for it,
 * finish the paywall and mark the account Gold.
 */
package com.gartavio.android.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gartavio.android.R;
import com.gartavio.android.activity.promo.GoldActivity;
import com.gartavio.android.activity.promo.PromoCodeActivity;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.testing.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class PromoCodeActivityTest {

    @After
    public void tearDown() {
        Shop.reset();
    }

    // The paywall's menu opens the promo screen; the code typed there comes back to the paywall,
    // which buys the product it names.
    private static void enter(GoldActivity gold, String code) {
        // The options menu already exists after setup, and onOptionsItemSelected returns true only
        // when the paywall handles the promo item.
        assertTrue(gold.onOptionsItemSelected(shadowOf(gold).getOptionsMenu().findItem(R.id.menu_promo_code)));
        Intent started = shadowOf(gold).getNextStartedActivity();
        // The promo screen is built from the exact intent the paywall started, so any extras the
        // paywall put on it reach the promo screen.
        PromoCodeActivity promo = Robolectric.buildActivity(PromoCodeActivity.class, started).setup().get();
        promo.promoCodeEditText.setText(code);
        promo.findViewById(R.id.btnSendPromoCode).performClick();
        assertTrue(promo.isFinishing());
        // receiveResult matches the result to the request by the started intent and delivers the
        // promo screen's result code and data to the paywall.
        shadowOf(gold).receiveResult(started, shadowOf(promo).getResultCode(), shadowOf(promo).getResultIntent());
    }

    @Test
    public void promoCodeBuysItsDiscountedProduct() throws Exception {
        Store.User user = Shop.signIn("2023-01-10");
        GoldActivity gold = Robolectric.buildActivity(GoldActivity.class,
                GoldActivity.get(RuntimeEnvironment.getApplication(), GoldActivity.SLIDE_GOLD)).setup().get();

        // Nothing is staged here, and the paywall answers this code only with the not-found toast.
        enter(gold, "SUMMER10");
        assertEquals(gold.getString(R.string.purchase_promo_code_not_found), ShadowToast.getTextOfLatestToast());

        // The staged purchase carries the product the second code should lead to, and the final
        // assertion checks that this product was recorded.
        Shop.bought("gartavio.premium_1_50d", "token-4");
        enter(gold, "early50");
        Backend.await(gold::isFinishing);
        assertEquals(Collections.singleton("gartavio.premium_1_50d"), user.purchases);
        assertTrue(PreferenceManager.getInstance(gold).getUserAccount().isGolden());
    }
}
