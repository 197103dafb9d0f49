package com.gartavio.android.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.R;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.activity.StickerActivity;
import com.gartavio.android.activity.UpdateStatusActivity;
import com.gartavio.android.activity.promo.GoldActivity;
import com.gartavio.android.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import example.app.server.Store;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    @Test
    public void premiumUsersPutStickersOnAPhoto() throws Exception {
        Session session = Session.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.runRequests();

        // a free account is sent to the paywall
        UpdateStatusActivity write = withPhoto(main);
        write.findViewById(R.id.ivAddSticker).performClick();
        assertEquals(GoldActivity.class.getName(), shadowOf(write).getNextStartedActivity().getComponent().getClassName());

        // the server knows the account as premium from the next sign-in on
        session.user.accountStatus = "premium";
        session.refreshAccount();
        write = withPhoto(main);
        write.findViewById(R.id.ivAddSticker).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(write).getNextStartedActivityForResult();
        StickerActivity stickers = Robolectric.buildActivity(StickerActivity.class, edit.intent).setup().get();
        RecyclerView list = stickers.findViewById(R.id.rvStickers);
        View sticker = list.findViewWithTag(R.drawable.img_sticker_angel);
        long now = SystemClock.uptimeMillis();
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(1, stickers.binding.photoSortr.getEntities().size());
        shadowOf(stickers).clickMenuItem(R.id.id_menu_done);
        Intent result = shadowOf(stickers).getResultIntent();
        assertTrue(!result.getStringExtra("uri").equals(edit.intent.getStringExtra("uri")));
        shadowOf(write).receiveResult(edit.intent, shadowOf(stickers).getResultCode(), result);

        shadowOf(write).clickMenuItem(R.id.id_menu_done);
        Session.runUploads();
        Store.Post post = session.store.posts.values().iterator().next();
        assertEquals(1, post.media.size());
    }

    static UpdateStatusActivity withPhoto(MainActivity main) throws Exception {
        main.findViewById(R.id.fabStatusPhoto).performClick();
        UpdateStatusActivity write = Robolectric.buildActivity(UpdateStatusActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        WritePostTest.crop(write, Session.photo(64, 48));
        Views.settle();
        return write;
    }
}
