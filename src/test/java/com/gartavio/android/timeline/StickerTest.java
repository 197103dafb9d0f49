/*
 * Checks the sticker button on a post photo. A free account is sent to GoldActivity; once the
 * account is premium, the button starts StickerActivity for a result. A tap on one sticker adds
 * one entity to the editor, whose result carries a new photo URI. That result is handed back to
 * the post screen, and the upload stores one media item on the post. withPhoto opens the post
 * screen with a cropped 64 by 48 photo.
 */
package com.gartavio.android.timeline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.*;

import com.gartavio.android.R;
import com.gartavio.android.activity.*;
import com.gartavio.android.activity.promo.GoldActivity;
import com.gartavio.android.testing.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class StickerTest extends Diary {

    @Test
    public void premiumUsersPutStickersOnAPhoto() throws Exception {
        signIn();
        MainActivity main = main();
        // a free account is sent to the paywall
        UpdateStatusActivity write = withPhoto(main);
        write.findViewById(R.id.ivAddSticker).performClick();
        assertNotNull(started(write, GoldActivity.class));

        // the server knows the account as premium from the next sign-in on
        user.accountStatus = "premium";
        // The Store change takes effect only once the account is refreshed.
        refreshAccount();
        write = withPhoto(main);
        write.findViewById(R.id.ivAddSticker).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(write).getNextStartedActivityForResult();
        StickerActivity stickers = Robolectric.buildActivity(StickerActivity.class, edit.intent).setup().get();
        // Stickers in the list are tagged with their drawable resource id.
        View sticker = stickers.findViewById(R.id.rvStickers).findViewWithTag(R.drawable.img_sticker_angel);
        // A down and an up at the same point make a tap through the view's touch handling.
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(1, stickers.binding.photoSortr.getEntities().size());
        done(stickers);
        Intent result = shadowOf(stickers).getResultIntent();
        assertNotEquals(edit.intent.getStringExtra("uri"), result.getStringExtra("uri"));
        // Hands the editor's result code and intent back to the post screen as its activity
        // result.
        shadowOf(write).receiveResult(edit.intent, shadowOf(stickers).getResultCode(), result);
        done(write);
        Backend.runUploads();
        // The Store holds one post, since the first post screen was never finished.
        assertEquals(1, store.posts.values().iterator().next().media.size());
    }

    static UpdateStatusActivity withPhoto(MainActivity main) throws Exception {
        UpdateStatusActivity write = WritePostTest.write(main, R.id.fabStatusPhoto);
        WritePostTest.crop(write, photo(64, 48));
        return write;
    }
}
