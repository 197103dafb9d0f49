// Stand-in for MaterialShowcaseView (not served by any registry here): an overlay added over the activity's
// window that dims everything except the target (cut out in the given shape), shows the hint text beside it
// and, when asked to, dismisses itself on a tap.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import uk.co.deanwild.materialshowcaseview.shape.RectangleShape;
import uk.co.deanwild.materialshowcaseview.shape.Shape;

/**
 * Builds a dimming overlay that, after the set delay, is added to the activity's decor view, cuts
 * the target's shape out of the dim layer on each layout and draw, places the hint text above or
 * below that cut-out and tells the listener when it is shown and dismissed. Unlike the library,
 * which fades the showcase in and out, this stub adds and removes it at once with no animation.
 */
public class MaterialShowcaseView extends FrameLayout {
    private static final int DIM_COLOR = 0xDD000000;

    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextView contentView;
    private RectF highlight = new RectF();
    private View target;
    private Shape shape = new RectangleShape(0, 0);
    private boolean dismissOnTouch;
    private int delay;
    private IShowcaseListener listener;

    MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        contentView = new TextView(context);
        contentView.setTextColor(Color.WHITE);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        contentView.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(24);
        contentView.setPadding(padding, padding, padding, padding);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // Adds the overlay to the activity's window after the delay and reports it displayed.
    public void show(final Activity activity) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed() || getParent() != null) {
                    return;
                }
                ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
                root.addView(MaterialShowcaseView.this,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (listener != null) {
                    listener.onShowcaseDisplayed(MaterialShowcaseView.this);
                }
            }
        }, delay);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] own = new int[2];
        int[] loc = new int[2];
        getLocationInWindow(own);
        target.getLocationInWindow(loc);
        int x = loc[0] - own[0];
        int y = loc[1] - own[1];
        highlight = shape.bounds(new Rect(x, y, x + target.getWidth(), y + target.getHeight()));

        // The text goes below a highlight in the upper half of the screen, above one in the lower half.
        int textHeight = contentView.getHeight();
        float textY = highlight.centerY() < getHeight() / 2f ? highlight.bottom : highlight.top - textHeight;
        contentView.setY(Math.max(0, Math.min(textY, getHeight() - textHeight)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(DIM_COLOR);
        shape.draw(canvas, erasePaint, highlight);
        canvas.restoreToCount(save);
    }

    // Swallows every touch so nothing underneath reacts while the hint is up.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dismissOnTouch && event.getActionMasked() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }

    private void dismiss() {
        if (!(getParent() instanceof ViewGroup)) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        if (listener != null) {
            listener.onShowcaseDismissed(this);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public static class Builder {
        private final MaterialShowcaseView view;

        public Builder(Activity activity) {
            view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setContentText(int textResId) {
            view.contentView.setText(textResId);
            return this;
        }

        public Builder setShape(Shape shape) {
            view.shape = shape;
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            view.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder setDelay(int delayMillis) {
            view.delay = delayMillis;
            return this;
        }

        public Builder setListener(IShowcaseListener listener) {
            view.listener = listener;
            return this;
        }

        public MaterialShowcaseView build() {
            return view;
        }
    }
}
