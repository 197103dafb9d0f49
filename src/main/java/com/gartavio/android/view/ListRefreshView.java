/*
 * Shows a centred image that plays a frame animation while refreshing and shows a static gray logo
 * otherwise. init builds the child ImageView and loads the animation drawable once; setRefreshing
 * swaps the image and starts or stops that same drawable.
 */
package com.gartavio.android.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.gartavio.android.R;

import java.util.Objects;

public class ListRefreshView extends FrameLayout {

    public AnimationDrawable animationDrawable;
    public ImageView imageView;

    public ListRefreshView(Context context) {
        super(context);
        init();
    }

    public ListRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ListRefreshView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
        setForegroundGravity(Gravity.CENTER_HORIZONTAL);
        // The cast needs the resource to be an animation drawable; setRefreshing checks that the
        // result is not null.
        animationDrawable = (AnimationDrawable) ContextCompat.getDrawable(getContext(), R.drawable.animation_police);

        imageView = new ImageView(getContext());
        addView(imageView);
        // addView gave the child FrameLayout parameters, so this cast holds. The margins are
        // edited on that same object, which puts 10 dp above and below the image.
        LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        Float margins = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        params.setMargins(0, margins.intValue(), 0, margins.intValue());
    }

    public void setRefreshing(boolean refreshing) {
        Objects.requireNonNull(animationDrawable);
        if (refreshing) {
            imageView.setImageDrawable(animationDrawable);
            animationDrawable.start();
        } else {
            imageView.setImageResource(R.drawable.ic_logo_gartavio_gray);
            animationDrawable.stop();
        }
    }

}
