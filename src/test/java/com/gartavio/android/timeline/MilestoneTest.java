package com.gartavio.android.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.NumberPicker;

import com.gartavio.android.R;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.activity.UpdateStatusActivity;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.fragment.TimelineFragment;
import com.gartavio.android.testing.Backend;
import com.gartavio.android.utils.Units;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MilestoneTest {

    @Test
    public void addsWeightAndHeightInMetricAndImperialUnits() throws Exception {
        Session session = Session.signIn();
        PreferenceManager.getInstance(session.context()).setMeasurement(Units.Measurement.EUROPE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.runRequests();

        // 12 kg 500 g
        UpdateStatusActivity write = open(main, R.id.fabStatusWeight);
        pick(write, R.id.npKg1, 1);
        pick(write, R.id.npKg2, 2);
        pick(write, R.id.npG1, 5);
        shadowOf(write).clickMenuItem(R.id.id_menu_done);
        Session.runUploads();
        Store.Post weight = session.store.posts.values().iterator().next();
        assertEquals(3, weight.event);
        assertEquals(12.5, weight.value, 0.001);
        assertTrue(Views.texts(main).contains("12 kg 500 g"));

        // edited from the post's menu: 13 kg 500 g
        TimelineFragment timeline = (TimelineFragment) main.getSupportFragmentManager().findFragmentById(R.id.frContainer);
        Views.post(timeline.getListView(), "").findViewById(R.id.ibMenu).performClick();
        Views.menu(3);
        write = Robolectric.buildActivity(UpdateStatusActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        pick(write, R.id.npKg2, 3);
        shadowOf(write).clickMenuItem(R.id.id_menu_done);
        Session.runUploads();
        assertEquals(13.5, weight.value, 0.001);

        // in imperial units: 2 feet 10 inches, and the weight shown in pounds
        PreferenceManager.getInstance(session.context()).setMeasurement(Units.Measurement.BRITISH);
        write = open(main, R.id.fabStatusGrowth);
        pick(write, R.id.npFt, 2);
        pick(write, R.id.npInch, 10);
        shadowOf(write).clickMenuItem(R.id.id_menu_done);
        Session.runUploads();
        Store.Post height = null;
        for (Store.Post p : session.store.posts.values()) if (p.event == 2) height = p;
        assertEquals(86.36, height.value, 0.01);
        main.onNavigationItemSelected(main.binding.leftDrawer.getMenu().findItem(R.id.nav_news));
        main.onNavigationItemSelected(main.binding.leftDrawer.getMenu().findItem(R.id.nav_timeline));
        Backend.runRequests();
        assertTrue(Views.texts(main).containsAll(java.util.List.of("2' 10''", "29 lbs 12 oz")));
    }

    static UpdateStatusActivity open(MainActivity main, int fab) {
        main.findViewById(fab).performClick();
        return Robolectric.buildActivity(UpdateStatusActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
    }

    static void pick(UpdateStatusActivity write, int picker, int value) {
        ((NumberPicker) write.findViewById(picker)).setValue(value);
    }
}
