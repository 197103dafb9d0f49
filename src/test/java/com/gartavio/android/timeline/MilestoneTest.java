/*
 * Adds a weight and a height through the picker-based write screens and checks the stored values
 * and the texts shown. The units preference decides how the pickers are read and how values are
 * shown. The test starts in metric, edits the weight from the post's menu, then switches to
 * imperial and reopens the timeline so it shows the new units. runUploads has to follow each Done,
 * because PostService only records its starts.
 */
package com.gartavio.android.timeline;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.NumberPicker;

import com.gartavio.android.R;
import com.gartavio.android.activity.*;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.fragment.TimelineFragment;
import com.gartavio.android.testing.Backend;
import com.gartavio.android.utils.Units;

import org.junit.Test;
import org.robolectric.annotation.Config;

import example.app.server.Store;

/**
 * The qualifier makes the configured screen 2000dp tall.
 */
@Config(qualifiers = "h2000dp")
public class MilestoneTest extends Diary {

    @Test
    public void addsWeightAndHeightInMetricAndImperialUnits() throws Exception {
        signIn();
        PreferenceManager.getInstance(context).setMeasurement(Units.Measurement.EUROPE);
        MainActivity main = main();
        UpdateStatusActivity write = WritePostTest.write(main, R.id.fabStatusWeight);
        // The pickers are set to 1 and 2 kilograms and 5 for grams, which should store 12.5 and
        // show "12 kg 500 g".
        pick(write, R.id.npKg1, 1, R.id.npKg2, 2, R.id.npG1, 5);
        Backend.runUploads();
        // signIn cleared the store's posts, so the weight is the only post here.
        Store.Post weight = store.posts.values().iterator().next();
        assertEquals(3, weight.event);
        assertEquals(12.5, weight.value, 0.001);
        assertTrue(texts(main).contains("12 kg 500 g"));

        // edited from the post's menu
        click(((TimelineFragment) section(main)).getListView(), "", R.id.ibMenu);
        menu(3);
        // Only the second kilogram picker changes, from 2 to 3, so 12.5 becomes 13.5.
        pick(open(main, UpdateStatusActivity.class), R.id.npKg2, 3);
        Backend.runUploads();
        assertEquals(13.5, weight.value, 0.001);

        // in imperial units: 2 feet 10 inches, and the weight shown in pounds
        PreferenceManager.getInstance(context).setMeasurement(Units.Measurement.BRITISH);
        pick(WritePostTest.write(main, R.id.fabStatusGrowth), R.id.npFt, 2, R.id.npInch, 10);
        Backend.runUploads();
        Store.Post height = null;
        for (Store.Post p : store.posts.values()) if (p.event == 2) height = p;
        // 2 feet 10 inches is 34 inches, and 34 × 2.54 gives 86.36.
        assertEquals(86.36, height.value, 0.01);
        show(main, R.id.nav_news);
        show(main, R.id.nav_timeline);
        // 13.5 kg is about 29.76 lbs. The 0.76 lbs times 16 gives about 12 oz, hence "29 lbs 12
        // oz".
        assertTrue(texts(main).containsAll(java.util.List.of("2' 10''", "29 lbs 12 oz")));
    }

    /** Sets the pickers (id, value, ...) and taps Done. */
    static void pick(Activity write, int... pickers) {
        // The varargs hold (picker id, value) pairs, so an odd count would read past the end.
        for (int i = 0; i < pickers.length; i += 2) ((NumberPicker) write.findViewById(pickers[i])).setValue(pickers[i + 1]);
        done(write);
    }
}
