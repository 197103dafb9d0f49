/*
 * Turns stored heights in centimetres and weights in kilograms into display strings, either metric
 * or split into a feet pair or a pound-and-ounce pair. Each format method picks its branch from
 * the Measurement value and calls convertLength or convertMass. Those return a one-element array
 * for plain conversions and a two-element array (whole part, remainder) for compound targets.
 * Numbers are formatted with the locale from LanguageUtils, and unit labels come from string
 * resources.
 */
package com.gartavio.android.utils;

import android.content.res.Resources;

import com.gartavio.android.R;

import java.util.Locale;

public class Units {

    public static String formatPostHeight(final Resources res, float value, Measurement measurement) {
        final Locale locale = LanguageUtils.getDefaultLocale();

        if (measurement == Measurement.BRITISH) {
            final float[] values = convertLength(UnitLength.CM, value, UnitLength.FT);
            // Leaves out a zero leading part; for example 20 cm gives 20 * 0.394 = 7.88, rounded
            // to 8, so only 8 with the two quote marks is printed.
            if (values[0] == 0) {
                return String.format(locale, "%.0f''", values[1]);
            }
            return String.format(locale, "%.0f' %.0f''", values[0], values[1]);
        }

        return String.format(locale, "%.0f %s", value, res.getString(R.string.unit_cm));
    }

    @SuppressWarnings("ConstantConditions")
    public static String formatPostWeight(final Resources res, float value, Measurement measurement) {
        final Locale locale = LanguageUtils.getDefaultLocale();

        if (measurement == Measurement.BRITISH) {
            final float[] values = convertMass(UnitMass.KG, value, UnitMass.LBS_OZ);
            // Drops whichever part is zero, so under one pound only ounces show, and an exact
            // number of pounds shows no ounces.
            if (values[0] == 0) {
                return String.format(locale, "%.0f %s", values[1], res.getString(R.string.unit_oz));
            }
            if (values[1] == 0) {
                return String.format(locale, "%.0f %s", values[0], res.getString(R.string.unit_lbs));
            }
            return String.format(locale, "%.0f %s %.0f %s", values[0], res.getString(R.string.unit_lbs), values[1], res.getString(R.string.unit_oz));
        }

        // Values under one kilogram are shown in grams only; for example 0.45 becomes 450 with the
        // gram label.
        if (value < 1) {
            float[] values = convertMass(UnitMass.KG, value, UnitMass.GM);
            return String.format(locale, "%.0f %s", values[0], res.getString(R.string.unit_g));
        }

        // Whole kilograms and the fraction times 1000 are printed separately, so 72.5 gives 72 kg
        // and 500 g. Float error, as in 72.3 - 72 = 0.2999992, is absorbed when %.0f rounds it to
        // 300.
        int kg = (int)value;
        float gm = value - kg;
        if (gm != 0) {
            return String.format(locale, "%d %s %.0f %s", kg, res.getString(R.string.unit_kg), gm * 1000, res.getString(R.string.unit_g));
        }
        return String.format(locale, "%.0f %s", value, res.getString(R.string.unit_kg));
    }

    public static String formatProfileHeight(final Resources res, float value, Measurement measurement) {
        final Locale locale = LanguageUtils.getDefaultLocale();

        if (measurement == Measurement.BRITISH) {
            final float[] values = convertLength(UnitLength.CM, value, UnitLength.FT);
            // Unlike the post variant, both parts always show, even when the leading part is zero.
            return String.format(locale, "%.0f' %.0f''", values[0], values[1]);
        }

        return String.format(locale, "%.0f %s", value, res.getString(R.string.unit_cm));
    }

    @SuppressWarnings("ConstantConditions")
    public static String formatProfileWeight(final Resources res, float value, Measurement measurement) {
        final Locale locale = LanguageUtils.getDefaultLocale();

        if (measurement == Measurement.BRITISH) {
            final float[] values = convertMass(UnitMass.KG, value, UnitMass.LBS_OZ);
            return String.format(locale, "%.0f %s %.0f %s", values[0], res.getString(R.string.unit_lbs), values[1], res.getString(R.string.unit_oz));
        }

        int kg = (int)value;
        float gm = value - kg;
        if (gm != 0) {
            return String.format(locale, "%d %s %.0f %s", kg, res.getString(R.string.unit_kg), gm * 1000, res.getString(R.string.unit_g));
        }

        return String.format(locale, "%.0f %s", value, res.getString(R.string.unit_kg));
    }

    public static String formatStatisticHeight(Resources res, float value, Measurement measurement) {
        final Locale locale = LanguageUtils.getDefaultLocale();

        if (measurement == Measurement.BRITISH) {
            final float[] values = convertLength(UnitLength.CM, value, UnitLength.FT);
            // Metric gets one decimal place here, and the imperial form has no space between its
            // two parts.
            return String.format(locale, "%.0f'%.0f''", values[0], values[1]);
        }

        return String.format(locale, "%.1f %s", value, res.getString(R.string.unit_cm));
    }

    public static String formatStatisticWeight(Resources res, float value, Measurement measurement) {
        final Locale locale = LanguageUtils.getDefaultLocale();
        if (measurement == Measurement.BRITISH) {
            // Pounds only, with one decimal: 80 / 0.453592 = 176.37, shown as 176.4.
            final float[] values = convertMass(UnitMass.KG, value, UnitMass.LBS);
            return String.format(locale, "%.1f %s", values[0], res.getString(R.string.unit_lbs));
        }

        return String.format(locale, "%.1f %s", value, res.getString(R.string.unit_kg));
    }

    /**
     * Handles only the listed pairs. Any other pair, including from equal to to, returns the input
     * unchanged in a one-element array, so a caller that reads index 1 must ask for a pair that
     * has a two-element branch.
     */
    public static float[] convertMass(UnitMass from, float value, UnitMass to) {
        if (from == UnitMass.GM && to == UnitMass.KG) {
            return new float[]{ value / 1000f };
        }
        if (from == UnitMass.KG && to == UnitMass.GM) {
            return new float[]{ value * 1000 };
        }
        else if (from == UnitMass.KG && to == UnitMass.OZ) {
            return new float[]{ value * 35.27396f };
        }
        else if (from == UnitMass.OZ && to == UnitMass.KG) {
            return new float[]{ value * 0.028349523f };
        }
        else if (from == UnitMass.LBS && to == UnitMass.OZ) {
            return new float[]{ value * 16 };
        }
        else if (from == UnitMass.KG && to == UnitMass.LBS) {
            return new float[]{ value / 0.453592f };
        }
        else if (from == UnitMass.OZ && to == UnitMass.LBS_OZ) {
            // Splits ounces with floor; for example 40 oz gives 2 and 8.
            float lbs = (float)Math.floor(value / 16);
            float oz = value - convertMass(UnitMass.LBS, lbs, UnitMass.OZ)[0];
            return new float[] { lbs, oz };
        }
        else if (from == UnitMass.KG && to == UnitMass.LBS_OZ) {
            // Rounds to whole ounces before splitting: 80 kg is 2821.92 oz, rounded to 2822;
            // divided by 16 that is 176.375, floored to 176, which leaves 2822 - 2816 = 6, so the
            // result is {176, 6}.
            float oz = Math.round(convertMass(UnitMass.KG, value, UnitMass.OZ)[0]);
            float temp = oz / 16;
            // Positive quotients are floored and all others are ceiled, so the whole part is
            // truncated toward zero and a negative input keeps its sign in the remainder.
            float lbs = temp > 0 ? (float)Math.floor(temp) : 0 + (float)Math.ceil(temp);
            oz = oz - convertMass(UnitMass.LBS, lbs, UnitMass.OZ)[0];

            return new float[] { lbs, oz };
        }
        return new float[] { value };
    }

    public static float[] convertLength(UnitLength from, float value, UnitLength to) {
        if (from == UnitLength.CM && to == UnitLength.M) {
            return new float[]{ value / 100 };
        }
        else if (from == UnitLength.M && to == UnitLength.CM) {
            return new float[]{ value * 100 };
        }
        else if (from == UnitLength.CM && to == UnitLength.DM) {
            return new float[]{ value * 0.394f };
        }
        else if (from == UnitLength.DM && to == UnitLength.CM) {
            return new float[]{ value * 2.54f };
        }
        else if (from == UnitLength.FT && to == UnitLength.DM) {
            return new float[]{ value * 12f };
        }
        else if (from == UnitLength.DM && to == UnitLength.FT) {
            float ft = (float)Math.floor(value / 12);
            float dm = value - convertLength(UnitLength.FT, ft, UnitLength.DM)[0];
            return new float[] { ft, dm };
        }
        else if (from == UnitLength.CM && to == UnitLength.FT) {
            // Rounds the converted value first: 180 cm times 0.394 is 70.92, rounded to 71; 71 /
            // 12 is 5.92, truncated to 5, and 71 - 60 leaves 11, giving {5, 11}.
            float cm = Math.round(convertLength(UnitLength.CM, value, UnitLength.DM)[0]);

            float temp = cm / 12;
            float ft = temp > 0 ? (float)Math.floor(temp) : 0 + (float)Math.ceil(temp);
            cm -= convertLength(UnitLength.FT, ft, UnitLength.DM)[0];

            return new float[] { ft, cm };
        }
        return new float[] { value };
    }

    public enum UnitMass {
        GM,
        KG,
        OZ,
        LBS_OZ,
        LBS;

        /**
         * Builds a new array on each call, with the constants in declaration order; the other
         * getAll methods work the same way.
         */
        public static UnitMass[] getAll() {
            return new UnitMass[] {
                    GM, KG, OZ, LBS_OZ, LBS
            };
        }
    }

    public enum UnitLength {
        CM,
        M,
        DM,
        FT;

        public static UnitLength[] getAll() {
            return new UnitLength[] {
                    CM, M, DM, FT
            };
        }
    }

    public enum Measurement {
        EUROPE,
        BRITISH;

        public static Measurement[] getAll() {
            return new Measurement[] {
                    EUROPE, BRITISH
            };
        }
    }
}
