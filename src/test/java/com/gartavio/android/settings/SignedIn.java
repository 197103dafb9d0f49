package com.gartavio.android.settings;

import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.testing.Backend;

import org.robolectric.RuntimeEnvironment;

import java.sql.SQLException;

import example.app.server.Store;

/**
 * A signed-in user: Ann Lee on the server replacement, with one child and an unconfirmed e-mail;
 * on the device her tokens, the child, and the account users/me stores.
 */
final class SignedIn {

    private SignedIn() {
    }

    static Store.User user(boolean premium) throws SQLException {
        Store s = Backend.server().store();
        UserAccount account = new UserAccount();
        Store.User u;
        int childId;
        synchronized (s) {
            u = s.createUser();
            u.firstname = "Ann";
            u.lastname = "Lee";
            u.gender = "female";
            u.email = "ann" + u.id + "@gmail.com";
            u.networks.add("email");
            childId = s.createChild(u, "Mia", "2020-01-01", "girl", 1).id;
            if (premium) u.accountStatus = "premium";
            account.setAccessToken(s.newAccessToken(u.id).value);
            account.setRefreshToken(s.newRefreshToken(u.id).value);
        }
        account.setId(u.id);
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).saveUserAccount(account);
        Children child = new Children(childId);
        child.setBirthdate("2020-01-01");
        HelperFactory.getHelper().getChildrenDao().create(child);
        ApiRequestManager.get().execute(ApiRequest.me(), null);
        Backend.runRequests();
        return u;
    }
}
