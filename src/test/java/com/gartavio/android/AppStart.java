/*
 * Starts the app under Robolectric from its launcher intent, with the server replacement already
 * running, and follows the chain of started activities for at most ten screens. After each screen
 * opens, pending requests run, the main looper idles, and the activity the app started next is
 * opened in turn. The loop stops when no activity was started. It then writes the visible texts of
 * the last screen, and of any dialog still showing, to screen.txt and draws the screen's decor
 * view into screen.png.
 */
package com.gartavio.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartavio.android.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * Starts the program (README: "Start the program"): the server replacement, then the manifest's
 * launcher activity, following the screens it opens. Writes what the last screen shows to
 * target/screen/: screen.txt (its texts) and screen.png. Not part of the test run (its name does not
 * end in Test); run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server must exist before the first screen is set up, because setup can already queue
        // requests against it.
        Backend.server();
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest, so the run starts wherever the installed
        // app would.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // The loop ends when a screen starts nothing new; the cap of ten ends it even if screens
        // keep starting each other.
        for (int i = 0; next != null && i < 10; i++) {
            screen = open(next);
            // Requests run before the looper idles so that their results reach the screen, and any
            // activity started from a result is recorded before it is read below.
            Backend.runRequests();
            ShadowLooper.idleMainLooper();
            next = shadowOf(app).getNextStartedActivity();
        }

        // The system property screen.dir overrides the output folder; mkdirs leaves an existing
        // folder as it is.
        File dir = new File(System.getProperty("screen.dir", "target/screen"));
        dir.mkdirs();
        StringBuilder texts = new StringBuilder("Screen: " + screen.getClass().getName() + "\n");
        View root = screen.getWindow().getDecorView();
        collectTexts(root, texts);
        // The latest dialog may have been dismissed already, so its texts are added only while it
        // is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.append("Dialog:\n");
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
            out.print(texts);
        }
        // The bitmap takes the decor view's laid-out size; the native graphics mode set on the
        // class lets draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.print(texts);
        System.out.println("Written: " + new File(dir, "screen.txt") + ", " + new File(dir, "screen.png"));
    }

    /** Starts the activity the intent names or resolves to, as the system would. */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        String name;
        // An explicit component names its class directly; an implicit intent is resolved through
        // the manifest's intent filters.
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            name = info.activityInfo.name;
        }
        // setup drives the activity through create, start and resume, so its views exist and its
        // first requests are queued.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    private static void collectTexts(View view, StringBuilder out) {
        // isShown also checks the ancestors, so a hidden group and all of its children are
        // skipped.
        if (!view.isShown()) return;
        // Buttons are TextViews, so their labels are listed too; empty texts add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
