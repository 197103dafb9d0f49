package com.gartavio.android.timeline;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.operation.children.ChildrenAvailableOperation;
import com.gartavio.android.api.operation.users.UserCreateOperation;
import com.gartavio.android.api.operation.users.UsersMeOperation;
import com.gartavio.android.service.PostService;
import com.gartavio.android.testing.Backend;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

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
        session.refreshAccount();
        new ChildrenAvailableOperation().execute(context, ApiRequest.childrenRequest());
        session.commentsBefore = session.store.comments.size();
        return session;
    }

    /** Stores the account as the server has it now (users/me). */
    void refreshAccount() throws Exception {
        new UsersMeOperation().execute(context(), ApiRequest.me());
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

    /**
     * Runs the uploads PostService was started for, with the requests they send (Robolectric only
     * records started services), until the service stops itself or no request is left.
     */
    static void runUploads() {
        Context context = RuntimeEnvironment.getApplication();
        ServiceController<PostService> service = null;
        for (int quiet = 0; quiet < 2 && (service == null || !shadowOf(service.get()).isStoppedBySelf()); ) {
            List<Intent> requests = new ArrayList<>();
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (!PostService.class.getName().equals(intent.getComponent().getClassName())) {
                    requests.add(intent);
                } else {
                    if (service == null) service = Robolectric.buildService(PostService.class, intent).create();
                    service.withIntent(intent).startCommand(0, 1);
                }
            }
            quiet = requests.isEmpty() ? quiet + 1 : 0;
            for (Intent request : requests) context.startService(request);
            Backend.runRequests();
            Views.settle();
        }
        if (service != null) service.destroy();
    }

    /** A JPEG file of the given size, as a photo the user picks. */
    static Uri photo(int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + (++accounts) + ".jpg");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return Uri.fromFile(file);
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
