/*
 * Item decoration that reserves space under each item, equal to the theme's list divider height,
 * and draws that divider across the list. Drawing stops skipLast children before the last attached
 * one, so those items keep their gap but get no line.
 */
package com.gartavio.android.extras;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A recycler view item decoration to add dividers
 */
public class VerticalItemDecoration extends RecyclerView.ItemDecoration {
    public static final int[] ATTRS = new int[] {android.R.attr.listDivider};
    public Drawable divider;
    public final Rect bounds = new Rect();
    public int skipLast;

    /**
     * Reads android.R.attr.listDivider from the context's theme; the typed array is recycled at
     * once since only the drawable is kept.
     */
    public VerticalItemDecoration(Context context, int skipLast) {
        TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
        this.skipLast = skipLast;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }
        drawVertical(c, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, skipped ones included, gets the bottom offset, so spacing stays even whether
        // or not a line is drawn.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    public final void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        // With clipToPadding on, dividers span only the padded width and drawing is clipped to the
        // padded area; otherwise they span the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        // Counts only attached children: 6 visible children with skipLast 1 draw 5 dividers, so
        // the skipped ones are the last visible children, not the last adapter items.
        for (int i = 0; i < childCount - skipLast; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Adding translationY keeps the divider under a child that is being moved by an
            // animation.
            final int bottom = bounds.bottom + Math.round(ViewCompat.getTranslationY(child));
            // The divider fills the bottom offset reserved by getItemOffsets; with a bottom of 200
            // and a 2 px divider, it spans 198 to 200.
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        // Restores the canvas state saved at the start, removing the padding clip.
        canvas.restore();
    }
}
