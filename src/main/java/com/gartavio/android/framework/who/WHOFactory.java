/*
 * Serves fixed percentile tables as pairs of lower and upper curves, with one value per month of
 * age. get picks the min/max pair for a Type and wraps it in a new WHODataSource on every call. No
 * field changes after the class loads, so calls may come in any order.
 */
package com.gartavio.android.framework.who;

import androidx.annotation.NonNull;

/**
 * WHO Child Growth Standards, months 0 to 60: 3rd and 97th percentiles of length/height (cm) and
 * weight (kg) for boys and girls. Length is lying length up to 23 months and standing height from
 * 24. Values are rounded to 0.1 and approximate between the yearly reference points.
 */
public class WHOFactory {

    /**
     * Selects one table pair: GROWTH values pick length/height in cm, WEIGHT values pick weight in
     * kg.
     */
    public enum Type {
        GROWTH_BOY, GROWTH_GIRL, WEIGHT_BOY, WEIGHT_GIRL
    }

    /**
     * Boys' lower length/height curve, indexed by age in whole months from 0 at birth to 60, which
     * makes 61 values, so the age in months is the index. Index 12 gives 71.3 here and 80.2 in
     * GROWTH_BOY_MAX, a band of 8.9 cm.
     */
    private static final float[] GROWTH_BOY_MIN = {
            46.3f, 51.1f, 54.7f, 57.6f, 60.0f, 61.9f, 63.6f, 65.1f, 66.5f, 67.7f, 69.0f, 70.2f,
            71.3f, 72.4f, 73.4f, 74.4f, 75.4f, 76.3f, 77.2f, 78.1f, 78.9f, 79.7f, 80.5f, 81.3f,
            81.4f, 82.0f, 82.7f, 83.3f, 83.9f, 84.6f, 85.2f, 85.8f, 86.5f, 87.1f, 87.7f, 88.4f,
            89.0f, 89.5f, 90.1f, 90.6f, 91.1f, 91.7f, 92.2f, 92.7f, 93.3f, 93.8f, 94.3f, 94.9f,
            95.4f, 95.9f, 96.4f, 96.9f, 97.4f, 97.9f, 98.3f, 98.8f, 99.3f, 99.8f, 100.3f, 100.8f,
            101.3f
    };
    /**
     * Paired with GROWTH_BOY_MIN index by index; both hold 61 values, so one index gives both ends
     * of the band for one month.
     */
    private static final float[] GROWTH_BOY_MAX = {
            53.4f, 58.4f, 62.2f, 65.3f, 67.8f, 69.9f, 71.6f, 73.2f, 74.7f, 76.2f, 77.6f, 78.9f,
            80.2f, 81.5f, 82.7f, 83.9f, 85.1f, 86.2f, 87.3f, 88.4f, 89.5f, 90.5f, 91.6f, 92.6f,
            93.1f, 93.9f, 94.8f, 95.6f, 96.5f, 97.3f, 98.2f, 99.0f, 99.8f, 100.7f, 101.5f, 102.4f,
            103.2f, 103.9f, 104.5f, 105.2f, 105.9f, 106.5f, 107.2f, 107.9f, 108.5f, 109.2f, 109.9f, 110.5f,
            111.2f, 111.8f, 112.5f, 113.1f, 113.7f, 114.3f, 115.0f, 115.6f, 116.2f, 116.8f, 117.5f, 118.1f,
            118.7f
    };
    /**
     * Girls' lower length/height curve, laid out like the boys' tables; at birth it is 45.6 cm
     * against 52.7 in GROWTH_GIRL_MAX.
     */
    private static final float[] GROWTH_GIRL_MIN = {
            45.6f, 50.0f, 53.2f, 55.8f, 58.0f, 59.9f, 61.5f, 62.9f, 64.3f, 65.6f, 66.8f, 68.0f,
            69.2f, 70.3f, 71.3f, 72.4f, 73.3f, 74.3f, 75.2f, 76.2f, 77.0f, 77.9f, 78.7f, 79.6f,
            79.7f, 80.4f, 81.1f, 81.8f, 82.4f, 83.1f, 83.8f, 84.5f, 85.2f, 85.9f, 86.5f, 87.2f,
            87.9f, 88.5f, 89.0f, 89.6f, 90.1f, 90.7f, 91.2f, 91.8f, 92.4f, 92.9f, 93.5f, 94.0f,
            94.6f, 95.1f, 95.6f, 96.1f, 96.6f, 97.1f, 97.5f, 98.0f, 98.5f, 99.0f, 99.5f, 100.0f,
            100.5f
    };
    private static final float[] GROWTH_GIRL_MAX = {
            52.7f, 57.4f, 60.9f, 63.8f, 66.2f, 68.2f, 70.0f, 71.6f, 73.2f, 74.7f, 76.1f, 77.5f,
            78.9f, 80.2f, 81.4f, 82.7f, 83.9f, 85.0f, 86.2f, 87.3f, 88.4f, 89.4f, 90.5f, 91.5f,
            91.8f, 92.7f, 93.5f, 94.4f, 95.3f, 96.2f, 97.0f, 97.9f, 98.8f, 99.7f, 100.5f, 101.4f,
            102.3f, 103.0f, 103.7f, 104.4f, 105.1f, 105.8f, 106.5f, 107.3f, 108.0f, 108.7f, 109.4f, 110.1f,
            110.8f, 111.4f, 112.0f, 112.7f, 113.3f, 113.9f, 114.5f, 115.2f, 115.8f, 116.4f, 117.0f, 117.7f,
            118.3f
    };
    /**
     * Boys' lower weight curve in kg, indexed by month; index 0 is 2.5 and index 24 is 9.9,
     * against 4.3 and 15.1 in WEIGHT_BOY_MAX.
     */
    private static final float[] WEIGHT_BOY_MIN = {
            2.5f, 3.4f, 4.4f, 5.1f, 5.6f, 6.1f, 6.4f, 6.7f, 7.0f, 7.2f, 7.5f, 7.7f,
            7.8f, 8.0f, 8.2f, 8.3f, 8.5f, 8.7f, 8.9f, 9.1f, 9.2f, 9.4f, 9.6f, 9.7f,
            9.9f, 10.0f, 10.2f, 10.3f, 10.4f, 10.6f, 10.7f, 10.8f, 11.0f, 11.1f, 11.2f, 11.4f,
            11.5f, 11.6f, 11.8f, 11.9f, 12.0f, 12.1f, 12.2f, 12.4f, 12.5f, 12.6f, 12.8f, 12.9f,
            13.0f, 13.1f, 13.2f, 13.3f, 13.5f, 13.6f, 13.7f, 13.8f, 13.9f, 14.1f, 14.2f, 14.3f,
            14.4f
    };
    private static final float[] WEIGHT_BOY_MAX = {
            4.3f, 5.7f, 7.0f, 7.9f, 8.6f, 9.2f, 9.7f, 10.2f, 10.5f, 10.9f, 11.2f, 11.5f,
            11.8f, 12.1f, 12.4f, 12.7f, 12.9f, 13.2f, 13.5f, 13.8f, 14.0f, 14.3f, 14.6f, 14.8f,
            15.1f, 15.3f, 15.6f, 15.8f, 16.1f, 16.3f, 16.6f, 16.8f, 17.0f, 17.3f, 17.5f, 17.8f,
            18.0f, 18.2f, 18.5f, 18.7f, 18.9f, 19.2f, 19.4f, 19.6f, 19.9f, 20.1f, 20.3f, 20.6f,
            20.8f, 21.0f, 21.3f, 21.5f, 21.8f, 22.0f, 22.2f, 22.5f, 22.7f, 23.0f, 23.2f, 23.5f,
            23.7f
    };
    /**
     * Girls' lower weight curve in kg; it runs from 2.4 at index 0 to 14.0 at index 60.
     */
    private static final float[] WEIGHT_GIRL_MIN = {
            2.4f, 3.2f, 4.0f, 4.6f, 5.1f, 5.5f, 5.8f, 6.1f, 6.3f, 6.6f, 6.8f, 7.0f,
            7.1f, 7.3f, 7.5f, 7.6f, 7.8f, 8.0f, 8.2f, 8.4f, 8.5f, 8.7f, 8.9f, 9.0f,
            9.2f, 9.3f, 9.5f, 9.6f, 9.8f, 9.9f, 10.1f, 10.2f, 10.4f, 10.6f, 10.7f, 10.8f,
            11.0f, 11.1f, 11.2f, 11.4f, 11.5f, 11.6f, 11.8f, 11.9f, 12.0f, 12.1f, 12.2f, 12.4f,
            12.5f, 12.6f, 12.8f, 12.9f, 13.0f, 13.1f, 13.2f, 13.4f, 13.5f, 13.6f, 13.8f, 13.9f,
            14.0f
    };
    /**
     * Girls' upper weight curve, from 4.2 at birth to 24.4 at index 60.
     */
    private static final float[] WEIGHT_GIRL_MAX = {
            4.2f, 5.4f, 6.5f, 7.4f, 8.1f, 8.7f, 9.2f, 9.6f, 10.0f, 10.4f, 10.7f, 11.0f,
            11.3f, 11.6f, 11.9f, 12.2f, 12.4f, 12.7f, 13.0f, 13.3f, 13.5f, 13.8f, 14.1f, 14.3f,
            14.6f, 14.9f, 15.1f, 15.4f, 15.7f, 15.9f, 16.2f, 16.5f, 16.7f, 17.0f, 17.3f, 17.5f,
            17.8f, 18.1f, 18.4f, 18.6f, 18.9f, 19.2f, 19.5f, 19.7f, 20.0f, 20.3f, 20.6f, 20.8f,
            21.1f, 21.4f, 21.7f, 21.9f, 22.2f, 22.5f, 22.8f, 23.0f, 23.3f, 23.6f, 23.8f, 24.1f,
            24.4f
    };

    /**
     * Passes the lower curve first and the upper curve second; a null type makes the enum switch
     * throw NullPointerException.
     */
    @NonNull
    public static WHODataSource get(@NonNull Type type) {
        switch (type) {
            case GROWTH_BOY:
                return new WHODataSource(GROWTH_BOY_MIN, GROWTH_BOY_MAX);
            case GROWTH_GIRL:
                return new WHODataSource(GROWTH_GIRL_MIN, GROWTH_GIRL_MAX);
            case WEIGHT_BOY:
                return new WHODataSource(WEIGHT_BOY_MIN, WEIGHT_BOY_MAX);
            case WEIGHT_GIRL:
            // The default label shares the WEIGHT_GIRL branch, so a Type value added without its
            // own case would get the girls' weight tables.
            default:
                return new WHODataSource(WEIGHT_GIRL_MIN, WEIGHT_GIRL_MAX);
        }
    }
}
