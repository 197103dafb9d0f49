package com.gartavio.android.task;

import android.content.Context;
import android.view.View;

import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.testing.Backend;

import org.robolectric.shadows.ShadowLooper;

import example.app.server.Store;

/** A user of the server replacement with one child, signed in on the app with that child selected, and an empty task catalogue. */
public final class SignedIn {

    public final Store store = Backend.server().store();
    public final Store.User user;
    public final int childId;

    public SignedIn(Context context) throws Exception {
        UserAccount account = new UserAccount();
        synchronized (store) {
            store.taskCategories.clear();
            store.tasks.clear();
            store.courses.clear();
            user = store.createUser();
            childId = store.createChild(user, "Mia", "2020-01-01", "girl", 1).id;
            account.setAccessToken(store.newAccessToken(user.id).value);
            account.setRefreshToken(store.newRefreshToken(user.id).value);
        }
        account.setId(user.id);
        account.setFull(true);
        account.setIsCheckChildren(true);
        PreferenceManager preferences = PreferenceManager.getInstance(context);
        preferences.saveUserAccount(account);
        preferences.setLastChildId(childId);
        Children child = new Children(childId);
        child.setName("Mia");
        child.setGender("girl");
        child.setBirthdate("2020-01-01");
        child.setOwnerId(user.id);
        child.setIsMine(true);
        HelperFactory.getHelper().getChildrenDao().createOrUpdate(child);
    }

    // Runs the started requests, then lets the loaders' background queries deliver.
    public static void settle() throws InterruptedException {
        ShadowLooper.idleMainLooper();
        Backend.runRequests();
        Backend.awaitLoaders();
    }

    // A list measured and laid out tall enough to hold all its rows as children.
    public static <T extends View> T laidOut(T list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    public Store.Task task(int id, String title, int categoryId) {
        synchronized (store) {
            if (!store.taskCategories.containsKey(categoryId)) store.addTaskCategory(categoryId, "Category " + categoryId);
            Store.Task task = store.addTask(id, title, categoryId);
            task.contents.add(new String[]{"text", "How to " + title});
            return task;
        }
    }
}
