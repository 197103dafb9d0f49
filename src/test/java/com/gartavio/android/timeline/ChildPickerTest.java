package com.gartavio.android.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.gartavio.android.R;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.activity.WizardActivity;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.fragment.TimelineFragment;
import com.gartavio.android.testing.Backend;
import com.gartavio.android.view.toolbar.ChildPickerToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowActivity;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class ChildPickerTest {

    @Test
    public void switchesTheChildAndOpensTheWizard() throws Exception {
        Session session = Session.signIn("Leo");
        Store.Child leo = session.store.children.get(session.child.id + 1);
        session.post(session.user, "Mia smiles", "2024-03-01 10:00:00");
        session.post(session.user, leo, "Leo crawls", "2024-03-02 10:00:00");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.runRequests();
        // children/available made the newest child the current one
        assertTrue(Views.texts(main).contains("Leo crawls"));

        ChildPickerToolbar toolbar = main.getSupportFragmentManager().findFragmentById(R.id.frContainer).requireView().findViewById(R.id.toolbar);
        toolbar.findViewById(R.id.toolbar_child_name_layout).performClick();
        Backend.runRequests();
        ShadowLooper.idleMainLooper();
        ListView list = toolbar.popupWindow.listView;
        assertEquals(2, list.getAdapter().getCount() - 1);
        int mia = toolbar.popupWindow.adapter.getObjItem(0).getId() == session.child.id ? 0 : 1;
        list.performItemClick(list.getChildAt(mia), mia, mia);
        Backend.runRequests();
        assertEquals(session.child.id, PreferenceManager.getInstance(main).getLastChildId());
        assertTrue(Views.texts(main).contains("Mia"));
        assertTrue(Views.texts(main).contains("Mia smiles"));
        assertFalse(Views.texts(main).contains("Leo crawls"));

        toolbar.findViewById(R.id.toolbar_dropdown_arrow).performClick();
        ShadowLooper.idleMainLooper();
        list.getChildAt(2).performClick();
        ShadowActivity.IntentForResult wizard = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WizardActivity.class.getName(), wizard.intent.getComponent().getClassName());
        assertEquals(MainActivity.REQUEST_ADD_CHILD, wizard.requestCode);
    }
}
