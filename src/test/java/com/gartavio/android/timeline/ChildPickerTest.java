/*
 * Drives the child picker in the main screen's toolbar. An account with two children is created,
 * with a post for each. The newer child is current at start. Picking the other child from the
 * popup list stores it as the last child and swaps the posts shown. The popup row after the
 * children starts the add-child wizard for a result.
 */
package com.gartavio.android.timeline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.gartavio.android.R;
import com.gartavio.android.activity.*;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.testing.Backend;
import com.gartavio.android.view.toolbar.ChildPickerToolbar;

import org.junit.Test;
import org.robolectric.shadows.*;

public class ChildPickerTest extends Diary {

    @Test
    public void switchesTheChildAndOpensTheWizard() throws Exception {
        signIn("Leo");
        post(user, "Mia smiles", "2024-03-01 10:00:00");
        // The extra child is taken as having the id right after the first child's.
        post(user, store.children.get(child.id + 1), "Leo crawls", "2024-03-02 10:00:00");
        MainActivity main = main();
        // children/available made the newest child the current one
        assertTrue(texts(main).contains("Leo crawls"));

        ChildPickerToolbar toolbar = section(main).requireView().findViewById(R.id.toolbar);
        toolbar.findViewById(R.id.toolbar_child_name_layout).performClick();
        Backend.runRequests();
        ShadowLooper.idleMainLooper();
        ListView list = toolbar.popupWindow.listView;
        // The adapter holds one row more than the two children. Row 2, after them, is the one
        // clicked below to add a child.
        assertEquals(2, list.getAdapter().getCount() - 1);
        // The adapter's order is not assumed, so the first child's row is found by comparing ids.
        int mia = toolbar.popupWindow.adapter.getObjItem(0).getId() == child.id ? 0 : 1;
        // The position and the row id are both that index.
        list.performItemClick(list.getChildAt(mia), mia, mia);
        Backend.runRequests();
        assertEquals(child.id, PreferenceManager.getInstance(main).getLastChildId());
        assertTrue(texts(main).containsAll(java.util.List.of("Mia", "Mia smiles")));
        assertFalse(texts(main).contains("Leo crawls"));

        toolbar.findViewById(R.id.toolbar_dropdown_arrow).performClick();
        ShadowLooper.idleMainLooper();
        list.getChildAt(2).performClick();
        // The wizard is started for a result, so it is read from the for-result queue.
        ShadowActivity.IntentForResult wizard = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WizardActivity.class.getName(), wizard.intent.getComponent().getClassName());
        assertEquals(MainActivity.REQUEST_ADD_CHILD, wizard.requestCode);
    }
}
