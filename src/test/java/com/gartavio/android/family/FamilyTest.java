/*
 * Builds a small family in the store: one child owned by the mother, a confirmed second relative
 * and an unconfirmed third. It then opens the main screen as the mother and checks the family and
 * birthdays sections of the drawer. Rows open profiles by id, while the family list's footer
 * reacts only through its own invite and enter-code buttons.
 */
package com.gartavio.android.family;

import static com.gartavio.android.family.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.gartavio.android.R;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.activity.ProfileActivity;
import com.gartavio.android.activity.invitecode.EnterInviteCodeActivity;
import com.gartavio.android.activity.invitecode.ManageInviteCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class FamilyTest {

    @Test
    public void familyAndBirthdays() {
        Store.User mother = Accounts.user("Olga", "female");
        Store.User father = Accounts.user("Ivan", "male");
        Store.Child tim = Accounts.child(mother, "Tim", "boy", 1);
        Accounts.store().relate(father, tim, 2, true);
        Accounts.store().relate(Accounts.user("Vera", "female"), tim, 3, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Accounts.signIn(mother)).setup().get();
        Accounts.settle();

        // Family: the father only (the grandmother still waits for confirmation).
        ListView family = section(main, R.id.nav_family);
        // The invite footer is an adapter row too, so footers are subtracted to count people only.
        assertEquals(1, family.getAdapter().getCount() - family.getFooterViewsCount());
        family.performItemClick(null, 0, 0);
        assertEquals(father.id, Accounts.started(ProfileActivity.class).getIntExtra("user_id", 0));
        family.performItemClick(null, 1, 1);  // the invite footer, outside its buttons
        assertNull(shadowOf(main).getNextStartedActivity());
        click(main, R.id.btnInvite);
        assertEquals(tim.id, Accounts.started(ManageInviteCodeActivity.class).getIntExtra(ManageInviteCodeActivity.PARAM_CHILD_ID, 0));
        click(main, R.id.btnEnterCode);
        Accounts.started(EnterInviteCodeActivity.class);

        ListView birthdays = section(main, R.id.nav_birthdays);
        // One row, for the only child.
        assertEquals(1, birthdays.getAdapter().getCount());
        birthdays.performItemClick(null, 0, 0);
        assertEquals(tim.id, Accounts.started(ProfileActivity.class).getIntExtra("child_id", 0));
    }

    static ListView section(MainActivity main, int item) {
        // Selects a drawer entry through the same handler the navigation listener calls, lets the
        // requests settle, and returns the list of the fragment now in the container. That
        // fragment must be a ListFragment, or the cast fails.
        MenuItem menuItem = main.binding.leftDrawer.getMenu().findItem(item);
        main.onNavigationItemSelected(menuItem);
        Accounts.settle();
        return ((ListFragment) main.getSupportFragmentManager().findFragmentById(R.id.frContainer)).getListView();
    }
}
