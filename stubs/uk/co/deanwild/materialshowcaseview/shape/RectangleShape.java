// Stand-in for MaterialShowcaseView (not served by any registry here): a width x height rectangle (px) centred on
// the target; a zero size falls back to the target's own size at display time.
package uk.co.deanwild.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class RectangleShape implements Shape {
    private final int width;
    private final int height;

    public RectangleShape(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public RectF bounds(Rect target) {
        float w = width > 0 ? width : target.width();
        float h = height > 0 ? height : target.height();
        float cx = target.exactCenterX();
        float cy = target.exactCenterY();
        return new RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
    }

    @Override
    public void draw(Canvas canvas, Paint paint, RectF bounds) {
        canvas.drawRect(bounds, paint);
    }
}
