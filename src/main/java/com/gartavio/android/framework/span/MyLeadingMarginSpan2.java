package com.gartavio.android.framework.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

/**
 * Span that indents the first lines of a paragraph.
 */
public class MyLeadingMarginSpan2 implements LeadingMarginSpan.LeadingMarginSpan2 {
    /**
     * Fields are public and mutable; changing them after the text is laid out has no effect until
     * layout runs again.
     */
    public int margin;
    public int lineCount;

    /**
     * Constructor.
     *
     * @param lineCount number of lines the margin applies to.
     * @param margin    size of the margin.
     */
    public MyLeadingMarginSpan2(int lineCount, int margin) {
        this.margin = margin;
        this.lineCount = lineCount;
    }

    /**
     * Nothing is drawn; the span only reserves space.
     */
    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint,
                                  int i, int i1, int i2, int i3, int i4,
                                  CharSequence charSequence,
                                  int i5, int i6, boolean b, Layout layout) {

    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Only lines counted by getLeadingMarginLineCount get the margin; for example lineCount 2
        // and margin 40 push the first two lines 40px to the right.
        return first ? margin : 0;
    }

    @Override
    public int getLeadingMarginLineCount() {
        return lineCount;
    }
}
