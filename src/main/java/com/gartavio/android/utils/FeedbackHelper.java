/*
 * Builds feedback e-mails with a device and account header and hands them to an e-mail app. The
 * feedback entry points assemble a header and subject, then sendFeedbackEmail opens a chooser if a
 * real mail client resolves the intent. Otherwise it falls back to openEmailApp, which only
 * launches an e-mail app with nothing filled in.
 */
package com.gartavio.android.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.gartavio.android.R;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.misc.UserAccount;

import java.util.Date;

public class FeedbackHelper {

    /**
     * Default recipient list passed by every feedback entry point.
     */
    public static final String[] recipients = {"team@company.example"};
    public Context context;

    public FeedbackHelper(Context context) {
        this.context = context;
    }

    /**
     * Opens an e-mail app's main screen without a draft. If no app matches, it does nothing.
     */
    public final void openEmailApp() {
        final Intent emailIntent = new Intent(Intent.ACTION_MAIN);
        emailIntent.addCategory(Intent.CATEGORY_APP_EMAIL);

        boolean canResolve = emailIntent.resolveActivity(context.getPackageManager()) != null;
        if (canResolve) {
            context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.feedback_chooser_title)));
        }
    }

    public final void sendFeedbackEmail(String[] recipients, String body, String subject) {

        final Intent feedbackIntent = new Intent(Intent.ACTION_SENDTO);
        feedbackIntent.setType("text/plain");
        feedbackIntent.setData(Uri.parse("mailto:"));

        feedbackIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
        feedbackIntent.putExtra(Intent.EXTRA_TEXT, body);
        feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

        final ComponentName componentName = feedbackIntent.resolveActivity(context.getPackageManager());

        // The fallback activity means no real e-mail client handles the intent.
        final ComponentName fallbackName = ComponentName.unflattenFromString(
                "com.android.fallback/.Fallback");

        if ((componentName != null) && !componentName.equals(fallbackName)) {
            context.startActivity(Intent.createChooser(feedbackIntent, context.getString(R.string.feedback_chooser_title)));
        } else {
            // No e-mail client resolved the intent; open any e-mail app instead.
            openEmailApp();
        }
    }

    /**
     * Zero means no task and selects the general title. Otherwise the task title gets a number,
     * e.g. 42 gives "<task title> #42".
     */
    public final String getFeedbackSubject(int taskId) {
        if (taskId == 0) {
            return context.getString(R.string.feedback_title);
        }

        return String.format("%s #%s", context.getString(R.string.feedback_task_title), taskId);
    }

    public void feedback(int taskId) {
        String header = getFeedbackHeader(null);
        String subject = getFeedbackSubject(taskId);
        sendFeedbackEmail(recipients, header, subject);
    }

    /**
     * The banner text follows the header after a single space.
     */
    public void feedbackFromBanner(String body) {
        String header = getFeedbackHeader(null);
        String subject = getFeedbackSubject(0);
        sendFeedbackEmail(recipients, String.format("%s %s", header, body), subject);
    }

    /**
     * If package info cannot be read, the header variant without version name and code is used.
     * extraInfo, when given, goes on a new line after the account status. The timestamp uses
     * "yyyy-MM-dd HH:mm:ss".
     */
    public String getFeedbackHeader(String extraInfo) {
        PackageInfo pInfo = null;

        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
        UserAccount userAccount = preferenceManager.getUserAccount();

        String accountStatus = userAccount.getAccountStatusToString(context);
        if (extraInfo != null) {
            accountStatus = String.format("%s\n%s", accountStatus, extraInfo);
        }

        String result;
        if(pInfo==null)
        {
            result = context.getString(
                R.string.feedback_header_without_version,
                android.os.Build.MANUFACTURER + " " + Build.MODEL,
                accountStatus,
                String.valueOf(userAccount.getId()),
                DateUtils.toIso8601shortToFeedback(new Date()));
        }
        else
        {
            result = context.getString(
                R.string.feedback_header,
                android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL,
                pInfo.versionName,
                String.valueOf(pInfo.versionCode),
                accountStatus,
                String.valueOf(userAccount.getId()),
                DateUtils.toIso8601shortToFeedback(new Date()));
        }
        return result;
    }

    /**
     * Sends with the general subject, and extraInfo is added to the header.
     */
    public void feedback(String extraInfo) {
        String header = getFeedbackHeader(extraInfo);
        String subject = getFeedbackSubject(0);
        sendFeedbackEmail(recipients, header, subject);
    }
}
