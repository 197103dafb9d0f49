/*
 * Checks the saved account in preferences over three steps: a full save read back, a partial
 * update merged into it, and a clear that still keeps the last user name.
 */
package com.gartavio.android.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gartavio.android.data.model.misc.UserAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {

    @Test
    public void accountIsSavedMergedAndCleared() {
        PreferenceManager pm = PreferenceManager.getInstance(RuntimeEnvironment.getApplication());
        UserAccount account = new UserAccount();
        account.setId(7);
        account.setUsername("ann");
        account.setAccessToken("token");
        // The status "premium" is read back as isGolden true.
        account.setAccountStatusFromString("premium");
        account.setShareRateFromString("yes");
        // Email as the only network makes isOnlyEmailAttached true.
        account.setNetworks(new HashSet<>(Collections.singleton("email")));
        account.setFull(true);
        account.setIsCheckChildren(true);
        pm.saveUserAccount(account);

        UserAccount stored = pm.getUserAccount();
        assertEquals(7, (int) stored.getId());
        assertEquals("token", stored.getAccessToken());
        assertTrue(stored.isGolden());
        assertEquals("yes", stored.getShareRate());
        assertTrue(pm.isOnlyEmailAttached());
        assertTrue(pm.checkUserAccount());

        // An update keeps what it leaves empty and overwrites the flags.
        UserAccount update = new UserAccount();
        update.setEmail("ann@app.example");
        update.setPurchases(new HashSet<>(Collections.singleton("gold_month")));
        // The update sets only email and purchases; username and golden status come through
        // unchanged.
        pm.updateUserAccount(update);
        stored = pm.getUserAccount();
        assertEquals("ann", stored.getUsername());
        assertEquals("ann@app.example", stored.getEmail());
        assertTrue(stored.isGolden());
        assertTrue(stored.isAlwaysAskShare());
        // The two checks now differ: the plain one fails while the one ignoring the full flag
        // passes.
        assertFalse(pm.checkUserAccount());
        assertTrue(pm.checkUserAccountIgnoreFull());

        pm.clearUserAccount();
        stored = pm.getUserAccount();
        assertEquals(0, (int) stored.getId());
        assertFalse(stored.isGolden());
        // LAST_USER_NAME survives the clear as a constant preference.
        assertEquals("ann", pm.getConstPrefValue(PreferenceManager.LAST_USER_NAME));
    }
}
