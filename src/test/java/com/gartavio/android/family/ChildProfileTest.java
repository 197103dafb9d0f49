/*
 * Drives a child's profile screen against the test store: the info list, the growth chart tab and
 * the relatives tab. The mother owns the child with kinship 1, while the father and grandmother
 * are related with kinships 2 and 3; heights are keyed by seconds after birth. As the mother, the
 * test checks the chart, enters a missing birth weight, changes the father's kinship and removes
 * the grandmother; then, signed in as the father, it leaves the child. relativeMenu, open and tab
 * are the helpers that open the screen, reach a row's menu and find the shown tab.
 */
package com.gartavio.android.family;

import static com.gartavio.android.family.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.R;
import com.gartavio.android.activity.ProfileActivity;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.fragment.profile.ChildProfileChartFragment;
import com.gartavio.android.utils.Units;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class ChildProfileTest {

    @Test
    public void infoChartsAndRelatives() {
        Store.User mother = Accounts.user("Olga", "female");
        Store.User father = Accounts.user("Ivan", "male");
        Store.User grandmother = Accounts.user("Vera", "female");
        Store.Child child = Accounts.child(mother, "Tim", "boy", 1);
        Accounts.store().relate(father, child, 2, true);
        Accounts.store().relate(grandmother, child, 3, true);
        child.birthHeight = 50f;
        // Keys are seconds: 30 days is 30*24*3600 = 2,592,000 and 60 days is 5,184,000; the L
        // keeps the product in long.
        child.heights.put(30L * 24 * 3600, 55f);
        child.heights.put(60L * 24 * 3600, 58f);
        Accounts.signIn(mother);
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).setMeasurement(Units.Measurement.EUROPE);

        ProfileActivity profile = open(child);
        RecyclerView list = profile.findViewById(R.id.recyclerView);
        // The info tab's list holds five entries for this child.
        assertEquals(5, list.getAdapter().getItemCount());

        TabLayout tabs = profile.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        Accounts.settle();
        ChildProfileChartFragment chart = (ChildProfileChartFragment) tab(profile);
        // Three points: the birth length of 50 and the two later heights.
        assertEquals(3, chart.graphView.dataPoints.size());
        // Against the boys' length reference: 46.3 to 53.4 cm at birth.
        assertEquals(46.3f, chart.graphView.whoDataSource.getMinValue(0), 0.01);
        // The latest height, 58, is shown in centimetres because the EUROPE measurement was set
        // after signing in.
        assertEquals("58.0 cm", chart.binding.tvGrowthValue.getText().toString());
        // The birth weight is missing: the chart asks for it.
        ChildWizardTest.pick(R.id.npKg, 3, R.id.npG1, 4);
        // 3 on the kilogram picker and 4 on the first gram picker give 3.4, saved on the store's
        // child.
        assertEquals(3.4f, child.birthWeight, 0.01);

        // Relatives: the father becomes a grandfather, the grandmother is removed.
        tabs.getTabAt(2).select();
        Accounts.settle();
        relativeMenu(profile, "Ivan", 2);
        // The kinship chooser is an AlertDialog whose view holds the ListView as its first child.
        ListView kinships = (ListView) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0);
        // Position 3 is stored as kinship 4, replacing the father's 2.
        kinships.performItemClick(null, 3, 3);
        Accounts.settle();
        assertEquals(4, child.relatives.get(father.id).kinshipId);
        relativeMenu(profile, "Vera", 1);
        assertNull(child.relatives.get(grandmother.id));
        // Two laid-out rows remain once Vera is removed.
        assertEquals(2, ((RecyclerView) profile.findViewById(R.id.recyclerView)).getChildCount());

        // The father leaves the child.
        Accounts.signIn(father);
        profile = open(child);
        ((TabLayout) profile.findViewById(R.id.tabLayout)).getTabAt(2).select();
        Accounts.settle();
        relativeMenu(profile, "Ivan (you)", 3);
        assertFalse(child.relatives.containsKey(father.id));
        // Leaving the child sends the app back to DispatchActivity by its action and finishes the
        // profile.
        assertEquals("com.gartavio.android.action.DispatchActivity", shadowOf(profile).getNextStartedActivity().getAction());
        assertTrue(profile.isFinishing());
    }

    /** Opens the menu of a relative's row and picks an item. */
    static void relativeMenu(ProfileActivity profile, String name, int item) {
        // item is a menu item id for findItem, not a position; only rows laid out in the list are
        // searched, by the exact text of tvName.
        RecyclerView list = profile.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tvName)).getText().toString())) {
                click(row.findViewById(R.id.ibrelativeSettings));
                PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
                // The popup's listener is called directly with the chosen item, as a tap on it
                // would.
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
                Accounts.settle();
                return;
            }
        }
        // Reached when no laid-out row has that name.
        throw new AssertionError("no row " + name);
    }

    static ProfileActivity open(Store.Child child) {
        Bundle extras = new Bundle();
        extras.putInt("child_id", child.id);
        // Make starts the profile through the application context; the intent it started is taken
        // from the application's shadow to build the screen.
        ProfileActivity.Make(RuntimeEnvironment.getApplication(), ProfileActivity.Profile.CHILD_INFO, extras);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Accounts.settle();
        return profile;
    }

    static Fragment tab(ProfileActivity profile) {
        // The selected tab's fragment sits in flProfileContent of the child fragment manager of
        // the activity's first fragment.
        return profile.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentById(R.id.flProfileContent);
    }
}
