package com.gartavio.android.timeline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.net.Uri;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.Fragment;

import com.gartavio.android.R;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.operation.users.*;
import com.gartavio.android.testing.Backend;
import com.gartavio.android.testing.Session;
import com.gartavio.android.view.post.PostViewFactory;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.*;

import javax.imageio.ImageIO;

import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import example.app.server.Store;

/**
 * A signed-in start and what the screens show. signIn signs up on the server (users/create)
 * through the app's own operation, gives the account a child there, then signs in.
 */
@RunWith(RobolectricTestRunner.class)
abstract class Diary {

    static int accounts;
    final Store store = Backend.server().store();
    final Context context = RuntimeEnvironment.getApplication();
    Store.User user;
    Store.Child child;

    void signIn(String... moreChildren) throws Exception {
        String email = "parent" + (++accounts) + "@app.example";
        new UserCreateOperation().execute(context, ApiRequest.userCreate("Ann", "Lee", email, null));
        synchronized (store) {
            // the news show every shared post: each test starts without the posts of those before
            store.posts.clear();
            store.comments.clear();
            user = store.userByEmail(email);
            child = store.createChild(user, "Mia", "2021-05-01", "girl", 1);
            for (String name : moreChildren) store.createChild(user, name, "2023-02-01", "boy", 1);
        }
        Session.signIn(user);
    }

    /** Stores the account as the server has it now (users/me). */
    void refreshAccount() throws Exception {
        new UsersMeOperation().execute(context, ApiRequest.me());
    }

    /** Another account on the server: a relative of the child, or a parent of another child. */
    Store.User friend() {
        Store.User friend = store.createUser();
        friend.firstname = "Bob";
        store.relate(friend, child, 3, true);
        return friend;
    }

    Store.Child stranger(String name) {
        return store.createChild(store.createUser(), name, "2020-01-01", "boy", 2);
    }

    /** A post or a comment written on the server. */
    Store.Post post(Store.User author, String content, String published) {
        return post(author, child, content, published);
    }

    Store.Post post(Store.User author, Store.Child child, String content, String published) {
        Store.Post post = store.createPost(UUID.randomUUID().toString(), author, child);
        post.content = content;
        post.published = published;
        return post;
    }

    Store.Comment comment(Store.User author, Store.Post post, String content) {
        return store.addComment(UUID.randomUUID().toString(), post, author, content, "2024-03-02T10:00:00+0000");
    }

    /** A JPEG file, as a photo the user picks. */
    static Uri photo(int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + (++accounts) + ".jpg");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return Uri.fromFile(file);
    }

    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.runRequests();
        Backend.awaitLoaders();
        return main;
    }

    /** Opens a section of the drawer. */
    static Fragment show(MainActivity main, int item) {
        main.onNavigationItemSelected(main.binding.leftDrawer.getMenu().findItem(item));
        ShadowLooper.idleMainLooper();
        Backend.runRequests();
        return section(main);
    }

    static Fragment section(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frContainer);
    }

    /** The screen of the given class that the activity started last (it may have started others since). */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    static Intent started(Activity from, Class<?> type) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }

    static void type(Activity activity, int editText, String text) {
        ((EditText) activity.findViewById(editText)).setText(text);
    }

    static void done(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.id_menu_done);
    }

    /** Clicks an item of the post or comment menu last shown. */
    static void menu(int itemId) {
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(itemId, 0);
    }

    /** Lets the loaders' background queries finish and deliver on the main looper. */
    static void settle() {
        Backend.awaitLoaders();
    }

    /** Every visible text. */
    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static List<String> texts(View view) {
        settle();
        List<String> texts = new ArrayList<>();
        find(view, null, texts);
        return texts;
    }

    /** The shown view whose text is the given one. */
    static View find(View view, String text, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView) {
            if (texts != null) texts.add(((TextView) view).getText().toString());
            if (((TextView) view).getText().toString().equals(text)) return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text, texts);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown post whose text is content, or null. */
    static PostViewFactory card(ListView list, String content) {
        settle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof PostViewFactory && content.equals(((PostViewFactory) row).getPost().getContent())) {
                return (PostViewFactory) row;
            }
        }
        return null;
    }

    static void click(ListView list, String content, int view) {
        card(list, content).findViewById(view).performClick();
    }
}
