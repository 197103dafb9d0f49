/*
 * Checks the session life cycle against the in-process server store, starting each test from
 * emptied store collections. One test signs in by SMS, checks the device registered under the
 * Firebase token, then exits through Settings and expects the device removed and the account
 * cleared. The other expires access tokens so that a call gets 401, which should refresh the token
 * and repeat the call. It then also removes the refresh tokens, and the app is expected to sign
 * out and return to the intro.
 */
package com.gartavio.android.account;

import static com.gartavio.android.account.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.gartavio.android.R;
import com.gartavio.android.activity.AppIntroActivity;
import com.gartavio.android.activity.DispatchActivity;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.activity.SettingsActivity;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.framework.firebase.FirebaseTokenProvider;
import com.gartavio.android.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void deviceRegisteredAfterSignInAndUnregisteredOnExit() {
        Store s = Screens.fresh();
        Store.User ann = s.createUser();
        // Social identities are keyed as "network:token" and map to a user id; the child makes
        // dispatch continue to the main screen.
        s.socialIds.put("sms:sms-ann", ann.id);
        s.createChild(ann, 1);
        Screens.signIn("sms", "sms-ann");
        // The first started screen is DispatchActivity, which then starts MainActivity.
        Screens.next();
        MainActivity main = (MainActivity) Screens.next();
        // This runs the main screen's own requests, among them the device registration checked
        // below.
        Backend.runRequests();
        assertEquals(1, s.devices.size());
        Store.Device device = s.devices.values().iterator().next();
        assertEquals(ann.id, device.userId);
        // The device is registered under the same token the app's Firebase provider holds.
        assertEquals(FirebaseTokenProvider.get().getToken(), device.registerId);

        SettingsActivity.Make(main);
        SettingsActivity settings = (SettingsActivity) Screens.next();
        click(settings, R.id.exitButton);
        // The exit asks for confirmation, and clicking its positive button runs the unregister
        // request.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, s.devices.size());
        // An account id of 0 means the stored account was cleared.
        assertEquals(0, (int) PreferenceManager.getInstance(main).getUserAccount().getId());
        assertTrue(Screens.next() instanceof DispatchActivity);
    }

    @Test
    public void sessionRefreshedOn401AndEndedWhenTheRefreshIsRefused() {
        Store s = Screens.fresh();
        Store.User ann = s.createUser();
        s.socialIds.put("sms:sms-ann", ann.id);
        s.createChild(ann, 1);
        Screens.signIn("sms", "sms-ann");
        PreferenceManager pm = PreferenceManager.getInstance(RuntimeEnvironment.getApplication());
        String token = pm.getUserAccessToken();
        // children/available (Dispatch) gets 401: the token is refreshed and the call repeated.
        s.expireAccessTokens(-1);
        Screens.next();
        assertTrue(Screens.next() instanceof MainActivity);
        assertNotEquals(token, pm.getUserAccessToken());
        assertEquals(ann.id, s.userByAccessToken(pm.getUserAccessToken()).id);

        // The main screen's requests get 401 and the refresh token is refused: back to the way in.
        s.expireAccessTokens(-1);
        // With no refresh tokens left, the refresh after the 401 fails as well.
        s.refreshTokens.clear();
        assertTrue(Screens.next() instanceof DispatchActivity);
        // After the failed refresh the app keeps an empty access token and starts dispatch again.
        assertEquals("", pm.getUserAccessToken());
        assertTrue(Screens.next() instanceof AppIntroActivity);
    }
}
