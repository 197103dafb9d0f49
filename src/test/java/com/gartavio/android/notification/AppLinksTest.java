package com.gartavio.android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.gartavio.android.activity.AppIntroActivity;
import com.gartavio.android.activity.DispatchActivity;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.activity.SignInActivity;
import com.gartavio.android.activity.invitecode.ConfirmInviteCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLinksTest {

    private static final String POST = "0b0b8e2c-6a5e-4b9e-9d0c-1f2e3d4c5b6a";

    private static Intent link(String uri) {
        return new Intent(DispatchActivity.ACTION_INTERNAL_VIEW, Uri.parse(uri));
    }

    // The screen a signed-in Dispatch opens for the link, on top of the main screen.
    private static Intent open(Intent link) {
        Activity dispatch = Robolectric.buildActivity(DispatchActivity.class, link).setup().get();
        Intent target = shadowOf(dispatch).getNextStartedActivity();
        assertEquals(link.getDataString(), MainActivity.class.getName(), shadowOf(dispatch).getNextStartedActivity().getComponent().getClassName());
        return target;
    }

    @Test
    public void everyLinkOpensItsScreen() throws Exception {
        SignedIn.start();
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
        assertEquals(12, confirm.getIntent().getIntExtra("PARAM_RELATIVE_ID", 0));
        assertEquals(3, confirm.getIntent().getIntExtra("PARAM_KINSHIP_ID", 0));
        // a link the app does not know opens nothing but the main screen
        Activity dispatch = Robolectric.buildActivity(DispatchActivity.class, link("gartavio://nowhere/1")).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(dispatch).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(dispatch).getNextStartedActivity());
    }

    @Test
    public void linkOpenedSignedOutOpensAfterSignIn() throws Exception {
        Activity dispatch = Robolectric.buildActivity(DispatchActivity.class, link("gartavio://settings")).setup().get();
        Intent intro = shadowOf(dispatch).getNextStartedActivity();
        assertEquals(AppIntroActivity.class.getName(), intro.getComponent().getClassName());
        AppIntroActivity introActivity = Robolectric.buildActivity(AppIntroActivity.class, intro).setup().get();
        introActivity.finishIntro();
        Intent signInIntent = shadowOf(introActivity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signInIntent.getComponent().getClassName());

        SignedIn.start();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, signInIntent).setup().get();
        Bundle signedIn = new Bundle();
        signedIn.putString("status", "successful");
        signIn.onAuthFinished(signedIn, null);
        Intent restart = shadowOf(signIn).getNextStartedActivity();
        assertEquals(DispatchActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("com.gartavio.android.activity.SettingsActivity", open(restart).getComponent().getClassName());
    }
}
