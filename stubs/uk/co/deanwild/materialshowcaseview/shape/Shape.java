// Stand-in for MaterialShowcaseView (not served by any registry here): the highlight cut out around the target.
package uk.co.deanwild.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public interface Shape {
    // Area of the highlight for a target with these bounds (showcase view coordinates).
    RectF bounds(Rect target);

    void draw(Canvas canvas, Paint paint, RectF bounds);
}
