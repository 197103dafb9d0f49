/*
 * These Robolectric tests drive the Gold paywall against the test backend, with purchases staged
 * through Shop. The first test signs in a parent of a two-and-a-half-year-old and opens the
 * paywall with a task to return to. It checks the slides, the age-based benefit list and the two
 * tariff buttons. A click with nothing staged must leave the account locked, while a staged
 * purchase must finish the paywall, record the product on the server, mark the account Gold and
 * start the return task. The second test covers restore: a token already registered to another
 * account is refused once and not resent, and a fresh token restores Gold.
 */
package com.gartavio.android.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.gartavio.android.R;
import com.gartavio.android.activity.ViewTaskActivity;
import com.gartavio.android.activity.promo.GoldActivity;
import com.gartavio.android.activity.promo.PurchaseActivity;
import com.gartavio.android.billing.InAppProduct;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.testing.Backend;
import com.gartavio.android.view.PartialBuyView;
import com.gartavio.android.view.gold.TasksGoldView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.Collections;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class GoldActivityTest {

    /**
     * The billing client's staged purchases are static, so without this reset one test's purchase
     * would still be returned in the next test.
     */
    @After
    public void tearDown() {
        Shop.reset();
    }

    @Test
    public void paywallSellsGoldAndOpensTheLockedTaskAfterThePurchase() throws Exception {
        // The birthdate is taken from today's date, so the child is the same age on whatever day
        // the test runs.
        Store.User user = Shop.signIn(LocalDate.now().minusMonths(30).toString());
        Intent paywall = GoldActivity.get(RuntimeEnvironment.getApplication(), GoldActivity.SLIDE_GOLD, Shop.childId(user));
        Intent task = ViewTaskActivity.get(RuntimeEnvironment.getApplication(), 5, Shop.childId(user));
        // The paywall starts this intent after a successful purchase, and the last assertion
        // compares its component with the started activity.
        paywall.putExtra(PurchaseActivity.PARAM_RETURN_INTENT, task);
        GoldActivity gold = Robolectric.buildActivity(GoldActivity.class, paywall).setup().get();
        PartialBuyView buy = gold.binding.partialBuyView;

        assertEquals(5, gold.binding.rvSlides.getAdapter().getItemCount());
        // The first slide lists what Gold brings at the child's age (two and a half).
        TasksGoldView tasks = (TasksGoldView) gold.binding.rvSlides.getChildAt(0);
        assertEquals(gold.getResources().getStringArray(R.array.task_gold_age_3).length, tasks.benefitsLayout.getChildCount());
        // The buttons get their InAppProduct tags only once products have loaded, so the test
        // waits for them before casting getTag to InAppProduct.
        Backend.await(() -> buy.binding.btnBuy1.getTag() != null);
        assertEquals("gartavio.gold.2", ((InAppProduct) buy.binding.btnBuy1.getTag()).id);
        assertEquals("gartavio.gold.year.3", ((InAppProduct) buy.binding.btnBuy2.getTag()).id);

        // Unpaid: the store's flow ends cancelled, the user stays on the paywall and locked.
        buy.binding.btnBuy1.performClick();
        // With no purchase staged, the billing flow comes back empty, and the tariff frame being
        // shown again marks the end of that flow before the state is checked.
        Backend.await(() -> buy.binding.flTariff.isShown());
        assertFalse(gold.isFinishing());
        assertTrue(user.purchases.isEmpty());
        assertFalse(PreferenceManager.getInstance(gold).getUserAccount().isGolden());

        // Staging the purchase before the second click makes the same button's flow return it, so
        // this time the purchase goes through to the server.
        Shop.bought("gartavio.gold.2", "token-1");
        buy.binding.btnBuy1.performClick();
        // The paywall finishes only after the purchase has been handled, so the checks of the
        // server and of the stored account below see its outcome.
        Backend.await(gold::isFinishing);
        assertEquals(Collections.singleton("gartavio.gold.2"), user.purchases);
        assertTrue(PreferenceManager.getInstance(gold).getUserAccount().isGolden());
        assertEquals(task.getComponent(), shadowOf(gold).getNextStartedActivity().getComponent());
    }

    /**
     * Because a purchase is already staged when the paywall opens, it shows a single restore
     * button in place of tariffs, and the timeout turns any endless resend into a failure rather
     * than a hung run.
     */
    @Test(timeout = 120_000) // a refused purchase once went back to the server without end
    public void anOwnedPurchaseIsOfferedForRestoreAndARefusedOneIsNotRetried() throws Exception {
        // The other user signs in first and token-x is registered to their id, so when the second
        // user, now the signed-in one, restores token-x, the server sees it as belonging to
        // another account.
        Store.User other = Shop.signIn("2023-01-10");
        Backend.server().store().purchaseTokens.put("token-x", other.id);
        Store.User user = Shop.signIn("2023-01-10");
        Shop.bought("gartavio.gold.year.3", "token-x");
        GoldActivity gold = Robolectric.buildActivity(GoldActivity.class,
                GoldActivity.get(RuntimeEnvironment.getApplication(), GoldActivity.SLIDE_GOLD)).setup().get();
        Button restore = gold.binding.partialBuyView.binding.btnSingleBuy;
        Backend.await(restore::isShown);
        assertEquals(gold.getString(R.string.course_restore_purchase), restore.getText().toString());

        // The server refuses a purchase another account registered: the button is offered again, once.
        restore.performClick();
        // The refusal is complete once the price progress is hidden and the restore button is
        // shown again.
        Backend.await(() -> !gold.binding.partialBuyView.binding.pbPriceProgress.isShown() && restore.isShown());
        // Running the queued main-looper work first means any resend the refusal scheduled would
        // already have started a service before the check below.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        assertTrue(user.purchases.isEmpty());
        assertFalse(gold.isFinishing());

        // A fresh token is in no account's purchaseTokens, and a new paywall instance queries
        // purchases again and picks it up.
        Shop.bought("gartavio.gold.year.3", "token-2");
        GoldActivity again = Robolectric.buildActivity(GoldActivity.class,
                GoldActivity.get(RuntimeEnvironment.getApplication(), GoldActivity.SLIDE_GOLD)).setup().get();
        Button restoreAgain = again.binding.partialBuyView.binding.btnSingleBuy;
        Backend.await(restoreAgain::isShown);
        restoreAgain.performClick();
        Backend.await(again::isFinishing);
        // The server records the product id of the restored token for this user, and nothing from
        // the refused token.
        assertEquals(Collections.singleton("gartavio.gold.year.3"), user.purchases);
        assertTrue(PreferenceManager.getInstance(again).getUserAccount().isGolden());
    }
}
