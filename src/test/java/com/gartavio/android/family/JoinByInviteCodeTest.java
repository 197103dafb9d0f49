/*
 * Follows an invite code from use to confirmation. The mother's child gets a code with autoConfirm
 * off, so a join stays at "sent" until she accepts. A new user enters the code from the wizard,
 * picks a kinship and sends the request. The mother, signed in, gets the request as a push, taps
 * the notification, goes through DispatchActivity to the confirm screen and accepts, after which
 * the joining user has the child.
 */
package com.gartavio.android.family;

import static com.gartavio.android.family.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.gartavio.android.R;
import com.gartavio.android.activity.DispatchActivity;
import com.gartavio.android.activity.WizardActivity;
import com.gartavio.android.activity.invitecode.ConfirmInviteCodeActivity;
import com.gartavio.android.activity.invitecode.EnterInviteCodeActivity;
import com.gartavio.android.service.FirebaseNotificationService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class JoinByInviteCodeTest {

    @Test
    public void grandmotherJoinsWithTheCodeAndTheMotherConfirms() {
        Store.User mother = Accounts.user("Olga", "female");
        Store.Child child = Accounts.child(mother, "Tim", "boy", 1);
        Store.InviteCode code = Accounts.store().newInviteCode(child);
        code.autoConfirm = false;

        // A new user opens the code entry from the wizard's first page.
        Store.User grandmother = Accounts.user("Vera", "");
        // signIn returns the screen Dispatch chose for a new user; the wizard is built from it.
        WizardActivity wizard = Robolectric.buildActivity(WizardActivity.class, Accounts.signIn(grandmother)).setup().get();
        click(wizard, R.id.tvEnterInviteCode);
        EnterInviteCodeActivity enter = Robolectric.buildActivity(EnterInviteCodeActivity.class,
                shadowOf(wizard).getNextStartedActivityForResult().intent).setup().get();

        // Too short: refused before asking the server.
        EditText edit = enter.findViewById(R.id.edtCode);
        edit.setText("123");
        click(enter, R.id.btnSignUp);
        // The error title shows for the three-digit code.
        assertEquals(View.VISIBLE, enter.findViewById(R.id.tvErrorTitle).getVisibility());

        edit.setText(code.code);
        // The store's codes are 11 characters long, so this one passes the length check.
        assertEquals(11, edit.getText().length());
        click(enter, R.id.btnSignUp);
        DialogFragment apply = (DialogFragment) enter.getSupportFragmentManager().findFragmentByTag("ACCEPT_CHILD_DIALOG");
        assertTrue(((TextView) apply.requireView().findViewById(R.id.tvChildName)).getText().toString().startsWith("Tim, "));
        ((Spinner) apply.requireView().findViewById(R.id.spKinship)).setSelection(2);
        click(apply.requireView().findViewById(R.id.btn_accept));
        assertEquals("com.gartavio.android.action.DispatchActivity", shadowOf(enter).getNextStartedActivity().getAction());
        Store.Relative join = child.relatives.get(grandmother.id);
        // Still "sent", since autoConfirm was turned off.
        assertEquals("sent", join.status);

        // The mother's notice of the request comes as a push; tapped, it opens the request, and she accepts.
        Accounts.signIn(mother);
        // The newest notification in the store is the join request, addressed to the mother.
        Store.Notification notice = Accounts.store().notifications.get(Accounts.store().notifications.size() - 1);
        assertEquals(mother.id, notice.userId);
        // The service is built and handed the push the store made from that notification, as the
        // messaging service would.
        Robolectric.buildService(FirebaseNotificationService.class).create().get()
                .onMessageReceived(new RemoteMessage(Accounts.store().push(notice)));
        NotificationManager manager = (NotificationManager) enter.getSystemService(Context.NOTIFICATION_SERVICE);
        // The tap intent is the one saved in the notification's content PendingIntent.
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        DispatchActivity dispatch = Robolectric.buildActivity(DispatchActivity.class, tap).setup().get();
        // DispatchActivity routes the tap to ConfirmInviteCodeActivity.
        ConfirmInviteCodeActivity confirm = Robolectric.buildActivity(ConfirmInviteCodeActivity.class,
                shadowOf(dispatch).getNextStartedActivity()).setup().get();
        Accounts.settle();
        assertEquals("Vera", ((TextView) confirm.findViewById(R.id.tvUserName)).getText().toString());
        click(confirm, R.id.btn_accept);
        assertEquals("accepted", join.status);
        assertEquals(3, join.kinshipId);
        // Accepting links the child to the grandmother's account and finishes the confirm screen.
        assertTrue(grandmother.childIds.contains(child.id));
        assertTrue(confirm.isFinishing());
    }
}
