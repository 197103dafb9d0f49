/*
 * A collapsed card whose expandContent area, when tapped, builds a separate expanded layout and
 * hands it to the ExpandListener. Tapping expandContent inside that expanded layout reports a
 * collapse. This view never swaps the layouts itself; adding and removing the expanded view is up
 * to the listener.
 */
package com.gartavio.android.view.gold;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.R;
import com.gartavio.android.framework.span.MyLeadingMarginSpan2;
import com.gartavio.android.utils.DisplayUtils;

public class MontessoriGoldView extends RelativeLayout {
    @Nullable
    public MontessoriGoldView.ExpandListener expandListener;

    public MontessoriGoldView(Context context) {
        super(context);
        init();
    }

    public MontessoriGoldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MontessoriGoldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MontessoriGoldView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void onExpandClick(View view) {
        // With no listener set, taps are ignored.
        if (expandListener != null) {
            expandListener.onExpanded(getExpandedLayout());
        }
    }

    private void onCollapseClick(View view) {
        if (expandListener != null) {
            expandListener.onCollapsed();
        }
    }

    @NonNull
    private View getExpandedLayout(){
        // The layout is inflated with a null parent, so it is returned unattached and the listener
        // must add it to a container.
        View view = inflate(getContext(), R.layout.view_gold_slider_montessori_2, null);

        SpannableString str = new SpannableString(getResources().getText(R.string.gold_slider_montessori_big_2));
        final ImageView ivMontessori2 = view.findViewById(R.id.ivMontessori2);
        Drawable imgResource = ivMontessori2.getDrawable();
        // The span's offset is the image's intrinsic width plus the margin dimension in pixels;
        // for example, 120 + 24 gives 144. If the image has no drawable, the text is shown without
        // the span.
        if (imgResource != null) {
            str.setSpan(new MyLeadingMarginSpan2(8, imgResource.getIntrinsicWidth() +
                    getResources().getDimensionPixelOffset(R.dimen.montessori_img_margin)), 0, str.length(), 0);
        }
        ((TextView) view.findViewById(R.id.tvMontessoriText2)).setText(str);

        // Each expand builds a fresh view with its own collapse handler, so nothing from an
        // earlier expansion is reused.
        view.findViewById(R.id.expandContent).setOnClickListener(this::onCollapseClick);

        return view;
    }

    public final void init() {
        // Only horizontal padding is applied, using DisplayUtils.dpiToPx with 16; top and bottom
        // stay 0.
        int padding = DisplayUtils.dpiToPx(getContext(), 16);
        setPadding(padding, 0, padding, 0);
        inflate(getContext(), R.layout.view_gold_slider_montessori, this);
        findViewById(R.id.expandContent).setOnClickListener(this::onExpandClick);
    }

    public void setExpandListener(@NonNull MontessoriGoldView.ExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public interface ExpandListener {
        void onExpanded(@NonNull View view);
        void onCollapsed();
    }
}
