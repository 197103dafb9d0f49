/*
 * Cuts an image to the shape of a mask drawable. process center-crops the source to one of two
 * sizes: the mask's own size, or a square whose side is the source's shorter side, with the mask
 * rescaled to match. It then erases the image wherever the mask is opaque and copies the result
 * into a bitmap allocated by the pipeline. The mask bitmap is state shared across calls, because
 * the square path replaces it with a scaled copy. The cache key is built from the string given at
 * construction, so instances with the same string share cached results.
 */
package com.gartavio.android.framework.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ThumbnailUtils;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;

import javax.annotation.Nullable;

public class RoundedCornersPostprocessor extends BasePostprocessor {

    public Bitmap maskBitmap;
    public boolean useMaskSize;
    public String cacheKeySource;

    public RoundedCornersPostprocessor(String cacheKeySource, final Resources resources, final int resIdMask, boolean useMaskSize) {
        this.maskBitmap = BitmapFactory.decodeResource(resources, resIdMask);
        this.useMaskSize = useMaskSize;
        this.cacheKeySource = cacheKeySource;
    }

    /**
     * Returns the source's shorter side and replaces maskBitmap with a square copy of that side;
     * for an 800x600 source the mask becomes 600x600 and 600 is returned.
     */
    public final int scaleMaskToSquare(final Bitmap srcBitmap) {
        int size;

        if (srcBitmap.getWidth() >= srcBitmap.getHeight()){
            this.maskBitmap = Bitmap.createScaledBitmap(
                    this.maskBitmap,
                    srcBitmap.getHeight(),
                    srcBitmap.getHeight(),
                    true);
            size = srcBitmap.getHeight();
        } else {
            this.maskBitmap = Bitmap.createScaledBitmap(
                    this.maskBitmap,
                    srcBitmap.getWidth(),
                    srcBitmap.getWidth(),
                    true);
            size = srcBitmap.getWidth();
        }
        return size;
    }

    @Nullable
    @Override
    public CacheKey getPostprocessorCacheKey() {
        return new SimpleCacheKey(cacheKeySource);
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {

        Bitmap scaledBitmap;
        // When useMaskSize is set, the mask keeps its decoded size, and the source is
        // center-cropped and scaled to exactly those dimensions.
        if (useMaskSize) {
            scaledBitmap = ThumbnailUtils.extractThumbnail(
                    sourceBitmap,
                    maskBitmap.getWidth(),
                    maskBitmap.getHeight());
        } else {
            int size = scaleMaskToSquare(sourceBitmap);
            scaledBitmap = ThumbnailUtils.extractThumbnail(sourceBitmap, size, size);
        }

        CloseableReference<Bitmap> destBitmapRef = bitmapFactory.createBitmap(
                scaledBitmap.getWidth(),
                scaledBitmap.getHeight());

        try {
            // Canvas needs a mutable bitmap, so an immutable thumbnail is swapped for a mutable
            // ARGB_8888 copy before drawing.
            if (!scaledBitmap.isMutable()) {
                Bitmap mutable = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
                scaledBitmap.recycle();
                scaledBitmap = mutable;
            }

            scaledBitmap.setHasAlpha(true);
            Canvas canvas = new Canvas(scaledBitmap);
            Paint paint = new Paint();
            // DST_OUT multiplies each image pixel's alpha by one minus the mask's alpha, so the
            // image survives only where the mask is transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas.drawBitmap(maskBitmap, 0, 0, paint);

            Bitmap destBitmap = destBitmapRef.get();
            // Copies pixel by pixel into the pipeline-allocated bitmap, which was created with the
            // cropped image's width and height.
            for (int x = 0; x < destBitmap.getWidth(); x++) {
                for (int y = 0; y < destBitmap.getHeight(); y++) {
                    int rgb = scaledBitmap.getPixel(x, y);
                    destBitmap.setPixel(x, y, rgb);
                }
            }

            // make the destination bitmap transparent
            destBitmap.setHasAlpha(true);

            // close unnecessary scaled bitmap
            scaledBitmap.recycle();

            // Returns a fresh reference to the caller; the finally block closes the local one, so
            // the caller's reference is the one that keeps the bitmap alive.
            return CloseableReference.cloneOrNull(destBitmapRef);
        } finally {
            CloseableReference.closeSafely(destBitmapRef);
        }
    }

    @Override
    public String getName() {
        return "RoundedCornersPostprocessor";
    }
}
