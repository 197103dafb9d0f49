/*
 * Drives the sign-in screens against the in-process server store. The tests cover the intro pager
 * on first start, sign-in by an emailed link (including a malformed address, the resend countdown
 * and reuse of the link), and the phone, Facebook and VK buttons. They also check that a VK
 * identity routes to the main screen, the wizard or sign-up depending on its account and children,
 * and the welcome dialog for the last user after the data is reset. Screens.next is called after
 * each action so that requests run and the activity the app started is opened.
 */
package com.gartavio.android.account;

import static com.gartavio.android.account.Screens.click;
import static com.gartavio.android.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.internal.FacebookInitProvider;
import com.gartavio.android.R;
import com.gartavio.android.activity.AppIntroActivity;
import com.gartavio.android.activity.DispatchActivity;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.activity.SignInActivity;
import com.gartavio.android.activity.SignUpActivity;
import com.gartavio.android.activity.WizardActivity;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.fragment.EmailAuthDialogFragment;
import com.gartavio.android.fragment.login.HelloDialogFragment;
import com.gartavio.android.framework.AppInstallation;
import com.gartavio.android.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void introOnFirstStartThenSignIn() {
        Screens.fresh();
        // Forcing the intro flag makes the launcher route to AppIntroActivity instead of sign-in.
        AppInstallation.get().showIntroAnimation = true;
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.gartavio.android");
        Screens.open(launcher);
        AppIntroActivity intro = (AppIntroActivity) Screens.next();
        for (int slide = 1; slide < 6; slide++) {
            intro.binding.btnNext.performClick();
            // The pager animates its page change, so the looper is advanced five seconds to finish
            // it before the position is read.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            assertEquals(slide, intro.binding.pager.getCurrentItem());
        }
        // On the last slide the next button turns into the start button, and its click leaves the
        // intro.
        assertEquals(intro.getString(R.string.layout_start), intro.binding.btnNext.getText().toString());
        intro.binding.btnNext.performClick();
        assertTrue(Screens.next() instanceof SignInActivity);

        // A second start skips the intro and goes straight to sign-in.
        Screens.open(launcher);
        assertTrue(Screens.next() instanceof SignInActivity);
    }

    @Test
    public void signInByEmailLink() {
        Store s = Screens.fresh();
        Store.User ann = s.createUser();
        ann.email = "ann@gmail.com";
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();

        // The address ends in ".con", which the screen rejects before any request is sent.
        type(signIn, R.id.edtEmail, "ann@gmail.con");
        click(signIn, R.id.btnSignInViaEmail);
        assertEquals(signIn.getString(R.string.sign_up_incorrect_email), signIn.binding.edtEmailLayout.getError());

        type(signIn, R.id.edtEmail, "ann@gmail.com");
        click(signIn, R.id.btnSignInViaEmail);
        EmailAuthDialogFragment dialog = (EmailAuthDialogFragment) signIn.getSupportFragmentManager()
                .findFragmentByTag(EmailAuthDialogFragment.TAG);
        assertEquals("ann@gmail.com", dialog.binding.tvEmail.getText().toString());
        // "Send again" waits for its countdown.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.binding.btnSendAgain.isEnabled());
        assertNotEquals("00:00", dialog.binding.tvTimer.getText().toString());
        // Moving the deadline to now lets the next second of the looper end the countdown.
        dialog.deadline = System.currentTimeMillis(); // the 11 seconds have passed
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(dialog.binding.btnSendAgain.isEnabled());
        dialog.binding.btnSendAgain.performClick();
        Backend.runRequests();
        // Two mails went out: the first send and the resend.
        assertEquals(2, s.outbox.size());
        String link = s.lastMail("ann@gmail.com").link;

        // The mailed link is an ACTION_VIEW intent that the manifest resolves to SignInActivity,
        // which signs in with the link's token.
        assertTrue(Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse(link))) instanceof SignInActivity);
        assertTrue(Screens.next() instanceof DispatchActivity);
        // Ann has no child, so dispatch continues to the wizard.
        assertTrue(Screens.next() instanceof WizardActivity);
        assertEquals(ann.id, (int) PreferenceManager.getInstance(signIn).getUserId());
        // The link once more: it has been used.
        Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        Backend.runRequests();
        assertEquals(signIn.getString(R.string.sign_in_email_email_auth_expired), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInWithSocialNetworks() {
        Store s = Screens.fresh();
        Store.User ann = s.createUser();
        s.createChild(ann, 1);
        s.socialIds.put("vkontakte:vk-ann", ann.id);
        // vk-bob belongs to a second user who has no child.
        s.socialIds.put("vkontakte:vk-bob", s.createUser().id);

        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // The phone stand-in asks for the number, then fails to verify it.
        click(signIn, R.id.btnSignViaSms);
        AlertDialog phone = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText number = Screens.find(phone.getWindow().getDecorView(), EditText.class);
        number.setText("+15550100");
        phone.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(signIn.getString(R.string.error_universal), ShadowToast.getTextOfLatestToast());
        // Facebook's SDK (started by its provider, as at the app's start) opens its sign-in screen.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.gartavio.android.FacebookInitProvider");
        click(signIn, R.id.btnSignViaFacebook);
        assertEquals("com.facebook.FacebookActivity", Screens.nextIntent().getComponent().getClassName());
        // The VK stand-in cancels quietly.
        ShadowToast.reset();
        click(signIn, R.id.btnSignViaVk);
        assertNull(ShadowToast.getLatestToast());

        // The token is handed to the callback of the network's sign-in request, as the SDK would
        // after a successful sign-in.
        Screens.vkSignsIn(signIn.socialManager, "vk-ann");
        assertTrue(Screens.next() instanceof DispatchActivity);
        assertTrue(Screens.next() instanceof MainActivity);

        // A fresh sign-in screen is needed for each network sign-in, since the earlier one has
        // moved on to dispatch.
        signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(signIn, R.id.btnSignViaVk);
        Screens.vkSignsIn(signIn.socialManager, "vk-bob");
        assertTrue(Screens.next() instanceof DispatchActivity);
        assertTrue(Screens.next() instanceof WizardActivity);

        signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(signIn, R.id.btnSignViaVk);
        // vk-new is not in socialIds, so the app opens sign-up carrying the network's token.
        Screens.vkSignsIn(signIn.socialManager, "vk-new");
        SignUpActivity signUp = (SignUpActivity) Screens.next();
        assertEquals("vk-new", signUp.accessToken.getAccessToken());
    }

    @Test
    public void welcomeBackForTheLastUser() {
        Store s = Screens.fresh();
        Store.User ann = s.createUser();
        ann.email = "ann@gmail.com";
        ann.firstname = "Ann";
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(signIn, R.id.edtEmail, ann.email);
        click(signIn, R.id.btnSignInViaEmail);
        Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse(s.lastMail(ann.email).link)));
        Backend.runRequests();
        // Exit (Settings): the data goes, the last user is remembered.
        HelperFactory.getHelper().recreateDataStructure();

        signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // The welcome dialog appears on its own when sign-in opens for a remembered user.
        HelloDialogFragment hello = (HelloDialogFragment) signIn.getSupportFragmentManager()
                .findFragmentByTag("HelloDialogFragment");
        assertEquals("Ann", ((TextView) hello.getView().findViewById(R.id.tvUsername)).getText().toString());
        click(hello.getView().findViewById(R.id.btn_continue));
        // Continue sends a new sign-in link to the remembered address, so the outbox now holds a
        // second mail for Ann.
        assertEquals(2, s.outbox.size());
        assertEquals(ann.email, s.outbox.get(1).to);
    }
}
