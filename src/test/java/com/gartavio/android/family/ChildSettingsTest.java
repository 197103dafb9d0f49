/*
 * Edits a child's settings, then schedules and cancels its deletion, checking the store's child
 * after each step.
 */
package com.gartavio.android.family;

import static com.gartavio.android.family.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.gartavio.android.R;
import com.gartavio.android.activity.SettingsChildActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class ChildSettingsTest {

    @Test
    public void editDeleteAndCancelTheDeletion() {
        Store.User mother = Accounts.user("Olga", "female");
        Store.Child child = Accounts.child(mother, "Tim", "boy", 1);
        Accounts.signIn(mother);

        // Without a name nothing is saved.
        SettingsChildActivity settings = open(child);
        ((EditText) settings.findViewById(R.id.edtName)).setText(" ");
        // A name of a single space counts as empty, so the name stays Tim.
        shadowOf(settings).clickMenuItem(R.id.id_menu_done);
        Accounts.settle();
        assertEquals("Tim", child.name);

        ((EditText) settings.findViewById(R.id.edtName)).setText("Timur");
        ((Spinner) settings.findViewById(R.id.spHairColor)).setSelection(2);
        shadowOf(settings).clickMenuItem(R.id.id_menu_done);
        Accounts.settle();
        assertEquals("Timur", child.name);
        // Spinner position 2 is stored as hair 2.
        assertEquals(2, child.hair);
        // A successful save finishes the screen, so it is opened again for the deletion.
        assertTrue(settings.isFinishing());

        settings = open(child);
        Button delete = settings.findViewById(R.id.btnDeleteChild);
        click(delete);
        // Confirming the dialog sets deleteAt and turns the delete button into a cancel button;
        // the screen stays open.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertNotNull(child.deleteAt);
        assertEquals(settings.getString(R.string.settings_child_delete_cancel), delete.getText().toString());

        // A second click on the same button cancels without a dialog, clears deleteAt and restores
        // the label.
        click(delete);
        assertNull(child.deleteAt);
        assertEquals(settings.getString(R.string.settings_child_delete), delete.getText().toString());
        assertFalse(settings.isFinishing());
    }

    static SettingsChildActivity open(Store.Child child) {
        // Make starts the screen through the application context, and its intent is taken from the
        // application's shadow.
        SettingsChildActivity.Make(RuntimeEnvironment.getApplication(), child.id);
        return Robolectric.buildActivity(SettingsChildActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }
}
