/*
 * Tests the settings screen against the test backend's store. One test rejects a mistyped email
 * domain before anything is sent, then changes name, gender, sharing, units, avatar and
 * background. The images come through faked crop results, and the test checks both the server's
 * user and the locally stored account. Another test changes the email and expects confirmation
 * mails, a toast and an unverified address. The third links Facebook through a faked login result,
 * is refused for an identity owned by another account, then unlinks. Every check of server state
 * follows Backend.runRequests, so pending requests have been handled.
 */
package com.gartavio.android.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;


import com.canhub.cropper.CropImageActivity;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.internal.FacebookInitProvider;
import com.facebook.login.LoginClient;
import com.gartavio.android.R;
import com.gartavio.android.activity.SettingsActivity;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.testing.Backend;
import com.gartavio.android.utils.Units;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * This is the same store the backend serves requests from, so assertions read what the
     * screen's requests wrote.
     */
    private final Store store = Backend.server().store();

    private static SettingsActivity open() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The screen's loading requests finish before the test touches it.
        Backend.runRequests();
        return activity;
    }

    private static UserAccount stored() {
        // The account the app keeps in preferences, checked alongside the server's copy.
        return PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).getUserAccount();
    }

    // Taps the view, then answers the crop screen the way CropImageActivity does, with the image
    // written where it was asked to write it.
    private static void crop(Activity activity, int viewId, byte[] image) throws IOException {
        activity.findViewById(viewId).performClick();
        // The crop request is taken off the started-for-result queue, and its intent names the
        // file the cropper should write.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), started.intent.getComponent().getClassName());
        Uri output = started.intent.getParcelableExtra("com.canhub.cropper.OUTPUT_URI");
        // The image bytes are written to that file's path, since the screen reads the cropped
        // image from there.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            out.write(image);
        }
        // The result returns the same uri as RESULT_URI.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.canhub.cropper.RESULT_URI", output));
    }

    @Test
    public void changesNameGenderSharingUnitsAvatarAndBackground() throws Exception {
        Store.User u = SignedIn.user(true);
        SettingsActivity activity = open();
        // This user was signed in with true, and the background header is shown; compare the
        // second test, where it is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relBackgroundHeader).getVisibility());

        // A known provider with a mistyped domain is refused before anything is sent.
        EditText email = activity.findViewById(R.id.edtEmail);
        // The address is on a known provider with a mistyped domain, so the check rejects it.
        email.setText("ann@gmail.con");
        shadowOf(activity).clickMenuItem(R.id.id_menu_done);
        assertNotNull(email.getError());
        // No service was started, so nothing was sent.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());

        email.setText(u.email);
        // Both images start with the JPEG marker 0xff 0xd8 and differ in the last byte, so each
        // upload can be matched to its photo.
        byte[] avatar = {(byte) 0xff, (byte) 0xd8, 1};
        byte[] background = {(byte) 0xff, (byte) 0xd8, 2};
        crop(activity, R.id.relHeader, avatar);
        crop(activity, R.id.relBackgroundHeader, background);
        ((EditText) activity.findViewById(R.id.edtFirstName)).setText("Anna");
        ((Spinner) activity.findViewById(R.id.spGender)).setSelection(0);
        ((Spinner) activity.findViewById(R.id.spShareRate)).setSelection(1);
        ((CheckBox) activity.findViewById(R.id.cbSetMeasurement)).setChecked(false);
        // Done saves every change at once; the requests run on the next line.
        shadowOf(activity).clickMenuItem(R.id.id_menu_done);
        Backend.runRequests();

        // Spinner position 0 saves gender as male and position 1 saves sharing as yes.
        assertEquals(Arrays.asList("Anna", "male", "yes"), Arrays.asList(u.firstname, u.gender, u.rateShare));
        assertArrayEquals(avatar, store.photos.get(u.photoSlug).data);
        assertArrayEquals(background, store.photos.get(u.backgroundSlug).data);
        // The stored urls are built from the slugs the server assigned to the uploaded photos.
        assertEquals(Store.photoUrl(u.photoSlug, "90"), stored().getAvatarMiddle());
        assertEquals(Store.photoUrl(u.backgroundSlug, "background"), stored().getBackground());
        // The username joins the new first name with the last name the user already had.
        assertEquals("Anna Lee", stored().getUsername());
        // Unchecking the measurement box saves British units.
        assertEquals(Units.Measurement.BRITISH, PreferenceManager.getInstance(activity).getMeasurement());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmsAChangedEmail() throws Exception {
        // Signed in with false, so the Gold background header is hidden.
        Store.User u = SignedIn.user(false);
        SettingsActivity activity = open();
        // The background is Gold's.
        assertEquals(View.GONE, activity.findViewById(R.id.relBackgroundHeader).getVisibility());

        // Adding the user id makes the new address unique to this user.
        String changed = "anna" + u.id + "@gmail.com";
        ((EditText) activity.findViewById(R.id.edtEmail)).setText(changed);
        activity.findViewById(R.id.btnConfirmEmail).performClick();
        Backend.runRequests();

        assertEquals(changed, u.email);
        assertFalse(u.emailVerified);
        // Two mails go to the new address.
        assertEquals(2, store.outbox.stream().filter(m -> m.to.equals(changed)).count());
        assertEquals(activity.getString(R.string.settings_email_confirmation_message), ShadowToast.getTextOfLatestToast());
        assertEquals(changed, stored().getEmail());
        // Confirming the email leaves the settings screen open.
        assertFalse(activity.isFinishing());
    }

    // Taps Facebook and answers its sign-in screen with a token for this identity.
    private static void signInToFacebook(SettingsActivity activity, String identity) {
        // When Facebook is not linked, the tap starts Facebook sign-in for a result.
        activity.findViewById(R.id.facebookLayout).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The login request is read from the started intent so the faked result answers this
        // request with its application id.
        LoginClient.Request request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token string is the identity itself, which is the value the store's social keys are
        // built from; for user 7 the token is fb-token-7 and the Facebook user id fb-fb-token-7.
        AccessToken token = new AccessToken(identity, request.getApplicationId(), "fb-" + identity,
                Arrays.asList("public_profile", "email"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)));
        // Idling delivers the login callback, and running the requests sends the link to the
        // server.
        ShadowLooper.idleMainLooper();
        Backend.runRequests();
    }

    @Test
    public void linksAndUnlinksFacebook() throws Exception {
        // The system starts the Facebook SDK's provider with the app.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.gartavio.android.FacebookInitProvider");
        Store.User u = SignedIn.user(false);
        Store.User other;
        // Creating the other user and registering their Facebook key happen together under the
        // store's lock, so the identity is already taken when the test signs in with it.
        synchronized (store) {
            other = store.createUser();
            store.socialIds.put(Store.socialKey("facebook", "fb-token-" + other.id), other.id);
        }
        SettingsActivity activity = open();
        View linked = activity.findViewById(R.id.btnFacebook);

        // An identity that already has an account is refused.
        signInToFacebook(activity, "fb-token-" + other.id);
        assertFalse(u.networks.contains("facebook"));
        // The linked marker stays hidden after the refusal.
        assertEquals(View.GONE, linked.getVisibility());
        assertEquals(activity.getString(R.string.error_account_is_already_in_use),
                ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());

        signInToFacebook(activity, "fb-token-" + u.id);
        // After linking, the store maps this user's Facebook key to this user.
        assertEquals(u.id, (int) store.socialIds.get(Store.socialKey("facebook", "fb-token-" + u.id)));
        assertTrue(stored().getNetworks().contains("facebook"));
        assertEquals(View.VISIBLE, linked.getVisibility());

        // Now that Facebook is linked, the same tap unlinks it.
        activity.findViewById(R.id.facebookLayout).performClick();
        Backend.runRequests();
        // After unlinking, only email remains on both the server and in the stored account.
        assertEquals("[email]", u.networks.toString());
        assertEquals("[email]", stored().getNetworks().toString());
        assertEquals(View.GONE, linked.getVisibility());
    }
}
