/*
 * Shows, shares and regenerates a child's invite code and turns off auto-confirm, checking the
 * code shown against the store after each step.
 */
package com.gartavio.android.family;

import static com.gartavio.android.family.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.gartavio.android.R;
import com.gartavio.android.activity.invitecode.ManageInviteCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class ManageInviteCodeTest {

    @Test
    public void showShareRegenerateAndConfirmByHand() {
        Store.User father = Accounts.user("Ivan", "male");
        Store.Child child = Accounts.child(father, "Lena", "girl", 2);
        // One use left: the screen replaces it as soon as it has it.
        Store.InviteCode worn = Accounts.store().newInviteCode(child);
        // One use left makes this code the one the screen must replace.
        worn.usesLeft = 1;
        Accounts.signIn(father);

        ManageInviteCodeActivity activity = Robolectric.buildActivity(ManageInviteCodeActivity.class,
                ManageInviteCodeActivity.makeIntent(RuntimeEnvironment.getApplication(), child.id)).setup().get();
        Accounts.settle();
        TextView code = activity.findViewById(R.id.tvInviteCode);
        // After settling, a new code is shown, not the worn one.
        assertNotEquals(worn.code, code.getText().toString());
        assertEquals(current(child).code, code.getText().toString());

        click(activity, R.id.actionButton);
        // The share goes through a chooser; the inner share intent is its EXTRA_INTENT, and its
        // text carries the code.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code.getText()));

        String before = code.getText().toString();
        // Tapping the code regenerates it.
        click(code);
        assertNotEquals(before, code.getText().toString());
        assertEquals(current(child).code, code.getText().toString());

        // The switch turns automatic confirmation off for the current code.
        click(activity, R.id.switchAutomate);
        assertFalse(current(child).autoConfirm);
    }

    /**
     * Returns the first store code whose childId matches; get throws NoSuchElementException if
     * there is none.
     */
    static Store.InviteCode current(Store.Child child) {
        return Accounts.store().inviteCodes.values().stream().filter(c -> c.childId == child.id).findFirst().get();
    }
}
