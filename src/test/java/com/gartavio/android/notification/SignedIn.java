package com.gartavio.android.notification;

import android.content.Context;

import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.operation.users.UserCreateOperation;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.testing.Backend;

import org.robolectric.RuntimeEnvironment;

import example.app.server.Store;

/** A fresh app process signed in to a new account on the server, with a child, as the wizard leaves it. */
final class SignedIn {

    private static int accounts;

    static Store.User start() throws Exception {
        Store store = Backend.server().store();
        Context context = RuntimeEnvironment.getApplication();
        new UserCreateOperation().execute(context, ApiRequest.userCreate("Ann", "Lee", "links" + (++accounts) + "@app.example", null));
        PreferenceManager pm = PreferenceManager.getInstance(context);
        pm.setFullUser(true);
        pm.setIsCheckChildren(true);
        Children child = new Children();
        child.setId(7);
        child.setOwnerId(pm.getUserId());
        child.setName("Mia");
        child.setBirthdate("2021-05-01");
        HelperFactory.getHelper().getChildrenDao().create(child);
        pm.setLastChildId(7);
        synchronized (store) {
            return store.users.get(pm.getUserId());
        }
    }
}
