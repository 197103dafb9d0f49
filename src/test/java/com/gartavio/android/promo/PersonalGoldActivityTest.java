/*
 * Rebuilds the backend catalogue as a single category with one free task that has a priority and
 * one premium task. It signs in, opens the personal offer, and checks the recommended list: the
 * premium task as a locked card, the free task, and a footer counting premium tasks. Tapping the
 * locked card starts nothing, and tapping the free card opens ViewTaskActivity. The test then buys
 * the three-month product and expects the offer to finish with the purchase recorded.
 */
package com.gartavio.android.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.R;
import com.gartavio.android.activity.ViewTaskActivity;
import com.gartavio.android.activity.promo.PersonalGoldActivity;
import com.gartavio.android.billing.InAppProduct;
import com.gartavio.android.testing.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class PersonalGoldActivityTest {

    @After
    public void tearDown() {
        Shop.reset();
    }

    @Test
    public void personalOfferShowsLockedTasksAndBenefitsAndSellsGold() throws Exception {
        Store store = Backend.server().store();
        // The catalogue is cleared and refilled while holding the store's lock, so any code that
        // also locks the store never reads a half-built catalogue.
        synchronized (store) {
            store.taskCategories.clear();
            store.tasks.clear();
            store.addTaskCategory(3, "Speech");
            store.addTask(31, "Read aloud", 3).priority = 1;
            store.addTask(32, "Rhymes", 3).premium = true;
        }
        Store.User user = Shop.signIn("2023-01-10");
        PersonalGoldActivity offer = Robolectric.buildActivity(PersonalGoldActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalGoldActivity.class)).setup().get();
        // The offer's requests must complete before the recommended list has its items.
        Backend.runRequests();
        // The list is measured and laid out by hand so that it has attached children and
        // findViewHolderForAdapterPosition can return holders for positions 0 and 1.
        offer.binding.prvRecommendedTasks.measure(480, 800);
        offer.binding.prvRecommendedTasks.layout(0, 0, 480, 800);

        // Three items: the two tasks plus the footer.
        assertEquals(3, offer.binding.prvRecommendedTasks.getAdapter().getItemCount());
        RecyclerView.Adapter adapter = offer.binding.prvRecommendedTasks.getAdapter();
        // The footer at position 2 is created and bound straight through the adapter with its own
        // view type, so the test does not depend on it being among the laid-out children.
        RecyclerView.ViewHolder footer = adapter.createViewHolder(offer.binding.prvRecommendedTasks, adapter.getItemViewType(2));
        adapter.bindViewHolder(footer, 2);
        TextView benefit = (TextView) ((ViewGroup) footer.itemView.findViewById(R.id.llBenefits)).getChildAt(0);
        // Only task 32 is premium, so the count is 1.
        assertEquals("1 premium tasks", benefit.getText().toString());
        View locked = offer.binding.prvRecommendedTasks.findViewHolderForAdapterPosition(0).itemView;
        // Position 0 holds the premium task Rhymes and position 1 the free Read aloud.
        assertEquals("Rhymes", ((TextView) locked.findViewById(R.id.tvTaskTitle)).getText().toString());
        // A locked task card opens nothing; a free one opens its task.
        locked.findViewById(R.id.llButtonContainer).performClick();
        assertNull(shadowOf(offer).getNextStartedActivity());
        View free = offer.binding.prvRecommendedTasks.findViewHolderForAdapterPosition(1).itemView;
        free.findViewById(R.id.llButtonContainer).performClick();
        assertEquals(ViewTaskActivity.class.getName(), shadowOf(offer).getNextStartedActivity().getComponent().getClassName());

        // The tariff tag appears only after the products load.
        Backend.await(() -> offer.binding.partialBuyView.binding.btnBuy1.getTag() != null);
        assertEquals("gartavio.gold.3months.1", ((InAppProduct) offer.binding.partialBuyView.binding.btnBuy1.getTag()).id);
        // The purchase is staged under the product id the button carries, so the click completes
        // the purchase.
        Shop.bought("gartavio.gold.3months.1", "token-3");
        offer.binding.partialBuyView.binding.btnBuy1.performClick();
        Backend.await(offer::isFinishing);
        assertEquals(Collections.singleton("gartavio.gold.3months.1"), user.purchases);
    }
}
