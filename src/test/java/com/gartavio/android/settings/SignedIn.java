package com.gartavio.android.settings;

import com.gartavio.android.testing.Session;

import example.app.server.Store;

/**
 * A signed-in user: Ann Lee on the server replacement, with one child and an unconfirmed e-mail.
 */
final class SignedIn {

    private SignedIn() {
    }

    static Store.User user(boolean premium) {
        Store.User u = Session.newFamily("Mia", "girl", "2020-01-01");
        u.firstname = "Ann";
        u.lastname = "Lee";
        u.gender = "female";
        // The user id keeps each address unique, and the gmail.com ending passes the domain check.
        u.email = "ann" + u.id + "@gmail.com";
        u.networks.add("email");
        // Premium only when asked; otherwise the account stays as Session.newFamily made it.
        if (premium) u.accountStatus = "premium";
        return Session.signIn(u);
    }
}
