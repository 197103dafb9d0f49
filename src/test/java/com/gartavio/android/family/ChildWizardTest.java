/*
 * Drives the sign-up wizard of a brand-new account from end to end: it creates a child, adds a
 * cropped photo, enters height and weight, then leaves the invitation page. Each step clicks real
 * views and then reads the in-process server store to see what the app sent. The child found after
 * creation is reused by every later assert, so the steps must run in this order.
 */
package com.gartavio.android.family;

import static com.gartavio.android.family.Accounts.click;
import static com.gartavio.android.family.Accounts.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.gartavio.android.R;
import com.gartavio.android.activity.WizardActivity;
import com.gartavio.android.data.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.app.AlertDialog;

import example.app.server.Store;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ChildWizardTest {

    @Test
    public void newUserCreatesAChildThroughTheWizard() throws Exception {
        Store.User user = Accounts.user("Anna", "");
        // Signing in an account that has no children routes to the wizard rather than to the main
        // screen, which the next line checks.
        Intent wizardIntent = Accounts.signIn(user);
        assertEquals(WizardActivity.class.getName(), wizardIntent.getComponent().getClassName());
        WizardActivity wizard = Robolectric.buildActivity(WizardActivity.class, wizardIntent).setup().get();

        // No name yet: nothing is sent.
        click(wizard, R.id.btnCreateChild);
        // Filtering by owner keeps the check to this user's children only.
        assertTrue(Accounts.store().children.values().stream().noneMatch(c -> c.ownerId == user.id));

        ((EditText) wizard.findViewById(R.id.edtName)).setText("Mia");
        click(wizard, R.id.btnCreateChild);
        Store.Child child = Accounts.store().children.values().stream().filter(c -> c.ownerId == user.id).findFirst().get();
        assertEquals("Mia", child.name);
        // The created child is also stored locally as the last chosen child.
        assertEquals(child.id, PreferenceManager.getInstance(wizard).getLastChildId());

        // Summary: a photo from the cropper.
        click(wizard, R.id.btnCompleteTask);
        // The photo button launches the cropper for a result. The test writes a few bytes to the
        // output URI the cropper was given and returns that URI, as the cropper would.
        Intent crop = shadowOf(wizard).getNextStartedActivityForResult().intent;
        Uri photo = crop.getParcelableExtra("com.canhub.cropper.OUTPUT_URI");
        Files.write(new File(photo.getPath()).toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(wizard).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("com.canhub.cropper.RESULT_URI", photo));
        // settle lets the upload finish before the store is checked for a photo under the child's
        // slug.
        settle();
        assertTrue(Accounts.store().photos.containsKey(child.photoSlug));
        click(wizard, R.id.btnFillInProfile);

        // Height, then weight, each picked in its dialog.
        click(wizard, R.id.edtCurrentLength);
        // The digits 5 and 4 become the 54 asserted below.
        pick(R.id.npCm2, 5, R.id.npCm3, 4);
        click(wizard, R.id.btnNext);
        click(wizard, R.id.edtCurrentWeight);
        // The digits 4 and 2 become the 4.2 asserted below.
        pick(R.id.npKg2, 4, R.id.npG1, 2);
        click(wizard, R.id.btnNext);
        assertEquals(54f, child.heights.lastEntry().getValue(), 0.01);
        assertEquals(4.2f, child.weights.lastEntry().getValue(), 0.01);

        // The invitation page shows the child's code.
        TextView code = wizard.findViewById(R.id.tvInviteCode);
        // The code on screen must be the one the server issued for this child.
        assertEquals(Accounts.store().inviteCodes.values().stream().filter(c -> c.childId == child.id).findFirst().get().code,
                code.getText().toString());
        click(wizard, R.id.tvSkip);
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
        // Skipping ends the wizard with RESULT_OK, and checkUserAccount now reports true.
        assertTrue(PreferenceManager.getInstance(wizard).checkUserAccount());
    }

    /** Sets two digits of the measurement dialog shown, then OK. */
    static void pick(int picker, int digit, int picker2, int digit2) {
        // Reads whichever dialog opened last, so pick must follow the click that opens the
        // measurement dialog. OK then commits both digits at once.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(picker)).setValue(digit);
        ((NumberPicker) dialog.findViewById(picker2)).setValue(digit2);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }
}
