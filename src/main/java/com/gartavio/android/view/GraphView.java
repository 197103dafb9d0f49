/*
 * Draws a time-value chart with a Y grid, X labels, a straight or smoothed line, dots, an optional
 * shaded reference band and a touch cursor. setPoints stores the data and its X/Y extents. onDraw
 * then fits tick steps and axis bounds to the canvas in computeTicks, which also resets the
 * margins through computeLayout, fixes the vertical margins, and draws each layer, mapping data to
 * pixels through toScreenX and toScreenY. Those mappings read shared fields (axis bounds and
 * margins) that the tick and grid steps write, so they give consistent results only after that
 * order has run. Touches move a vertical cursor, report the interpolated value at that X to the
 * listener and trigger a redraw.
 */
package com.gartavio.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.gartavio.android.framework.Point;
import com.gartavio.android.framework.who.WHODataSource;
import com.gartavio.android.utils.LanguageUtils;
import com.gartavio.android.utils.Units;

import java.util.ArrayList;

public class GraphView extends View {

    public static final String TAG = GraphView.class.getSimpleName();
    /**
     * Seconds counted as one month. X values are in seconds and are divided by this to get the
     * month index passed to the reference data source. It equals, to rounding, the sixth running
     * product in computeXTicks.
     */
    public static final int SEC_IN_MONTH = 2629743;

    //paints
    public Paint linePaint;
    public Paint dotFillPaint;
    public Paint dotBorderPaint;
    public Paint labelPaint;
    public Paint gridPaint;
    public Paint touchLinePaint;
    public Paint bandPaint;

    //plot area
    public RectF plotRect = new RectF();

    //data
    public ArrayList<Point> dataPoints;
    /**
     * Pixel positions of dataPoints, rebuilt by computePixelPoints on each draw; drawDots and
     * onTouchEvent read them.
     */
    public ArrayList<Point> screenPoints;
    /**
     * Extents of the data, set by setPoints and possibly widened by the reference source; the tick
     * searches round them out to axis bounds.
     */
    public float minDataX;
    public float minDataY;
    public float maxDataX;
    public float maxDataY;
    /**
     * Y axis bounds: the data extents rounded out to multiples of yTickStep by computeYTicks.
     * toScreenY maps this range onto the plot height.
     */
    public float minAxisY;
    public float maxAxisY;
    /**
     * X axis bounds in seconds: the data extents rounded to multiples of the chosen X unit.
     * toScreenX, toDataX and the smooth curve span this range.
     */
    public float axisMinX;
    public float axisMaxX;
    /**
     * X label range measured in the chosen X unit, so the labels are tickMinX plus whole tick
     * indices.
     */
    public float tickMinX;
    public float tickMaxX;

    //display properties
    public boolean showPoints;
    public boolean showLine;
    public boolean smoothLine;
    public boolean showTouchLine;
    public float labelGap;
    public float labelTopOffset;
    public int yTickCount;
    public float xLabelHeight;
    /**
     * Distance between Y labels in data units; it also decides whether formatLabel prints one
     * decimal or none.
     */
    public float yTickStep;
    public int xTickCount;
    public float xTickStep;
    public float plotLeft;
    public float rightInset;
    /**
     * Pixel X of the touch cursor, possibly pulled back in onTouchEvent.
     */
    public float touchX;
    public ValueType valueType;
    public boolean britishMetrics;
    public float dotRadius;
    public float dotBorderRadius;
    /**
     * Right edge for the Y labels, because labelPaint is right-aligned.
     */
    public float yLabelX;

    //margins
    public float leftMargin;
    public float rightMargin;
    public float topMargin;
    public float bottomMargin;

    /**
     * Canvas of the latest onDraw, kept so that onTouchEvent can call toScreenX outside a draw
     * pass.
     */
    public Canvas currentCanvas;

    public OnValueChangeListener valueChangeListener;
    /**
     * Optional reference data. When it is set, setPoints widens the Y range with its values and
     * drawRangeBand shades between its per-month minimums and maximums.
     */
    @Nullable
    public WHODataSource whoDataSource;

    public GraphView(Context context) {
        super(context);
        initPaints();
    }

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public GraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Rebuilds screenPoints from dataPoints, with X rounded by Math.round. It must follow the
     * margin update in onDraw, because toScreenY reads topMargin and bottomMargin.
     */
    public final void computePixelPoints(Canvas canvas) {
        screenPoints = new ArrayList<>();
        for (Point point : dataPoints) {
            Point screenPoint = new Point(Math.round(toScreenX(canvas, point.getX())), toScreenY(canvas, point.getY()));
            screenPoints.add(screenPoint);
        }
    }

    /**
     * Spreads xTickCount labels evenly between plotLeft and the right inset. The distance between
     * label starts is (width - plotLeft - rightInset) / (xTickCount - 1), so at least two ticks
     * are needed. Each label is tickMinX plus the tick index times xTickStep, printed with no
     * decimals. Example: width 1000, plotLeft 100, rightInset 20 and 5 ticks give label starts 220
     * px apart.
     */
    public final void drawXLabels(Canvas canvas) {
        final float textWidthMax = labelPaint.measureText("00");
        final float freeSpaceBetween = ((canvas.getWidth() - plotLeft - rightInset) / (xTickCount - 1));

        final float step = freeSpaceBetween - textWidthMax;

        for (int i = 0; i < xTickCount; i++) {
            final float textStart = plotLeft + (dotBorderRadius / 2) + (step + textWidthMax) * (float) i;
            final String xLabel = String.format(LanguageUtils.getDefaultLocale(), "%.0f", tickMinX + xTickStep * (float) i);
            canvas.drawText(xLabel, textStart, canvas.getHeight() - dpToPx(10), labelPaint);
        }
    }

    /**
     * Splits the height above the X labels into yTickCount equal rows. Each row gets a label,
     * counting down from maxAxisY, and a grid line half a text height above the baseline. Example:
     * height 600, xLabelHeight 60, 5 ticks and text size 36 give step 72 and stride 108, so the
     * baselines are at 72, 180 and so on.
     */
    public final void drawYGrid(Canvas canvas) {
        final float textHeight = labelPaint.getTextSize();
        final float step = (canvas.getHeight() - xLabelHeight) / (float) yTickCount - textHeight;
        final float stride = textHeight + step;

        for (int i = 0; i < yTickCount; i++) {
            final float textY = textHeight + stride * (float) i + step / 2.0f;
            final String yLabel = formatLabel(maxAxisY - yTickStep * (float) i);

            canvas.drawText(yLabel, yLabelX, textY, labelPaint);

            final float lineY = textY - textHeight / 2.0f + gridPaint.getStrokeWidth() / 2.0f;
            canvas.drawLine(leftMargin, lineY, canvas.getWidth() - rightMargin, lineY, gridPaint);
        }

        // Places the top and bottom of the plot half a gap from the first and last rows, padded by
        // the dot border radius, so that dots at the axis limits line up with the grid lines.
        // onDraw computes the same values before it draws.
        topMargin = dotBorderRadius + (step / 2.0f);
        bottomMargin = dotBorderRadius + (step / 2.0f) + xLabelHeight;
    }

    public final void drawCurve(Canvas canvas) {
        // Chooses between the sampled interpolating curve and straight segments between the
        // points.
        Path path = smoothLine ? buildSmoothPath(canvas) : buildLinePath(canvas);
        canvas.drawPath(path, linePaint);
    }

    /**
     * Joins the points in order with straight lines, then continues the last segment toward the
     * right end of the X axis.
     */
    public final Path buildLinePath(Canvas canvas) {
        Path path = new Path();
        boolean firstPoint = true;
        for (Point point : dataPoints) {
            float screenX = toScreenX(canvas, point.getX());
            float screenY = toScreenY(canvas, point.getY());
            if (firstPoint) {
                path.moveTo(screenX, screenY);
                firstPoint = false;
            } else {
                path.lineTo(screenX, screenY);
            }
        }

        // With two or more points, the line through the last two is extrapolated to axisMaxX. If
        // the line would pass above maxAxisY or below zero there, it stops where it crosses that
        // limit instead. Example: last points (0,10) and (10,20), axisMaxX 20 and maxAxisY 25. The
        // Y at X = 20 is 30, so Y is clamped to 25 and X becomes 15.
        if (dataPoints.size() > 1) {
            ArrayList<Point> subData = new ArrayList<>();
            subData.add(dataPoints.get(dataPoints.size() - 2));
            subData.add(dataPoints.get(dataPoints.size() - 1));
            float maxX = axisMaxX;
            float maxY = interpolateYAtX(subData, maxX);
            if (maxY > maxAxisY || maxY < 0) {
                if (maxY > maxAxisY) {
                    maxY = maxAxisY;
                } else {
                    maxY = 0;
                }
                maxX = interpolateXAtY(subData, maxY);
            } else {
                maxY = interpolateYAtX(subData, maxX);
            }
            path.lineTo(toScreenX(canvas, maxX), toScreenY(canvas, maxY));
        }
        return path;
    }

    /**
     * Samples 300 evenly spaced X values starting at axisMinX and joins them. Each Y comes from
     * the interpolating polynomial through every data point, so the curve passes through every
     * point and has degree one less than the point count. The last sample lies one step short of
     * axisMaxX.
     */
    public final Path buildSmoothPath(Canvas canvas) {
        Path path = new Path();
        int totalPoints = 300;
        float step = (axisMaxX - axisMinX) / totalPoints;
        boolean firstPoint = true;
        for (int i = 0; i < totalPoints; i++) {
            float x = axisMinX + i * step;
            float screenX = toScreenX(canvas, x);
            float y = interpolateYAtX(this.dataPoints, x);
            float screenY = toScreenY(canvas, y);
            if (firstPoint) {
                path.moveTo(screenX, screenY);
                firstPoint = false;
            } else {
                path.lineTo(screenX, screenY);
            }
        }
        return path;
    }

    /**
     * Fills the area between the reference minimum and maximum for each month. Minimums are traced
     * left to right and maximums right to left, and the path closes at the first minimum, which
     * gives one polygon. It needs a source and at least two points.
     */
    public final void drawRangeBand(Canvas canvas) {
        if (whoDataSource == null || dataPoints == null || dataPoints.size() < 2) return;

        // Month indices come from integer division of seconds by SEC_IN_MONTH, so the band starts
        // at the month that contains the first point. The count is the month index of axisMaxX
        // plus one, and it is passed together with startMonth.
        final int startMonth = dataPoints.get(0).getX() / SEC_IN_MONTH;
        final int count = (int) (axisMaxX / (float) SEC_IN_MONTH) + 1;

        boolean firstPoint = true;
        Path path = new Path();
        Point leftPoint = null;

        float[] mins = whoDataSource.getMinValues(startMonth, count);
        for (int i = 0; i < mins.length; i++) {
            int x = (startMonth + i) * SEC_IN_MONTH;
            float screenX = toScreenX(canvas, x);
            float screenMin = toScreenY(canvas, mins[i]);

            if (firstPoint) {
                path.moveTo(screenX, screenMin);
                firstPoint = false;
                // Stores the data X together with the already converted screen Y, which is why the
                // closing lineTo converts only X.
                leftPoint = new Point(x, screenMin);
            } else {
                path.lineTo(screenX, screenMin);
            }
        }

        float[] maxims = whoDataSource.getMaxValues(startMonth, count);
        for (int i = maxims.length - 1; i >= 0; i--) {
            int x = (startMonth + i) * SEC_IN_MONTH;
            float screenX = toScreenX(canvas, x);
            float screenMax = toScreenY(canvas, maxims[i]);

            path.lineTo(screenX, screenMax);
        }
        if (leftPoint != null) {
            path.lineTo(toScreenX(canvas, leftPoint.getX()), leftPoint.getY());
        }


        canvas.drawPath(path, bandPaint);
    }

    /**
     * Draws the larger border circle first so that the fill circle sits on top, leaving a ring
     * dotBorderRadius - dotRadius wide.
     */
    public final void drawDots(Canvas canvas) {
        for (Point point : screenPoints) {
            canvas.drawCircle(point.getX(), point.getY(), dotBorderRadius, dotBorderPaint);
            canvas.drawCircle(point.getX(), point.getY(), dotRadius, dotFillPaint);
        }
    }

    /**
     * Runs from topMargin down to the bottom margin at touchX.
     */
    public final void drawTouchLine(Canvas canvas) {
        canvas.drawLine(touchX, topMargin, touchX, canvas.getHeight() - bottomMargin, touchLinePaint);
    }

    /**
     * Lagrange interpolation with the roles of X and Y swapped: it returns the X at which the
     * polynomial through the points, taken as a function of Y, reaches targetY. With two points
     * this is the straight line through them, extrapolated when needed. The Y values must differ,
     * because each term divides by a Y difference.
     */
    public final float interpolateXAtY(ArrayList<Point> values, float targetY) {
        float result = 0;
        for (int i = 0; i < values.size(); i++) {
            float u = 1;
            for (int j = 0; j < values.size(); j++) {
                if (i == j) continue;
                u *= (targetY - values.get(j).getY()) / (values.get(i).getY() - values.get(j).getY());
            }
            result += u * values.get(i).getX();
        }
        return result;
    }

    /**
     * Converts a screen X to data X, then interpolates linearly between the first point lying to
     * its right and the point before it. If the first point is already to the right, or no point
     * is, the last two points are used, so values beyond the end extrapolate the final segment. At
     * least two points are needed.
     */
    public final float getValueAt(float x) {
        float time = toDataX(x);
        Point a = null;
        Point b = null;
        for (Point point : dataPoints) {
            if (point.getX() > time) {
                b = point;
                int indexB = dataPoints.indexOf(b);
                if (indexB >= 1) {
                    a = dataPoints.get(indexB - 1);
                }
                break;
            }
        }
        if (a == null || b == null) {
            a = dataPoints.get(dataPoints.size() - 2);
            b = dataPoints.get(dataPoints.size() - 1);
        }
        ArrayList<Point> subData = new ArrayList<>();
        subData.add(a);
        subData.add(b);
        return interpolateYAtX(subData, time);
    }

    /**
     * Evaluates at targetX the Lagrange polynomial through all the given points: each Y is
     * weighted by the product of (targetX - xj) / (xi - xj) over the other points. Example with
     * (0,10) and (10,20) at X = 15: the weights -0.5 and 1.5 give -5 + 30 = 25. The X values must
     * differ.
     */
    public final float interpolateYAtX(ArrayList<Point> values, float targetX) {
        float result = 0;
        for (int i = 0; i < values.size(); i++) {
            float u = 1;
            for (int j = 0; j < values.size(); j++) {
                if (i == j) continue;
                u *= (targetX - values.get(j).getX()) / (values.get(i).getX() - values.get(j).getX());
            }
            result += u * values.get(i).getY();
        }
        return result;
    }

    /**
     * Creates every Paint, converts the dot sizes from dp and sets the display defaults. Each
     * constructor calls it before anything is drawn.
     */
    public final void initPaints() {
        //fill
        dotFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotFillPaint.setStyle(Paint.Style.FILL);
        dotFillPaint.setColor(Color.parseColor("#00aeef"));

        //border
        dotBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotBorderPaint.setStyle(Paint.Style.FILL);
        dotBorderPaint.setColor(Color.parseColor("#ffffff"));

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#00aeef"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dpToPx(2));

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.parseColor("#63565b"));
        labelPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        // Right alignment makes the X passed to drawText the right edge of each label, and yLabelX
        // and the X label positions depend on this.
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        labelPaint.setTextSize(spToPx(12));

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(Color.parseColor("#eae9e9"));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(dpToPx(1));

        touchLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        touchLinePaint.setColor(Color.parseColor("#fab3aa"));
        touchLinePaint.setStyle(Paint.Style.STROKE);
        touchLinePaint.setStrokeWidth(dpToPx(1));

        // Each radius is half a dp diameter: 5 dp for the fill and 7 dp for the border.
        dotRadius = dpToPx(10) / 2;
        dotBorderRadius = dpToPx(14) / 2;

        bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bandPaint.setColor(Color.parseColor("#f2f2f2"));
        bandPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bandPaint.setStrokeWidth(dpToPx(1));

        showLine = true;
        showPoints = true;
        smoothLine = false;
        showTouchLine = false;
        britishMetrics = false;
        valueType = ValueType.NONE;
    }

    /**
     * Rejects null data, an empty list, or a single point whose Y is zero. In those cases it
     * clears dataPoints and requests a redraw, and onDraw then draws nothing.
     */
    public final boolean hasValidPoints() {
        if (dataPoints == null
                || dataPoints.size() == 0
                || (dataPoints.size() == 1 && dataPoints.get(0).getY() == 0)) {
            dataPoints = null;
            invalidate();
            return false;
        }
        return true;
    }

    @SuppressLint("DefaultLocale")
    public final String formatLabel(float value) {
        if (valueType != ValueType.NONE && britishMetrics) {
            if (valueType == ValueType.HEIGHT) {
                float[] ftIn = Units.convertLength(Units.UnitLength.CM, value, Units.UnitLength.FT);
                return String.format("%.0f'%.0f''", ftIn[0], ftIn[1]);
            } else if (valueType == ValueType.WEIGHT) {
                return String.format("%.1f", Units.convertMass(Units.UnitMass.KG, value, Units.UnitMass.LBS)[0]);
            } else {
                return "";
            }
        }
        return String.format(yTickStep < 1 ? "%.1f" : "%.0f", value);
    }

    public ValueType getValueType() {
        return valueType;
    }

    public boolean isBritishMetrics() {
        return britishMetrics;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int touchAction = event.getAction();
        if (touchAction != MotionEvent.ACTION_DOWN && touchAction != MotionEvent.ACTION_MOVE && touchAction != MotionEvent.ACTION_UP) {
            return false;
        }
        if (!showLine) return false;
        if (!plotRect.contains(event.getX(), event.getY())) {
            return true;
        }

        // Stops parent views, such as scroll containers, from taking over the gesture while the
        // cursor is dragged.
        getParent().requestDisallowInterceptTouchEvent(true);
        touchX = event.getX();
        showTouchLine = true;
        // Past the last dot, the cursor follows the extrapolated final segment. If that segment
        // leaves the Y axis at this X, the cursor is pulled back to the X where it crosses
        // maxAxisY or minAxisY. screenPoints comes from the last draw.
        if (touchX > screenPoints.get(screenPoints.size() - 1).getX()) {
            if (dataPoints != null && dataPoints.size() > 1) {
                ArrayList<Point> subData = new ArrayList<>();
                subData.add(dataPoints.get(dataPoints.size() - 2));
                subData.add(dataPoints.get(dataPoints.size() - 1));
                float maxY = interpolateYAtX(subData, toDataX(touchX));
                if (maxY > maxAxisY) {
                    touchX = toScreenX(currentCanvas, interpolateXAtY(subData, maxAxisY));
                } else if (maxY < minAxisY) {
                    touchX = toScreenX(currentCanvas, interpolateXAtY(subData, minAxisY));
                }
            }
        }
        if (valueChangeListener != null && dataPoints != null) {
            // The reported timestamp is the data X under the cursor, truncated to a whole number;
            // the value comes from getValueAt.
            long timestamp = (long) (toDataX(touchX));
            valueChangeListener.onValueChanged(timestamp, getValueAt(touchX));
        }
        invalidate();
        return true;
    }

    public final float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public final float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Stored before the null check so that touch handling has a canvas even when there is no
        // data.
        currentCanvas = canvas;

        if (dataPoints == null) return;

        // Uses the margins left by the previous pass; touch hit-testing and toDataX both read this
        // rectangle.
        plotRect.set(leftMargin, topMargin, canvas.getWidth() - rightMargin, canvas.getHeight() - bottomMargin);

        // Also calls computeLayout, which resets every margin to values based on the dot radius.
        computeTicks(canvas);

        // Sets the same vertical margins drawYGrid does, so the band lines up with the grid.
        final float gridStep = (canvas.getHeight() - xLabelHeight) / (float) yTickCount - labelPaint.getTextSize();
        topMargin = dotBorderRadius + (gridStep / 2.0f);
        bottomMargin = dotBorderRadius + (gridStep / 2.0f) + xLabelHeight;

        // The band is drawn first so that the grid, curve and dots paint over it.
        if (showLine) drawRangeBand(canvas);
        drawYGrid(canvas);
        drawXLabels(canvas);
        computePixelPoints(canvas);

        if (showLine) drawCurve(canvas);
        if (showPoints) drawDots(canvas);
        if (showTouchLine) drawTouchLine(canvas);
    }

    /**
     * Returns the absolute data X for a screen X, the inverse of toScreenX.
     */
    public final float toDataX(float x) {
        return axisMinX + ((axisMaxX - axisMinX) / plotRect.width()) * ((x - leftMargin));
    }

    /**
     * Maps axisMinX..axisMaxX linearly onto the width between the side margins. Example: width
     * 500, margins 50 and 10, axis 0..100: the ratio is 4.4, so x = 50 maps to 270.
     */
    public final float toScreenX(Canvas canvas, float x) {
        float axisWidth;
        // before the canvas has a size, fall back to the screen width
        if (canvas.getWidth() == 0)
            axisWidth = getResources().getDisplayMetrics().widthPixels - leftMargin - rightMargin;
        else
            axisWidth = canvas.getWidth() - leftMargin - rightMargin;
        float ratio = axisWidth / (axisMaxX - axisMinX);
        return ((x - axisMinX) * ratio + leftMargin);
    }

    /**
     * Maps minAxisY to the bottom of the plot and maxAxisY to the top, because screen Y grows
     * downward. Example: height 600, margins 40 and 100, axis 0..20: axisHeight is 460 and the
     * ratio 23, so y = 10 maps to 270.
     */
    public final float toScreenY(Canvas canvas, float y) {
        float axisHeight = canvas.getHeight() - topMargin - bottomMargin;
        float ratio = axisHeight / (maxAxisY - minAxisY);
        return canvas.getHeight() - bottomMargin - (y - minAxisY) * ratio;
    }

    /**
     * Sizes the margins from the dot border radius and the width of the maxAxisY text, so it must
     * run after the Y bounds are known; computeYTicks calls it at its end. xLabelHeight is the
     * space reserved below the plot for the X labels.
     */
    public final void computeLayout() {
        yLabelX = labelPaint.measureText(String.valueOf(maxAxisY));
        topMargin = dotBorderRadius;
        bottomMargin = dotBorderRadius;
        leftMargin = yLabelX + dotBorderRadius + dpToPx(4);
        rightMargin = dotBorderRadius;
        plotLeft = leftMargin;
        labelTopOffset = dpToPx(0);
        rightInset = rightMargin;
        labelGap = dpToPx(10);
        xLabelHeight = labelTopOffset + labelGap + labelPaint.getTextSize();
    }

    public final void computeTicks(Canvas canvas) {
        computeYTicks(canvas);
        computeXTicks(canvas);
    }

    /**
     * Chooses an X unit by growing it through the running products of the factor table, then by
     * tens, until the axis needs no more ticks than fit across the width. For each candidate unit
     * the data range is rounded out to whole units: tickMinX and tickMaxX in units for the labels,
     * axisMinX and axisMaxX in seconds for the mapping. Example: data from 0 to 7,900,000 with
     * room for 5 labels. At unit 604,800 there would be 15 ticks; at 2,629,743 the range is 0 to
     * 4, which gives 5 ticks, so the loop stops.
     */
    public final void computeXTicks(Canvas canvas) {
        final float[] units = new float[]{1, 60, 60, 24, 7, 4.34812f, 12};
        final float textWidthMax = labelPaint.measureText("00");
        // The fewest X labels that fit when each takes one and a half "00" widths.
        // At least 2, which drawXLabels needs and which the loop can always reach.
        final int xTickCountMin = Math.max(2, (int) ((canvas.getWidth() - plotLeft - rightInset) / (textWidthMax * 1.5f)));
        int j = 0;
        float value = 1;
        do {
            if (j < 7) {
                value *= units[j++];
            } else {
                value *= 10;
            }
            final float newUnitTickMin = minDataX / value;
            final float newUnitTickMax = maxDataX / value;
            xTickStep = 1;
            // Because xTickStep is fixed at 1, this line takes the floor and the next line the
            // ceiling of non-negative values.
            tickMinX = newUnitTickMin - newUnitTickMin % xTickStep;
            tickMaxX = newUnitTickMax + (newUnitTickMax % xTickStep == 0f ? 0f : (xTickStep - newUnitTickMax % xTickStep));
            axisMinX = minDataX - minDataX % value;
            axisMaxX = maxDataX + (maxDataX % value == 0f ? 0f : (value - maxDataX % value));
            xTickCount = (int) ((tickMaxX - tickMinX) / xTickStep) + 1;

        } while (xTickCountMin < xTickCount);
    }

    /**
     * Tries steps from the factor table, then keeps multiplying by ten, until the rounded Y range
     * needs no more ticks than fit in the height at one and a half text heights each. j is
     * incremented before use, so the first step tried is factors[1], which is 0.5. Example: data
     * from 3.2 to 17.8. Step 0.5 gives 3.0 to 18.0 and 31 ticks, step 1 gives 16 ticks, and step 5
     * gives 0 to 20 and 5 ticks.
     */
    public final void computeYTicks(Canvas canvas) {
        final float[] factors = new float[]{0.1f, 0.5f, 1, 5, 10, 25, 50, 100, 250, 500, 1000};
        final float textHeight = labelPaint.getTextSize();
        final int yTickCountMin = (int) ((canvas.getHeight() - labelGap - labelTopOffset) / ((textHeight * 1.5f)));
        int j = 0;
        do {
            if (++j < 11) {
                yTickStep = factors[j];
            } else {
                yTickStep *= 10;
            }
            minAxisY = minDataY - minDataY % yTickStep;
            maxAxisY = maxDataY + (maxDataY % yTickStep == 0f ? 0f : (yTickStep - maxDataY % yTickStep));
            yTickCount = (int) ((maxAxisY - minAxisY) / yTickStep) + 1;

        } while (yTickCountMin < yTickCount);
        computeLayout();
    }

    /**
     * The value is stored as is, and drawDots uses it directly as a pixel radius.
     */
    public void setDotBorderRadius(float radiusDp) {
        dotBorderRadius = radiusDp;
        invalidate();
    }

    public void setDotRadius(float radiusDp) {
        dotRadius = radiusDp;
        invalidate();
    }

    public void setDrawLine(boolean value) {
        showLine = value;
        invalidate();
    }

    public void setDrawPoints(boolean showPoints) {
        this.showPoints = showPoints;
        invalidate();
    }

    public void setIsBritishMetrics(boolean isBritishMetrics) {
        this.britishMetrics = isBritishMetrics;
        invalidate();
    }

    public void setIsLineSmooth(boolean isSmooth) {
        this.smoothLine = isSmooth;
        invalidate();
    }

    public void setLineWidth(float widthPx) {
        this.linePaint.setStrokeWidth(widthPx);
        invalidate();
    }

    public void setMaxX(float maxX) {
        this.tickMaxX = maxX;
        invalidate();
    }

    public void setMinX(float minX) {
        this.tickMinX = minX;
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    /**
     * Keeps a reference to the given list, then computes the X and Y extents that the tick search
     * starts from. A single point gets Y up to 10 above its value, starts X at 0..2 before the
     * loop adds the point's own X, and hides the line. With a reference source, Y is widened by
     * the source's minimum at the first point's month and its maximum at the last point's month.
     * New data always hides the touch cursor.
     */
    public void setPoints(ArrayList<Point> dataPoints) {
        this.dataPoints = dataPoints;
        if (!hasValidPoints()) return;
        if (this.dataPoints.size() == 1) {
            minDataY = dataPoints.get(0).getY();
            maxDataY = minDataY + 10;
            minDataX = 0;
            maxDataX = 2;
            showLine = false;
        } else {
            minDataX = dataPoints.get(0).getX();
            maxDataX = dataPoints.get(0).getX();
            minDataY = dataPoints.get(0).getY();
            maxDataY = dataPoints.get(0).getY();
            showLine = true;
        }

        if (whoDataSource != null && this.dataPoints.size() > 1) {
            final int start = dataPoints.get(0).getX() / SEC_IN_MONTH;
            final int end = this.dataPoints.get(this.dataPoints.size() - 1).getX() / SEC_IN_MONTH;
            minDataY = Math.min(minDataY, whoDataSource.getMinValue(start));
            maxDataY = Math.max(maxDataY, whoDataSource.getMaxValue(end));
        }

        for (Point point : dataPoints) {
            minDataX = Math.min(minDataX, point.getX());
            maxDataX = Math.max(maxDataX, point.getX());
            minDataY = Math.min(minDataY, point.getY());
            maxDataY = Math.max(maxDataY, point.getY());
        }
        showTouchLine = false;
        invalidate();
    }

    public void setValueType(ValueType type) {
        this.valueType = type;
        invalidate();
    }

    public void setWHODataSource(@Nullable WHODataSource source) {
        this.whoDataSource = source;
    }

    /**
     * Receives the cursor's truncated data X and the interpolated value each time a touch moves
     * the cursor.
     */
    public interface OnValueChangeListener {

        void onValueChanged(long timestamp, float value);

    }

    public enum ValueType {

        NONE, HEIGHT, WEIGHT;

        /**
         * Returns a new array, in declaration order, on each call.
         */
        public static ValueType[] allValues() {
            return new ValueType[]{
                    NONE,
                    HEIGHT,
                    WEIGHT
            };
        }

    }
}
