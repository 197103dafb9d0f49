/*
 * Base activity for screens that may open without a signed-in account. Up navigation depends on
 * three things: whether a parent intent exists, whether the task must be rebuilt, and whether the
 * user is authorized. When none of those lead anywhere, it falls back to DispatchActivity. It also
 * flushes analytics when destroyed and reports screen names.
 */
package com.gartavio.android.extras;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import com.gartavio.android.activity.DispatchActivity;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.framework.analytics.AnalyticsManager;

public abstract class GartavioUnauthorizedActivity extends AppCompatActivity {

	public boolean isUserAuthorized() {
		return PreferenceManager.getInstance(this).checkUserAccountIgnoreFull();
	}

	/**
	 * Finishing after the start replaces this screen instead of stacking the dispatch screen on
	 * top of it.
	 */
	public void launchDispatchActivity() {
		Intent intent = new Intent(this, DispatchActivity.class);
		startActivity(intent);
		finish();
	}

	public void navigateToUp() {
		Intent upIntent = NavUtils.getParentActivityIntent(this);

		if (upIntent == null) {
			// As the task root with no parent, finishing alone would leave the task empty, so the
			// dispatch screen is launched instead.
			if (isTaskRoot()) {
				launchDispatchActivity();
			} else {
				finish();
			}
		} else if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
			// logic need to verify that parent intent need authorized activity
			boolean navigateToDispatch = isUserAuthorized();

			// Only an authorized user gets the parent back stack rebuilt; anyone else is sent to
			// dispatch.
			if (navigateToDispatch) {
				TaskStackBuilder
						.create(this)
						.addNextIntentWithParentStack(upIntent)
						.startActivities();
			} else {
				launchDispatchActivity();
			}
		} else {
			if (!NavUtils.shouldUpRecreateTask(this, upIntent)) {
				NavUtils.navigateUpTo(this, upIntent);
			} else {
				finish();
			}
		}
		finish();
	}

	@Override
	public void onDestroy() {
		AnalyticsManager.get().flush();
		super.onDestroy();
	}

	public void setAnalyticsScreenName(@NonNull String screenName) {
		AnalyticsManager.get().trackScreen(screenName);
	}

	public void setAnalyticsScreenName(@StringRes int screenNameRes) {
		setAnalyticsScreenName(this.getString(screenNameRes));
	}
}
