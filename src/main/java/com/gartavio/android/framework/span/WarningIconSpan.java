/*
 * Replaces its text range with a small badge: a rounded square of side padding, drawn topOffset
 * below the line top, with the text in bold white at the square's horizontal centre. The pixel
 * sizes and background colour are read from resources once, in the constructor. getSize measures
 * the text with the paint as passed in, while draw first changes that paint's colour, size and
 * typeface.
 */
package com.gartavio.android.framework.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.gartavio.android.R;

public class WarningIconSpan extends ReplacementSpan {

    public final int padding;
    public final int backgroundColor;
    public final int textSize;
    public final int topOffset;

    public WarningIconSpan(@NonNull Context context) {
        padding = context.getResources().getDimensionPixelOffset(R.dimen.content_padding);
        backgroundColor = ContextCompat.getColor(context, R.color.light_red_background_warning);
        textSize = context.getResources().getDimensionPixelOffset(R.dimen.text_size_14sp);
        topOffset = context.getResources().getDimensionPixelOffset(R.dimen.dimen_4dp);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // сделать округлую область бекграунда
        RectF rectF = new RectF(x, top + topOffset, x + padding, top + topOffset + padding);
        paint.setColor(backgroundColor);
        // Both corner radii equal the square's side length, padding.
        canvas.drawRoundRect(rectF, padding, padding, paint);
        // нарисовать текст в центре
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        final int textWidth = Math.round(paint.measureText(text, start, end));
        // Example: x=0, padding=40 and a text width of 10 give 0+20-5=15, which centres the text
        // on x+20. Both halves use integer division.
        float textX = x + padding / 2 - textWidth / 2;
        canvas.drawText(text, start, end, textX, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        final int textWidth = Math.round(paint.measureText(text, start, end));
        // Example: with padding 40 and a text width of 10, the width is 40+20+10=70, leaving room
        // beyond the badge.
        int spacePadding = padding / 2;
        return padding + spacePadding + textWidth;
    }
}
