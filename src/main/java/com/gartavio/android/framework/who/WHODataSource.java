/*
 * Holds two parallel percentile curves indexed by month of age and hands them out either as copied
 * ranges for plotting or as single values, with months outside the table folded into its bounds.
 */
package com.gartavio.android.framework.who;

import androidx.annotation.NonNull;

/**
 * A WHO reference band: the lower and upper percentile curve, one value per month of age from
 * birth. Months past the end of the table are cut off in the arrays and take the last value in
 * the single lookups; negative months count as month 0.
 */
public class WHODataSource {

    @NonNull
    private final float[] minValues;
    @NonNull
    private final float[] maxValues;

    public WHODataSource(@NonNull float[] minValues, @NonNull float[] maxValues) {
        this.minValues = minValues;
        this.maxValues = maxValues;
    }

    /**
     * Values for count months starting at startMonth; shorter (possibly empty) when the range runs
     * past the table.
     */
    @NonNull
    public float[] getMinValues(int startMonth, int count) {
        return slice(minValues, startMonth, count);
    }

    @NonNull
    public float[] getMaxValues(int startMonth, int count) {
        return slice(maxValues, startMonth, count);
    }

    public float getMinValue(int month) {
        return minValues[clamp(month)];
    }

    public float getMaxValue(int month) {
        return maxValues[clamp(month)];
    }

    /**
     * Pins a month into 0 to length-1 of the min table. For example, with 25 entries month 30
     * reads index 24 and month -3 reads index 0. Both single lookups use this bound.
     */
    private int clamp(int month) {
        return Math.max(0, Math.min(month, minValues.length - 1));
    }

    private static float[] slice(float[] values, int startMonth, int count) {
        // The start is held within 0 to length, and the length within what remains after it. With
        // 10 entries, start 8 and count 5 copy 2 values, while start 12 or a negative count gives
        // an empty array.
        int start = Math.max(0, Math.min(startMonth, values.length));
        int length = Math.max(0, Math.min(count, values.length - start));
        float[] result = new float[length];
        System.arraycopy(values, start, result, 0, length);
        return result;
    }
}
