/*
 * Checks the database helper against a post from the server. POST is lenient JSON with single
 * quotes and bare keys, which org.json accepts; PostDelegate parses it and stores the post with
 * its author, child, tube and one media entry. The second test stores the same post and an
 * account, then checks that recreateDataStructure keeps the same tables but empties them and signs
 * the user out.
 */
package com.gartavio.android.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gartavio.android.data.delegate.PostDelegate;
import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.data.model.post.Post;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private static final String POST = "{uuid:'1b4e28ba-2fa1-11d2-883f-0016d3cca427', post_type:'link', content:'hi',"
            + " published:'2024-05-01T10:00:00', num_comments:0, num_likes:2, user_liked:false, is_public:true,"
            + " allow_share:true, allow_write:true, allow_delete:false,"
            + " author:{id:7, username:'ann', uri:'/u/ann', gender:'f', avatar:null},"
            + " children:[{id:3, name:'Bo', gender:'boy', birthdate:'2023-01-02', deleted_at:'', avatar:null}],"
            + " tube:{id:9, link:'https://v.example/9', preview:'//v.example/9.jpg', description:'d', title:'t', tube_id:'x9'},"
            + " media:[{id:11, slug:'s', order:0, src_width:1600, src_height:1200, w320:'a320', w480:null, w1080:'a1080'}]}";

    /**
     * Counts only the helper's tables: android_metadata and sqlite_sequence belong to Android and
     * SQLite themselves and are left out.
     */
    private static int tableCount(SQLiteDatabase db) {
        Cursor c = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT IN ('android_metadata', 'sqlite_sequence')", null);
        // count(*) always returns exactly one row, so the first row is always there.
        c.moveToFirst();
        int count = c.getInt(0);
        c.close();
        return count;
    }

    @Test
    public void storesAPostFromTheServer() throws Exception {
        DatabaseHelper helper = HelperFactory.getHelper();
        new PostDelegate().preparePost(RuntimeEnvironment.getApplication(), new JSONObject(POST), "timeline", 0);

        Post post = helper.getPostDao().getPost(UUID.fromString("1b4e28ba-2fa1-11d2-883f-0016d3cca427"));
        assertEquals(Post.Mode.PHOTO, post.getPostMode());
        assertEquals("ann", post.getUser().getUsername());
        assertEquals("Bo", post.getChildren().getName());
        // The tube is stored in its own table under its id 9, keeping tube_id x9.
        assertEquals("x9", helper.getVideoDao().queryForId(9).getTubeId());
        assertEquals(1, post.getPhotos().size());
    }

    @Test
    public void recreateDataStructureEmptiesTheTablesAndSignsOut() throws Exception {
        DatabaseHelper helper = HelperFactory.getHelper();
        // Taken before recreating, so the count afterwards shows the same tables came back.
        int tables = tableCount(helper.getWritableDatabase());
        new PostDelegate().preparePost(RuntimeEnvironment.getApplication(), new JSONObject(POST), null, 0);
        PreferenceManager pm = PreferenceManager.getInstance(RuntimeEnvironment.getApplication());
        UserAccount account = new UserAccount();
        account.setId(7);
        account.setAccessToken("t");
        // A saved account lets the test see the sign-out.
        pm.saveUserAccount(account);

        helper.recreateDataStructure();

        assertEquals(tables, tableCount(helper.getWritableDatabase()));
        assertEquals(0, helper.getPostDao().countOf());
        // The post's author, user 7, is gone along with the posts.
        assertNull(helper.getUserDao().queryForId(7));
        assertFalse(pm.checkUserAccountIgnoreFull());
    }
}
