/*
 * Shows a code with a space between its characters, while getText returns it without spaces.
 * startCodeAnimation blurs the text and, through the handler, replaces it with a random six-digit
 * number every 500 ms. stopCodeAnimation, which detaching also triggers, removes the blur, cancels
 * the updates and shows EMPTY_CODE.
 */
package com.gartavio.android.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Random;

public class InviteCodeTextView extends TextView {

    public static final String EMPTY_CODE = "000000";
    @NonNull
    public Handler handler = new Handler();
    @NonNull
    public Random random = new Random();
    public Runnable codeUpdater = new Runnable() {
        @Override
        public void run() {
            // 100000 plus a value from 0 to 899999 always has six digits. The runnable reposts
            // itself, so it keeps running until its callbacks are removed.
            setText(String.valueOf(100000 + random.nextInt(900000)));
            handler.postDelayed(this, 500);
        }
    };

    public InviteCodeTextView(Context context) {
        super(context);
    }

    public InviteCodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InviteCodeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InviteCodeTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Example: "123" becomes "1 2 3"; trim drops the trailing space.
     */
    public final CharSequence spaceOut(CharSequence source) {
        if (source == null) return null;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < source.length(); i++) {
            builder.append(source.charAt(i)).append(" ");
        }
        return builder.toString().trim();
    }

    /**
     * Drops every space, including any that were in the text before spaceOut added more.
     */
    public final CharSequence removeSpaces(CharSequence source) {
        if (source == null) return null;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < source.length(); i++) {
            char ch = source.charAt(i);
            if (ch != ' ')
                builder.append(ch);
        }
        return builder.toString();
    }

    @Override
    public CharSequence getText() {
        return removeSpaces(super.getText());
    }

    @Override
    public void onDetachedFromWindow() {
        stopCodeAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * TextView's single-argument setText also passes through this method, so all text gets spaced
     * out.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(spaceOut(text), type);
    }

    public void startCodeAnimation(){
        float radius = getTextSize() / 8;

        // BlurMaskFilter only takes effect on a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        getPaint().setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));

        // Removing any pending update first keeps repeated starts from running two update loops at
        // once.
        handler.removeCallbacks(codeUpdater);
        handler.post(codeUpdater);
    }

    public void stopCodeAnimation(){
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        getPaint().setMaskFilter(null);
        handler.removeCallbacks(codeUpdater);
        setText(EMPTY_CODE);
    }
}
