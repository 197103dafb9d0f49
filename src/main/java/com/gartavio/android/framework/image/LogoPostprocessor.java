/*
 * Stamps a logo bitmap, decoded once from resources at construction, onto the bottom-right corner
 * of each image the pipeline passes to process, drawing directly onto the given bitmap.
 */
package com.gartavio.android.framework.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.facebook.imagepipeline.request.BasePostprocessor;
import com.gartavio.android.R;

public class LogoPostprocessor extends BasePostprocessor {
    @NonNull
    public Bitmap logoBitmap;

    public LogoPostprocessor(@NonNull Resources resources) {
        logoBitmap = BitmapFactory.decodeResource(resources, R.drawable.img_overlay_logo);
    }

    @Override
    public void process(Bitmap destBitmap) {
        Canvas canvas = new Canvas(destBitmap);

        int offset = 30;

        // With offset 30, a 1000-pixel-wide image and a 200-pixel logo, the logo's left edge lands
        // at 770, leaving a 30-pixel margin on the right.
        float logoX = destBitmap.getWidth() - logoBitmap.getWidth() - offset;
        float logoY = destBitmap.getHeight() - logoBitmap.getHeight() - offset;
        canvas.drawBitmap(logoBitmap, logoX, logoY, null);
    }

    @Override
    public String getName() {
        return "LogoPostprocessor";
    }
}
