/*
 * Static helpers that build Intents and start screens: course and comics views, a child's profile,
 * the app's store listing, external links, and sign-in or sign-up. Sign-in and sign-up start a
 * fresh task from the application context. Both carry any recoverable intent taken from the
 * calling activity, so the new screen can restore it.
 */
package com.gartavio.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.activity.ProfileActivity;
import com.gartavio.android.activity.SignInActivity;
import com.gartavio.android.activity.SignUpActivity;
import com.gartavio.android.activity.course.CourseComicsActivity;
import com.gartavio.android.activity.course.ViewCourseActivity;
import com.gartavio.android.activity.course.ViewSplatCourseActivity;
import com.gartavio.android.framework.AppLinks;
import com.gartavio.android.framework.social.AccessTokenObject;

public final class AppRouter {

	public static void launchComicsActivity(@NonNull Context context, int courseId, int comicsId) {
		context.startActivity(CourseComicsActivity.get(context, courseId, comicsId));
	}

	public static void launchKidProfile(Context context, int childId, ProfileActivity.Profile type) {
		// The child id goes into extras under "child_id", and those extras and the profile type
		// are handed to ProfileActivity.Make.
		Bundle extras = new Bundle();
		extras.putInt("child_id", childId);
		ProfileActivity.Make(context, type, extras);
	}

	public static void launchPlayMarket(@NonNull final Context context) {
		final String appPackageName = context.getPackageName();

		// The market scheme is tried first; if no installed activity resolves it, the same listing
		// is opened as a web page, so the user still reaches it without a store app.
		Uri uri = Uri.parse("market://details?id="+ appPackageName);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);

		if (intent.resolveActivity(context.getPackageManager()) == null) {
			uri = Uri.parse("http://play.google.com/store/apps/details?id="+ appPackageName);
			intent = new Intent(Intent.ACTION_VIEW, uri);
		}

		context.startActivity(intent);
	}

	public static void openLink(@NonNull Context context, @NonNull String link){
		// The link is not checked for a handler first, so a URI no installed app can open makes
		// startActivity throw ActivityNotFoundException.
		Uri uri = Uri.parse(link);
		context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	public static void signIn(@NonNull Activity activity, @Nullable String email) {
		// Both short overloads pass null for the missing email and password to the three-argument
		// form.
		signIn(activity, email, null);

	}

	public static void signIn(@NonNull Activity activity) {
		signIn(activity, null, null);
	}

	public static void signIn(@NonNull Activity activity, @Nullable String email, @Nullable String password) {
		Context context = activity.getApplicationContext();

		Intent intent = SignInActivity.makeIntent(context, email, password);
		// Starting from the application context requires NEW_TASK; CLEAR_TASK also removes the
		// existing screens, so Back does not return to them.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		// The recoverable intent is read from the activity itself, which is why this method needs
		// an Activity and not just a Context.
		Intent recoverableIntent = AppLinks.getRecoverableIntent(activity);
		if (recoverableIntent != null) {
			intent.putExtra("GARTAVIO_APP_LINKS.RESTORE_INTENT", recoverableIntent);
		}

		context.startActivity(intent);
	}

	public static void signUp(@NonNull Context context, @Nullable AccessTokenObject accessToken) {
		Context appContext = context.getApplicationContext();

		Intent intent = SignUpActivity.makeIntent(appContext, accessToken);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// The pending deep link goes on to sign-up, as it does to sign-in.
		if (context instanceof Activity) {
			// Only an Activity can supply the recoverable intent; called with a service or
			// application context, sign-up starts without one.
			Intent recoverableIntent = AppLinks.getRecoverableIntent((Activity) context);
			if (recoverableIntent != null) {
				intent.putExtra(AppLinks.RESTORE_INTENT, recoverableIntent);
			}
		}

		appContext.startActivity(intent);
	}

	public static void viewCourse(@NonNull Context context, int courseId, String type) {
		// The constant is compared first, so a null type does not throw and opens the regular
		// course screen.
		Intent intent = "splat".equals(type) ?
				ViewSplatCourseActivity.get(context, courseId) : ViewCourseActivity.get(context, courseId);

		context.startActivity(intent);
	}

}
