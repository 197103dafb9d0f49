package com.gartavio.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.AppRouter;
import com.gartavio.android.R;
import com.gartavio.android.activity.invitecode.ConfirmInviteCodeActivity;
import com.gartavio.android.activity.invitecode.EnterInviteCodeActivity;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.course.Course;
import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.extras.GartavioUnauthorizedActivity;
import com.gartavio.android.framework.AppInstallation;
import com.gartavio.android.framework.AppLinks;
import com.gartavio.android.framework.WizardHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The launcher and the front door of the app flow (actions "com.gartavio.android.action.DispatchActivity"
 * and "com.gartavio.android.action.ACTION_INTERNAL_VIEW"). It has no UI of its own: it sends the user
 * to the intro or sign-in without an account, to the child wizard while the account has no child,
 * else to the main screen, opening on top of it the app link it was started with or the one saved
 * under {@link AppLinks#RESTORE_INTENT}.
 */
public class DispatchActivity extends GartavioUnauthorizedActivity {

    public static final String ACTION_INTERNAL_VIEW = "com.gartavio.android.action.ACTION_INTERNAL_VIEW";

    /**
     * The wizard's result arrives in onActivityResult under this code.
     */
    public static final int REQUEST_WIZARD = 1;

    /**
     * Saved so a recreated activity waits for the wizard instead of dispatching again.
     */
    private static final String STATE_WIZARD_SHOWN = "STATE_WIZARD_SHOWN";

    /**
     * The tooth-brushing course, the only "splat" course (SplatBannerView links to it); used when
     * the course list has not been cached yet.
     */
    private static final int SPLAT_COURSE_ID = 84;

    /**
     * True while the child wizard runs on top of this activity and its result is awaited.
     */
    public boolean wizardShown;

    public final ApiRequestListener childrenListener = new ApiRequestListener() {
        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle data) {
            // children/available has synced the local children and set is_check_children.
            dispatch();
        }

        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            // A 401 clears the session, so the next pass leads to sign-in.
            if (!PreferenceManager.getInstance(DispatchActivity.this).checkUserAccountIgnoreFull()) {
                // With the session gone, dispatch leads to sign-in instead of showing an error.
                dispatch();
                return;
            }
            Toast.makeText(DispatchActivity.this,
                    ExceptionResolver.resolveText(exception, DispatchActivity.this, R.string.error_universal),
                    Toast.LENGTH_LONG).show();
            // Any other failure shows the error and closes the app flow without retrying.
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a fresh launcher start counts as a launch; links and restores do not.
        if (savedInstanceState != null) {
            wizardShown = savedInstanceState.getBoolean(STATE_WIZARD_SHOWN);
            // The wizard is still on top; its result continues the flow.
            if (wizardShown) return;
        } else if (Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            AppInstallation.get(this).triggerLaunchApp();
        }

        dispatch();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the wizard flag across recreation while the wizard is on top.
        outState.putBoolean(STATE_WIZARD_SHOWN, wizardShown);
    }

    @Override
    public void onDestroy() {
        // Removed so a late answer does not dispatch from a destroyed activity.
        ApiRequestManager.get().removeListener(childrenListener);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_WIZARD) {
            // Cleared before deciding, so a later save does not report the wizard as still open.
            wizardShown = false;
            // The child is created on the wizard's first page, so the account may be complete even
            // when the wizard was left early; without a child the app closes.
            if (needsChild(PreferenceManager.getInstance(this))) {
                finish();
            } else {
                dispatch();
            }
        }
    }

    /**
     * Picks the next screen from the stored account.
     */
    public void dispatch() {
        PreferenceManager pm = PreferenceManager.getInstance(this);

        // Accepts accounts that are not full yet; those go on to the wizard below.
        if (!pm.checkUserAccountIgnoreFull()) {
            openSignIn();
            return;
        }

        UserAccount user = pm.getUserAccount();
        // After signing in the local children are not loaded yet (is_check_children is false).
        if (user.isFull() && !user.isCheckChildren()) {
            ApiRequestManager.get().execute(ApiRequest.childrenRequest(), childrenListener);
            return;
        }

        if (needsChild(pm)) {
            openWizard();
            return;
        }

        openMain();
    }

    /**
     * A new account (users/create) or a "need_child" sign-in is stored as not full; a full account
     * whose children are all gone (left or deleted) needs a child too.
     */
    public final boolean needsChild(@NonNull PreferenceManager pm) {
        UserAccount user = pm.getUserAccount();
        // Not full means no child yet. A full account needs one only after children were checked
        // and none are stored.
        return !user.isFull() || (user.isCheckChildren() && !hasChildren());
    }

    public final boolean hasChildren() {
        try {
            return HelperFactory.getHelper().getChildrenDao().checkChildrenCount();
        } catch (SQLException e) {
            // A database failure is not handled here and propagates.
            throw new RuntimeException(e);
        }
    }

    public final void openSignIn() {
        // A link that opened the app is kept, so it can be restored after signing in.
        Intent link = getIncomingLink();
        if (link != null) {
            Intent intent = getIntent();
            // Stored on this activity's intent before AppRouter.signIn and getRecoverableIntent
            // read it, so the link survives sign-in.
            intent.putExtra(AppLinks.RESTORE_INTENT, AppLinks.restoreUriIntent(link.getData()));
            setIntent(intent);
        }

        if (AppInstallation.get(this).canSkipIntro()) {
            AppRouter.signIn(this);
        } else {
            Intent intro = new Intent(this, AppIntroActivity.class);
            Intent restoreIntent = AppLinks.getRecoverableIntent(this);
            if (restoreIntent != null) {
                intro.putExtra(AppLinks.RESTORE_INTENT, restoreIntent);
            }
            // Clears the task so Back from the intro does not return to this activity.
            intro.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intro);
        }
        finish();
    }

    public final void openWizard() {
        // Set before starting so a save during the wizard records it.
        wizardShown = true;
        startActivityForResult(WizardActivity.make(this, WizardHelper.childCreatePages(), null), REQUEST_WIZARD);
    }

    public final void openMain() {
        Intent main = new Intent(this, MainActivity.class);
        Intent link = getIncomingLink();
        if (link == null) {
            link = AppLinks.getRecoverableIntent(this);
        }

        // Without a link the main screen replaces the whole task.
        if (link == null || link.getData() == null) {
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(main);
            finish();
            return;
        }

        // Only the intent this activity was started with carries notification extras; a restored
        // link is not marked read.
        if (link == getIntent()) {
            markNotificationRead();
        }
        // Started at the bottom of a task (launcher, push, after sign-in) the main screen goes
        // under the linked screen; from inside the app (a banner) only the linked screen opens.
        if (isTaskRoot()) {
            startActivity(main);
        }
        openLink(link);
        finish();
    }

    /**
     * The intent itself when it is an internal-view link (push, banner) or a link to the app's
     * site, else null.
     */
    @Nullable
    public final Intent getIncomingLink() {
        Intent intent = getIntent();
        // Both internal-view and plain view intents count, but only with a data URI.
        if (intent != null && (ACTION_INTERNAL_VIEW.equals(intent.getAction()) || Intent.ACTION_VIEW.equals(intent.getAction()))
                && intent.getData() != null) {
            return intent;
        }
        return null;
    }

    public final void markNotificationRead() {
        try {
            AppLinks.checkAppLink(this);
        } catch (IllegalArgumentException e) {
            // The stored web URI of a post notification does not end with a post UUID.
            e.printStackTrace();
        }
    }

    /**
     * Opens the screen of an app link (gartavio://...) or of a site link that AppLinks converts to
     * one; unknown links open nothing.
     */
    public final void openLink(@NonNull Intent link) {
        Uri uri = link.getData();
        List<String> segments = getLinkSegments(uri);

        // invite/<x>/<relativeId>/<kinshipId>: a relative's join request.
        if (segments.size() > 3 && "invite".equals(segments.get(0))) {
            Intent intent = new Intent(this, ConfirmInviteCodeActivity.class);
            intent.setData(Uri.parse("gartavio://invite/" + segments.get(1) + "/" + segments.get(2) + "/" + segments.get(3)));
            startActivity(intent);
            return;
        }
        // activate_email/<code>: the e-mail confirmation link.
        if (segments.size() > 1 && "activate_email".equals(segments.get(0))) {
            startActivity(new Intent(this, ActivateEmailActivity.class).setData(uri));
            return;
        }

        // Everything else is read in app-link form, after site links are converted.
        segments = getLinkSegments(AppLinks.webUriToAppLink(uri));
        if (segments.isEmpty()) return;

        PreferenceManager pm = PreferenceManager.getInstance(this);
        switch (segments.get(0)) {
            case "post": {
                // A malformed UUID opens nothing.
                UUID postId = segments.size() > 1 ? parseUuid(segments.get(1)) : null;
                if (postId != null) {
                    Intent intent = ViewPostActivity.Make(this, postId, false, false);
                    copyNotificationExtras(link, intent);
                    startActivity(intent);
                }
                break;
            }
            case "course": {
                int courseId = segments.size() > 1 ? parseId(segments.get(1)) : 0;
                if (courseId > 0) {
                    AppRouter.viewCourse(this, courseId, getCourseType(courseId));
                }
                break;
            }
            case "task": {
                // task/<courseId>/<taskId>
                int taskId = segments.size() > 2 ? parseId(segments.get(2)) : 0;
                if (taskId > 0) {
                    // The task opens for the last selected child.
                    Intent intent = ViewTaskActivity.get(this, taskId, pm.getLastChildId());
                    copyNotificationExtras(link, intent);
                    startActivity(intent);
                }
                break;
            }
            case "settings":
                SettingsActivity.Make(this);
                break;
            case "user": {
                // user/profile/alias/<alias>
                int aliasIndex = segments.indexOf("alias") + 1;
                if (aliasIndex > 0 && aliasIndex < segments.size()) {
                    Bundle extras = new Bundle();
                    extras.putString("user_alias", segments.get(aliasIndex));
                    ProfileActivity.Make(this, ProfileActivity.Profile.USER_ABOUT, extras);
                }
                break;
            }
            case "child": {
                // child/profile/relatives/<id>: the child's profile on its relatives tab
                int childId = parseId(segments.get(segments.size() - 1));
                if (childId > 0) {
                    Bundle extras = new Bundle();
                    extras.putInt("child_id", childId);
                    extras.putInt("PARAM_TAB", 2);
                    ProfileActivity.Make(this, ProfileActivity.Profile.CHILD_INFO, extras);
                }
                break;
            }
            case "badge": {
                int badgeId = segments.size() > 1 ? parseId(segments.get(1)) : 0;
                if (badgeId > 0) {
                    // Badge links always show the signed-in user's badge.
                    BadgeActivity.Make(this, badgeId, pm.getUserId(), true);
                }
                break;
            }
            case "invite":
                startActivity(new Intent(this, EnterInviteCodeActivity.class));
                break;
        }
    }

    /**
     * The host of an app link followed by its path segments (gartavio://post/1 gives [post, 1]);
     * the path segments alone for a site link.
     */
    @NonNull
    public static List<String> getLinkSegments(@Nullable Uri uri) {
        List<String> segments = new ArrayList<>();
        if (uri == null) return segments;
        // Site links contribute no host, only their path.
        if ("gartavio".equals(uri.getScheme()) && !TextUtils.isEmpty(uri.getHost())) {
            segments.add(uri.getHost());
        }
        segments.addAll(uri.getPathSegments());
        return segments;
    }

    @Nullable
    public final String getCourseType(int courseId) {
        String type = null;
        try {
            Course course = HelperFactory.getHelper().getCourseDao().get(courseId);
            if (course != null) type = course.getType();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Used only while the course list is not cached or has no type for this course.
        if (type == null && courseId == SPLAT_COURSE_ID) {
            type = Course.Type.SPLAT;
        }
        return type;
    }

    public static void copyNotificationExtras(@NonNull Intent from, @NonNull Intent to) {
        if (from.hasExtra("NOTIFICATION_INTENT_ID")) {
            to.putExtra("NOTIFICATION_INTENT_ID", from.getIntExtra("NOTIFICATION_INTENT_ID", 0));
        }
        if (from.hasExtra("NOTIFICATION_INTENT_TYPE")) {
            to.putExtra("NOTIFICATION_INTENT_TYPE", from.getStringExtra("NOTIFICATION_INTENT_TYPE"));
        }
    }

    public static int parseId(@Nullable String value) {
        // Signs and empty text give 0, as does overflow such as "99999999999"; callers treat 0 as
        // no id.
        if (TextUtils.isEmpty(value) || !TextUtils.isDigitsOnly(value)) return 0;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Nullable
    public static UUID parseUuid(@Nullable String value) {
        // Empty or malformed text gives null, so the post branch opens nothing.
        if (TextUtils.isEmpty(value)) return null;
        try {
            return UUID.fromString(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
