package com.gartavio.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;

import com.gartavio.android.R;
import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.fragment.NoAccessFragment;

/**
 * Shown instead of a child, course, form, post or user that answered 403 (forbidden) or another
 * error such as 404 (not found). NoAccessFragment reads "error_code" from this intent and colours
 * the screen; the type names what could not be opened.
 */
public class NoAccessActivity extends GartavioAuthorizedActivity {

    public enum ErrorType {
        CHILD, COURSE, FORM, POST, USER
    }

    public static final String PARAM_ERROR_CODE = "error_code";
    public static final String PARAM_ERROR_TYPE = "error_type";
    public static final String PARAM_FROM_POST = "FROM_POST";

    /**
     * @param fromPost the missing item was reached through a post (editing it, or its child's
     *                 profile); leaving this screen then returns to the main screen, whose lists
     *                 no longer hold it, instead of the screen below.
     */
    public static void Make(Context ctx, int httpCode, ErrorType type, boolean fromPost) {
        Intent intent = new Intent(ctx, NoAccessActivity.class);
        intent.putExtra(PARAM_ERROR_CODE, httpCode);
        intent.putExtra(PARAM_ERROR_TYPE, type.name());
        intent.putExtra(PARAM_FROM_POST, fromPost);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.ac_fragment_host);
        setSupportActionBar(findViewById(R.id.toolbar));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(titleFor(getIntent().getStringExtra(PARAM_ERROR_TYPE)));
            // Only 403 gives the forbidden subtitle. Every other code, including 0 when the extra
            // is missing, reads as not found.
            actionBar.setSubtitle(getIntent().getIntExtra(PARAM_ERROR_CODE, 0) == 403
                    ? R.string.no_access_forbidden
                    : R.string.no_access_not_found);
        }

        // Only on first creation; after a restore the fragment manager already holds the fragment,
        // and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new NoAccessFragment())
                    .commit();
        }
    }

    @StringRes
    public static int titleFor(String type) {
        if (ErrorType.CHILD.name().equals(type)) {
            return R.string.no_access_title_child;
        } else if (ErrorType.COURSE.name().equals(type)) {
            return R.string.no_access_title_course;
        } else if (ErrorType.FORM.name().equals(type)) {
            return R.string.no_access_title_form;
        } else if (ErrorType.USER.name().equals(type)) {
            return R.string.no_access_title_user;
        }
        // POST, and any unknown or missing type, gets the post title.
        return R.string.no_access_title_post;
    }

    public final void leave() {
        if (getIntent().getBooleanExtra(PARAM_FROM_POST, false)) {
            Intent main = new Intent(this, MainActivity.class);
            // CLEAR_TOP finishes the screens above an existing MainActivity in the task.
            // SINGLE_TOP then reuses that instance instead of recreating it, so it keeps its
            // section.
            main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(main);
            finish();
        } else {
            navigateToUpIfTaskRoot();
        }
    }

    @Override
    public void onBackPressed() {
        leave();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            leave();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
