/*
 * Exercises account creation and account linking against the in-process server store. It covers
 * email sign-up with each validation error in order, sign-up from the sign-in link of an unknown
 * address, and the weekly social prompt on the main screen. That prompt links and unlinks VK for
 * an email account, or, for a social account, confirms an email whose link is then opened by
 * ActivateEmailActivity. Each flow starts from an emptied store and reads results both from the
 * server's users and from the app's PreferenceManager.
 */
package com.gartavio.android.account;

import static com.gartavio.android.account.Screens.click;
import static com.gartavio.android.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gartavio.android.R;
import com.gartavio.android.activity.ActivateEmailActivity;
import com.gartavio.android.activity.DispatchActivity;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.activity.SignInActivity;
import com.gartavio.android.activity.SignUpActivity;
import com.gartavio.android.activity.WizardActivity;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.fragment.socials.SocialAddDialogFragment;
import com.gartavio.android.fragment.socials.SocialConfirmEmailSimpleDialogFragment;
import com.gartavio.android.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Test
    public void signUpWithEmail() {
        Store s = Screens.fresh();
        s.createUser().email = "bob@gmail.com";
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(signIn, R.id.tvSignUp);
        SignUpActivity signUp = (SignUpActivity) Screens.next();

        // Empty fields fail on the first name first; each later click surfaces the next check.
        click(signUp, R.id.btnSignUp);
        assertEquals(signUp.getString(R.string.sign_up_first_name_required), signUp.binding.edtFirstNameLayout.getError());
        type(signUp, R.id.edtFirstName, "Ann");
        type(signUp, R.id.edtEmail, "ann@gmail.con");
        click(signUp, R.id.btnSignUp);
        assertEquals(signUp.getString(R.string.sign_up_incorrect_email), signUp.binding.edtEmailLayout.getError());
        type(signUp, R.id.edtEmail, "bob@gmail.com");
        click(signUp, R.id.btnSignUp);
        assertEquals(signUp.getString(R.string.sign_up_rules_required), ShadowToast.getTextOfLatestToast());
        // No user was created while the rules box was unchecked; only the seeded user exists.
        assertEquals(1, s.users.size());
        signUp.binding.cbRules.setChecked(true);
        click(signUp, R.id.btnSignUp);
        // The address passed every local check, so this error comes from the server.
        assertEquals(signUp.getString(R.string.error_email_is_already_in_use), signUp.binding.edtEmailLayout.getError());

        type(signUp, R.id.edtEmail, "ann@gmail.com");
        click(signUp, R.id.btnSignUp);
        assertTrue(Screens.next() instanceof DispatchActivity);
        assertTrue(Screens.next() instanceof WizardActivity);
        assertEquals("Ann", s.userByEmail("ann@gmail.com").firstname);
        assertEquals(s.userByEmail("ann@gmail.com").id, (int) PreferenceManager.getInstance(signUp).getUserId());
    }

    @Test
    public void signUpFromTheSignInLinkOfANewAddress() {
        Store s = Screens.fresh();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(signIn, R.id.edtEmail, "ann@gmail.com");
        click(signIn, R.id.btnSignInViaEmail);
        Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse(s.lastMail("ann@gmail.com").link)));
        SignUpActivity signUp = (SignUpActivity) Screens.next();
        // Coming from the link, the address is already known, so its field is hidden.
        assertEquals(View.GONE, signUp.binding.edtEmailLayout.getVisibility());
        type(signUp, R.id.edtFirstName, "Ann");
        signUp.binding.cbRules.setChecked(true);
        click(signUp, R.id.btnSignUp);
        assertTrue(Screens.next() instanceof DispatchActivity);
        assertTrue(Screens.next() instanceof WizardActivity);
        Store.User ann = s.userByEmail("ann@gmail.com");
        // Signing up from the link counts as proof of the address.
        assertTrue(ann.emailVerified);
        assertEquals(ann.id, (int) PreferenceManager.getInstance(signUp).getUserId());
    }

    @Test
    public void weeklyPromptLinksNetworksToAnEmailAccount() {
        Store s = Screens.fresh();
        Store.User ann = s.createUser();
        ann.email = "ann@gmail.com";
        s.createChild(ann, 1);
        s.socialIds.put("vkontakte:vk-bob", s.createUser().id);
        // A fresh email token signs Ann in as if she had opened a mailed link.
        Screens.signIn("email", s.newEmailToken(ann.email).token);
        Screens.next();
        MainActivity main = (MainActivity) Screens.next();
        // The main screen shows the weekly prompt under this tag; for an email account it is the
        // dialog that adds networks.
        View view = ((SocialAddDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("SocialDialogFragment")).getView();

        // VK signs in with an identity that has an account of its own; then with Ann's.
        click(view.findViewById(R.id.btnSocialVk));
        // vk-bob already has its own account, so linking is refused with the in-use toast.
        Screens.vkSignsIn(main.initSocialNetworkManager(), "vk-bob");
        assertEquals(main.getString(R.string.error_account_is_already_in_use), ShadowToast.getTextOfLatestToast());
        click(view.findViewById(R.id.btnSocialVk));
        Screens.vkSignsIn(main.initSocialNetworkManager(), "vk-ann");
        assertEquals(View.VISIBLE, view.findViewById(R.id.ivSocialVk).getVisibility());
        // After linking, both networks are stored in the app's account.
        assertEquals(Set.of("email", "vkontakte"), PreferenceManager.getInstance(main).getUserAccount().getNetworks());
        click(view.findViewById(R.id.btnSocialVk));
        // A click on the already linked network unlinks it, hiding its mark and leaving only email
        // on the server.
        assertEquals(View.GONE, view.findViewById(R.id.ivSocialVk).getVisibility());
        assertEquals(Set.of("email"), ann.networks);
    }

    @Test
    public void weeklyPromptConfirmsTheEmailOfASocialAccountThenTheLinkActivatesIt() {
        Store s = Screens.fresh();
        Store.User ann = s.createUser();
        // An account known only by SMS gets the confirm-email variant of the prompt instead of the
        // network list.
        ann.networks.add("sms");
        s.socialIds.put("sms:sms-ann", ann.id);
        s.createChild(ann, 1);
        Screens.signIn("sms", "sms-ann");
        Screens.next();
        MainActivity main = (MainActivity) Screens.next();
        SocialConfirmEmailSimpleDialogFragment dialog = (SocialConfirmEmailSimpleDialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("SocialDialogFragment");
        View view = dialog.getView();
        type(view, R.id.edtEmail, "ann@gmail.con");
        // The confirm button stays disabled while the address is malformed.
        assertFalse(view.findViewById(R.id.btnConfirmEmail).isEnabled());
        type(view, R.id.edtEmail, "ann@gmail.com");
        click(view.findViewById(R.id.btnConfirmEmail));
        // After the confirmation mail is sent, the dialog removes itself.
        assertFalse(dialog.isAdded());
        String link = s.lastMail("ann@gmail.com").link;

        ActivateEmailActivity activate = (ActivateEmailActivity) Screens.open(
                new Intent(Intent.ACTION_VIEW, Uri.parse(Store.SITE + "activate_email/0123")));
        Backend.runRequests();
        assertEquals(main.getString(R.string.sign_in_email_email_auth_expired), activate.binding.tvEmailActivate.getText().toString());
        activate = (ActivateEmailActivity) Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        Backend.runRequests();
        // The mailed link activates the address on the server and in the app's stored account.
        assertEquals(main.getString(R.string.email_auth_finish), activate.binding.tvEmailActivate.getText().toString());
        assertTrue(ann.emailVerified);
        assertTrue(PreferenceManager.getInstance(main).getUserAccount().isEmailVerified());
    }
}
