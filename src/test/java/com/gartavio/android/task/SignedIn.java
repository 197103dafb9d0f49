package com.gartavio.android.task;

import android.view.View;

import com.gartavio.android.testing.Backend;
import com.gartavio.android.testing.Session;

import org.robolectric.shadows.ShadowLooper;

import example.app.server.Store;

/** A user of the server replacement with one child, signed in on the app with that child selected, and an empty task catalogue. */
public final class SignedIn {

    public final Store store = Backend.server().store();
    public final Store.User user;
    public final int childId;

    public SignedIn() {
        // The catalogue is emptied, so a test sees only the tasks it adds with task().
        synchronized (store) {
            store.taskCategories.clear();
            store.tasks.clear();
            store.courses.clear();
        }
        user = Session.signIn(Session.newFamily("Mia", "girl", "2020-01-01"));
        // The family has one child.
        childId = user.childIds.iterator().next();
    }

    // Runs the started requests, then lets the loaders' background queries deliver.
    public static void settle() throws InterruptedException {
        // Posted work runs first so that the requests it starts are queued, then those requests
        // run, and only then can the loaders deliver.
        ShadowLooper.idleMainLooper();
        Backend.runRequests();
        Backend.awaitLoaders();
    }

    // A list measured and laid out tall enough to hold all its rows as children.
    public static <T extends View> T laidOut(T list) {
        // A measure spec of 0 is UNSPECIFIED, so the list measures without a size limit.
        list.measure(0, 0);
        // At 4000 pixels tall there is room for every row, so each row is a child.
        list.layout(0, 0, 480, 4000);
        return list;
    }

    public Store.Task task(int id, String title, int categoryId) {
        synchronized (store) {
            if (!store.taskCategories.containsKey(categoryId)) store.addTaskCategory(categoryId, "Category " + categoryId);
            Store.Task task = store.addTask(id, title, categoryId);
            // Every task gets a line of text content.
            task.contents.add(new String[]{"text", "How to " + title});
            return task;
        }
    }
}
