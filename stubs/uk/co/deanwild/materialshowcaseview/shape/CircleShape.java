// Stand-in for MaterialShowcaseView (not served by any registry here): a circle of the given radius (px) centred on the target.
package uk.co.deanwild.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class CircleShape implements Shape {
    private final int radius;

    public CircleShape(int radius) {
        this.radius = radius;
    }

    @Override
    public RectF bounds(Rect target) {
        float cx = target.exactCenterX();
        float cy = target.exactCenterY();
        return new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    public void draw(Canvas canvas, Paint paint, RectF bounds) {
        canvas.drawOval(bounds, paint);
    }
}
