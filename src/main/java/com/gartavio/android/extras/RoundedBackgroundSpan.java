/*
 * Draws the spanned text in white, centred on a red oval drawable, as a badge inside a line of
 * text. The width it reserves is only the text width measured with the incoming paint.
 */
package com.gartavio.android.extras;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.gartavio.android.R;

public class RoundedBackgroundSpan extends ReplacementSpan {

        private Context context;
        public RoundedBackgroundSpan(Context context) {
            super();
            this.context =  context;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            final int width = (int) paint.measureText(text.subSequence(start, end).toString());

            Rect rect;
            // The badge is at least bottom wide; wider text grows the rect up and down by half the
            // excess, so width 40 and bottom 30 give delta 5 and a rect from x to x+40, top-5 to
            // 35.
            if (width > bottom) {
                int delta = (width - bottom) / 2;
                rect = new Rect((int) x, top - delta, (int) (x + width), bottom + delta);
            } else {
                rect = new Rect((int) x, top, (int) (x + bottom), bottom);
            }

            Drawable d = ContextCompat.getDrawable(context, R.drawable.shape_oval_red);
            if (d == null)
                return;
            d.setBounds(rect);
            d.draw(canvas);

            // Text is drawn at 10 density-independent pixels, 20px at density 2, and the shared
            // paint is changed in place.
            int fontSize = (int) (context.getResources().getDisplayMetrics().density * 10);
            paint.setColor(Color.WHITE);
            paint.setTextSize(fontSize);
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, start, end, d.getBounds().centerX(), d.getBounds().centerY() + fontSize / 2 - 3, paint);
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            final int width = (int) paint.measureText(text.subSequence(start, end).toString());
            return width;
        }
}
