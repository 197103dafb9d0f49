package com.gartavio.android.testing;

import android.content.Context;

import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.children.ChildrenAvailableOperation;
import com.gartavio.android.api.operation.users.UsersMeOperation;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.misc.UserAccount;

import org.robolectric.RuntimeEnvironment;

import example.app.server.Store;

/**
 * The tests' one way in: a user of the server replacement signed in on the app as sign-in leaves
 * it. The tokens are stored, then the account and the children are loaded through the app's own
 * operations (users/me, children/available), which also picks the current child.
 */
public final class Session {

    private Session() {
    }

    /** A new user on the server with one child, of whom the user is the parent. */
    public static Store.User newFamily(String childName, String gender, String birthdate) {
        Store store = Backend.server().store();
        synchronized (store) {
            Store.User user = store.createUser();
            store.createChild(user, childName, birthdate, gender, 1);
            return user;
        }
    }

    public static Store.User signIn(Store.User user) {
        Context context = RuntimeEnvironment.getApplication();
        Store store = Backend.server().store();
        UserAccount account = new UserAccount();
        synchronized (store) {
            // Tokens are minted on the store under its lock instead of through a sign-in request.
            account.setAccessToken(store.newAccessToken(user.id).value);
            account.setRefreshToken(store.newRefreshToken(user.id).value);
        }
        account.setId(user.id);
        PreferenceManager preferences = PreferenceManager.getInstance(context);
        // Drops any account an earlier test left before saving this one.
        preferences.clearUserAccount();
        preferences.saveUserAccount(account);
        try {
            // The operations are called directly, on the test thread; a failing call ends the test
            // as IllegalStateException.
            new UsersMeOperation().execute(context, ApiRequest.me());
            new ChildrenAvailableOperation().execute(context, ApiRequest.childrenRequest());
        } catch (OperationException e) {
            throw new IllegalStateException(e);
        }
        return user;
    }
}
