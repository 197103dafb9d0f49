/*
 * Produces a width-by-height copy of the source with rounded corners. The source is center-cropped
 * to that size and painted through a shader into a transparent rounded rectangle with a corner
 * radius of 20 density-independent pixels. The pixels are then copied into a bitmap from the
 * pipeline's factory. The output size is fixed per instance: 512 by 512 unless both constructor
 * dimensions are nonzero.
 */
package com.gartavio.android.framework.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.ThumbnailUtils;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;

public class RoundedPostprocessor extends BasePostprocessor {

    public Resources resources;
    public int width = 512;
    public int height = 512;

    public RoundedPostprocessor(Resources resources) {
        this(resources, 0, 0);
    }

    public RoundedPostprocessor(Resources resources, int width, int height) {
        this.resources = resources;

        // If either dimension is zero, both keep the 512 default, so (300, 0) yields 512 by 512.
        if (width != 0 && height != 0) {
            this.width = width;
            this.height = height;
        }
    }

    @Override
    public String getName() {
        return "RoundedPostprocessor";
    }

    @Override
    public CloseableReference<Bitmap> process(final Bitmap sourceBitmap, final PlatformBitmapFactory bitmapFactory) {
        float density = resources.getDisplayMetrics().density;
        Bitmap roundedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundedBitmap);

        // The shader draws the cropped thumbnail from the canvas origin, so each point inside the
        // rounded shape takes the thumbnail pixel at the same position.
        Shader shader = new BitmapShader(
                ThumbnailUtils.extractThumbnail(sourceBitmap, width, height),
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setShader(shader);

        Rect rect = new Rect(0, 0, width, height);
        RectF rectF = new RectF(rect);

        // Clears the new bitmap to fully transparent so the area cut away at the corners stays
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);
        // The radius scales with screen density: at density 2.0 each corner is a 40-pixel arc.
        canvas.drawRoundRect(rectF, 20 * density, 20 * density, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        CloseableReference<Bitmap> destBitmapRef = bitmapFactory.createBitmap(
                width,
                height);

        try {
            Bitmap destBitmap = destBitmapRef.get();
            for (int x = 0; x < destBitmap.getWidth(); x++) {
                for (int y = 0; y < destBitmap.getHeight(); y++) {
                    int rgb = roundedBitmap.getPixel(x, y);
                    destBitmap.setPixel(x, y, rgb);
                }
            }

            // cloneOrNull gives the caller its own reference, while the finally block closes the
            // local one.
            return CloseableReference.cloneOrNull(destBitmapRef);
        } finally {
            CloseableReference.closeSafely(destBitmapRef);
        }
    }
}
