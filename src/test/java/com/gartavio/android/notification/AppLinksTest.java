package com.gartavio.android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.gartavio.android.R;
import com.gartavio.android.activity.AppIntroActivity;
import com.gartavio.android.activity.DispatchActivity;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.activity.SignInActivity;
import com.gartavio.android.activity.SignUpActivity;
import com.gartavio.android.activity.WizardActivity;
import com.gartavio.android.activity.invitecode.ConfirmInviteCodeActivity;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.testing.Backend;
import com.gartavio.android.testing.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class AppLinksTest {

    /**
     * A fixed UUID, so the expected PARAM_POST_ID can be compared as text.
     */
    private static final String POST = "0b0b8e2c-6a5e-4b9e-9d0c-1f2e3d4c5b6a";

    private static Intent link(String uri) {
        // Links reach Dispatch with its internal view action rather than ACTION_VIEW, as they
        // would from inside the app.
        return new Intent(DispatchActivity.ACTION_INTERNAL_VIEW, Uri.parse(uri));
    }

    // The screen a signed-in Dispatch opens for the link, on top of the main screen.
    private static Intent open(Intent link) {
        Activity dispatch = Robolectric.buildActivity(DispatchActivity.class, link).setup().get();
        // getNextStartedActivity consumes the most recent start first, so the target comes out
        // before the main screen Dispatch started under it.
        Intent target = shadowOf(dispatch).getNextStartedActivity();
        // The link is the assertion message, so a failure names the link that broke.
        assertEquals(link.getDataString(), MainActivity.class.getName(), shadowOf(dispatch).getNextStartedActivity().getComponent().getClassName());
        return target;
    }

    @Test
    public void everyLinkOpensItsScreen() throws Exception {
        Session.signIn(Session.newFamily("Mia", "girl", "2021-05-01"));
        // Course 12 and course 84 share a path shape yet expect different screens, so the routing
        // is expected to depend on the id as well.
        String[][] links = {  // link, screen, an extra it gets
                {"gartavio://post/" + POST, "ViewPostActivity", "PARAM_POST_ID=" + POST},
                {"gartavio://course/12", "course.ViewCourseActivity", "PARAM_COURSE_ID=12"},
                {"gartavio://course/84", "course.ViewSplatCourseActivity", "PARAM_COURSE_ID=84"},
                {"gartavio://task/12/34", "ViewTaskActivity", "PARAM_TASK_ID=34"},
                {"gartavio://settings", "SettingsActivity", null},
                {"gartavio://user/profile/alias/id3", "ProfileActivity", "user_alias=id3"},
                {"gartavio://child/profile/relatives/7", "ProfileActivity", "PARAM_TAB=2"},
                {"gartavio://badge/5/", "BadgeActivity", "PARAM_BADGE_ID=5"},
                {"gartavio://invite/C0DE", "invitecode.EnterInviteCodeActivity", null},
                {"gartavio://invite/confirm/12/3", "invitecode.ConfirmInviteCodeActivity", null},
                // site links: those of a push (the courses host) and the app's own site
                {"https://courses.example/task/12/34", "ViewTaskActivity", "PARAM_TASK_ID=34"},
                {"https://app.example/account", "SettingsActivity", null},
                {"https://app.example/user/id3", "ProfileActivity", "user_alias=id3"},
                {"https://app.example/child/7", "ProfileActivity", "child_id=7"},
                {"https://app.example/badge/5", "BadgeActivity", "PARAM_BADGE_ID=5"},
        };
        // Screen names are relative to com.gartavio.android.activity. The extra is compared as a
        // string, so an int 12 and a UUID both match their text, and the value must not contain
        // '='.
        for (String[] row : links) {
            Intent target = open(link(row[0]));
            assertEquals(row[0], "com.gartavio.android.activity." + row[1], target.getComponent().getClassName());
            if (row[2] != null) {
                String[] extra = row[2].split("=");
                assertEquals(row[0], extra[1], String.valueOf(target.getExtras().get(extra[0])));
            }
        }
        // a relative's join request carries the relative and the kinship to the screen
        Activity confirm = Robolectric.buildActivity(ConfirmInviteCodeActivity.class,
                open(link("https://app.example/invite/confirm/12/3"))).create().get();
        // From invite/confirm/12/3, the first number is expected as the relative id and the second
        // as the kinship id.
        assertEquals(12, confirm.getIntent().getIntExtra("PARAM_RELATIVE_ID", 0));
        assertEquals(3, confirm.getIntent().getIntExtra("PARAM_KINSHIP_ID", 0));
        // a link to the app's site from a browser or a mail comes to Dispatch
        Intent site = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/user/id3")).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager checks the manifest filters: a browsable
        // ACTION_VIEW site link must land on Dispatch.
        assertEquals(DispatchActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(site, 0).activityInfo.name);
        assertEquals("com.gartavio.android.activity.ProfileActivity", open(site).getComponent().getClassName());
        // a link the app does not know opens nothing but the main screen
        Activity dispatch = Robolectric.buildActivity(DispatchActivity.class, link("gartavio://nowhere/1")).setup().get();
        // An unknown host starts only the main screen; the null check below shows nothing else was
        // started.
        assertEquals(MainActivity.class.getName(), shadowOf(dispatch).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(dispatch).getNextStartedActivity());
    }

    // Signed out, Dispatch keeps the link and hands it to the sign-in screen (after the intro).
    private static ActivityController<SignInActivity> signInKeeping(Intent link) {
        // Dispatch may first send a new user to the intro; finishing it is what starts the sign-in
        // screen with the link.
        Activity dispatch = Robolectric.buildActivity(DispatchActivity.class, link).setup().get();
        Intent next = shadowOf(dispatch).getNextStartedActivity();
        if (AppIntroActivity.class.getName().equals(next.getComponent().getClassName())) {
            AppIntroActivity intro = Robolectric.buildActivity(AppIntroActivity.class, next).setup().get();
            intro.finishIntro();
            next = shadowOf(intro).getNextStartedActivity();
        }
        // The controller is returned instead of the activity, so a later intent can be delivered
        // with newIntent.
        return Robolectric.buildActivity(SignInActivity.class, next).setup();
    }

    // The screen the restarted Dispatch opens once the account's children are loaded.
    private static Intent openAfterSignIn(Intent restart) {
        // The target is started only after the requests Dispatch sends have been answered, hence
        // runRequests before reading it.
        Activity dispatch = Robolectric.buildActivity(DispatchActivity.class, restart).setup().get();
        Backend.runRequests();
        return shadowOf(dispatch).getNextStartedActivity();
    }

    @Test
    public void linkOpenedSignedOutOpensAfterSignInOrSignUp() throws Exception {
        // Ann and her child are made directly in the server's store, so her account already has a
        // child when she signs in.
        Store store = Backend.server().store();
        Store.User ann = store.createUser();
        ann.email = "ann.links@app.example";
        store.createChild(ann, 1);

        // The sign-in link mailed to her reaches the open sign-in screen, which keeps the link.
        ActivityController<SignInActivity> signIn = signInKeeping(link("gartavio://settings"));
        ((EditText) signIn.get().findViewById(R.id.edtEmail)).setText(ann.email);
        // Asking for a sign-in mail sends a request; after it runs, the store holds a mail whose
        // link is read back below.
        signIn.get().findViewById(R.id.btnSignInViaEmail).performClick();
        Backend.runRequests();
        Intent mailed = new Intent(Intent.ACTION_VIEW, Uri.parse(store.lastMail(ann.email).link));
        // The mailed link must resolve to the sign-in screen itself, not to Dispatch.
        assertEquals(SignInActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(mailed, 0).activityInfo.name);
        signIn.newIntent(mailed);
        Backend.runRequests();
        // Completing sign-in restarts Dispatch, and its intent is expected to carry the kept link
        // on to Settings.
        Intent restart = shadowOf(signIn.get()).getNextStartedActivity();
        assertEquals("com.gartavio.android.activity.SettingsActivity", openAfterSignIn(restart).getComponent().getClassName());

        // Signed out again: a new account, its child made in the wizard, then the link.
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).clearUserAccount();
        // Clearing the stored account signs the app out, so Dispatch again routes the link to
        // sign-in.
        signIn = signInKeeping(link("gartavio://settings"));
        signIn.get().findViewById(R.id.tvSignUp).performClick();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((EditText) signUp.findViewById(R.id.edtFirstName)).setText("Bob");
        ((EditText) signUp.findViewById(R.id.edtEmail)).setText("bob.links@gmail.com");
        // The rules box is ticked before the sign-up button is pressed.
        signUp.binding.cbRules.setChecked(true);
        signUp.findViewById(R.id.btnSignUp).performClick();
        Backend.runRequests();
        DispatchActivity dispatch = Robolectric.buildActivity(DispatchActivity.class,
                shadowOf(signUp).getNextStartedActivity()).setup().get();
        // A new account has no child, so Dispatch is expected to start the wizard for a result.
        // The request intent is kept so the result can be matched to it.
        Intent wizardIntent = shadowOf(dispatch).getNextStartedActivityForResult().intent;
        WizardActivity wizard = Robolectric.buildActivity(WizardActivity.class, wizardIntent).setup().get();
        // The wizard's loaders must finish before the child name field is filled in.
        Backend.awaitLoaders();
        ((EditText) wizard.findViewById(R.id.edtName)).setText("Tim");
        wizard.findViewById(R.id.btnCreateChild).performClick();
        Backend.runRequests();
        // Dispatch gets RESULT_CANCELED with no data, and the test still expects it to open the
        // kept link.
        shadowOf(dispatch).receiveResult(wizardIntent, Activity.RESULT_CANCELED, null);
        assertEquals("com.gartavio.android.activity.SettingsActivity",
                shadowOf(dispatch).getNextStartedActivity().getComponent().getClassName());
    }
}
