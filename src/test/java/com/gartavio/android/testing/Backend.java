package com.gartavio.android.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;

import com.foxykeep.datadroid.service.RequestService;
import com.gartavio.android.service.PostService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import example.app.server.AppServer;

/**
 * The app's server replacement, started once on this machine (app.example points here through the
 * tests' hosts file), and a driver for the request services: Robolectric records started services
 * without running them.
 */
public final class Backend {

    /**
     * Set only through server(), under the class lock; one instance serves every test in the JVM.
     */
    private static AppServer server;

    private Backend() {
    }

    public static synchronized AppServer server() {
        if (server == null) {
            // 443 is the HTTPS port, so the app's URLs reach the server without naming a port.
            server = AppServer.start(443);
        }
        return server;
    }

    /**
     * Runs every request service the app has started, and those their results start, delivering
     * each result to its listener on the main looper.
     */
    @SuppressWarnings("unchecked")
    public static void runRequests() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        // Services started while a request is handled join the same queue and are run by this loop
        // too.
        while ((intent = app.getNextStartedService()) != null) {
            Class<? extends Service> type;
            try {
                type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // Other started services are taken off the queue without running.
            if (!RequestService.class.isAssignableFrom(type)) {
                continue;
            }
            ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create();
            controller.startCommand(0, 1);
            long deadline = System.currentTimeMillis() + 20_000;
            // Results arrive on the main looper, so it is idled while waiting for the service to
            // stop itself. After 20 s the loop moves on without failing.
            while (!shadowOf(controller.get()).isStoppedBySelf() && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper();
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and leaves the rest of the queue unrun.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            // One more idle delivers what the service posted just before it stopped.
            ShadowLooper.idleMainLooper();
            controller.destroy();
        }
    }

    /**
     * Runs the main looper until the loaders' background queries (AsyncTask's pool) and the main
     * looper have been quiet a few rounds running.
     */
    public static void awaitLoaders() {
        ThreadPoolExecutor loaders = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long deadline = System.currentTimeMillis() + 20_000;
        // Three quiet rounds in a row are required, because a finished query can post to the main
        // looper, which can queue another query. Any busy round resets the count, and the deadline
        // ends the wait without failing.
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < deadline; ) {
            ShadowLooper.idleMainLooper();
            boolean busy = loaders.getActiveCount() > 0 || !loaders.getQueue().isEmpty()
                    || !ShadowLooper.shadowMainLooper().isIdle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    // Runs the main looper and the request services until the condition holds (billing work runs on Rx threads).
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Unlike the other waits, this one fails with AssertionError after 20 s.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            runRequests();
            Thread.sleep(5);
        }
    }

    /**
     * Runs the uploads PostService was started for, with the requests they send (Robolectric only
     * records started services), until the service stops itself or no request is left.
     */
    public static void runUploads() {
        ServiceController<PostService> service = null;
        // Ends when the service has stopped itself, or after two rounds in a row that found no
        // request.
        for (int quiet = 0; quiet < 2 && (service == null || !shadowOf(service.get()).isStoppedBySelf()); ) {
            List<Intent> requests = new ArrayList<>();
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                // Request intents are taken off the queue here, so they are started again below
                // for runRequests to find.
                if (!PostService.class.getName().equals(intent.getComponent().getClassName())) {
                    requests.add(intent);
                } else {
                    // One PostService instance takes every upload intent, as one running service
                    // would.
                    if (service == null) service = Robolectric.buildService(PostService.class, intent).create();
                    service.withIntent(intent).startCommand(0, 1);
                }
            }
            quiet = requests.isEmpty() ? quiet + 1 : 0;
            for (Intent request : requests) RuntimeEnvironment.getApplication().startService(request);
            runRequests();
            awaitLoaders();
        }
        if (service != null) service.destroy();
    }
}
