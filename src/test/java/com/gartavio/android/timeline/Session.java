package com.gartavio.android.timeline;

import android.content.Context;

import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.operation.children.ChildrenAvailableOperation;
import com.gartavio.android.api.operation.users.UserCreateOperation;
import com.gartavio.android.api.operation.users.UsersMeOperation;
import com.gartavio.android.testing.Backend;

import org.robolectric.RuntimeEnvironment;

import example.app.server.Store;

/**
 * A signed-in start: signs up on the server (users/create) through the app's own operation, gives
 * the account a child on the server, then stores the account as sign-in does (users/me,
 * children/available).
 */
final class Session {

    private static int accounts;

    final Store store = Backend.server().store();
    Store.User user;
    int commentsBefore;
    Store.Child child;

    static Session signIn(String... moreChildren) throws Exception {
        Session session = new Session();
        Context context = RuntimeEnvironment.getApplication();
        String email = "parent" + (++accounts) + "@app.example";
        new UserCreateOperation().execute(context, ApiRequest.userCreate("Ann", "Lee", email, null));
        synchronized (session.store) {
            session.user = session.store.userByEmail(email);
            session.child = session.store.createChild(session.user, "Mia", "girl", "2021-05-01", 1);
            for (String name : moreChildren) session.store.createChild(session.user, name, "boy", "2023-02-01", 1);
        }
        new UsersMeOperation().execute(context, ApiRequest.me());
        new ChildrenAvailableOperation().execute(context, ApiRequest.childrenRequest());
        session.commentsBefore = session.store.comments.size();
        return session;
    }

    /** Another account on the server, a relative of the child. */
    Store.User friend() {
        synchronized (store) {
            Store.User friend = store.createUser();
            friend.firstname = "Bob";
            child.relatives.put(friend.id, 3);
            friend.childIds.add(child.id);
            return friend;
        }
    }

    Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A comment written on the server. */
    Store.Comment comment(Store.User author, Store.Post post, String content) {
        synchronized (store) {
            return store.addComment(java.util.UUID.randomUUID().toString(), post, author, content, "2024-03-02T10:00:00+0000");
        }
    }

    /** A child of another family, which the signed-in user is no relative of. */
    Store.Child stranger(String parent, String name) {
        synchronized (store) {
            Store.User user = store.createUser();
            user.firstname = parent;
            return store.createChild(user, name, "boy", "2020-01-01", 2);
        }
    }

    /** A post on the child's timeline, written on the server by the given author. */
    Store.Post post(Store.User author, String content, String published) {
        return post(author, child, content, published);
    }

    Store.Post post(Store.User author, Store.Child child, String content, String published) {
        synchronized (store) {
            Store.Post post = store.createPost(java.util.UUID.randomUUID().toString(), author, child);
            post.content = content;
            post.published = published;
            return post;
        }
    }
}
