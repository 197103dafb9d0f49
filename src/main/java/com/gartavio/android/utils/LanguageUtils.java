/*
 * Reduces the device language to one of two app locales, Russian for any language in
 * RUSSIAN_LANGUAGES and English otherwise, and applies it to the process default and the resources
 * configuration. setLocale reads the configuration locale and rewrites both only when the default
 * differs. setMeasurement picks units from the default locale, so its result depends on whether
 * setLocale ran first.
 */
package com.gartavio.android.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.gartavio.android.data.PreferenceManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LanguageUtils {

    /**
     * Entries are bare language codes, since Locale.getLanguage() never includes a region.
     */
    public static final List<String> RUSSIAN_LANGUAGES = Arrays.asList("ru", "uk", "ba", "ab", "be", "uz", "kk", "ka", "az", "lt", "lv", "mo", "ky", "tg", "et");

    public static Locale getDefaultLocale() {
        return Locale.getDefault();
    }

    public static boolean isLocaleRussian(Locale locale) {
        return RUSSIAN_LANGUAGES.contains(locale.getLanguage());
    }

    public static Locale getConfigLocale(Context context) {
        // Example: a configuration language of "kk" gives ru_RU, while "de" gives Locale.ENGLISH.
        return isLocaleRussian(context.getResources().getConfiguration().locale) ? new Locale("ru", "RU") : Locale.ENGLISH;
    }

    public static void setConfigLocale(Context context, Locale locale) {
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, null);
    }

    public static void setMeasurement(Context context) {
        PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
        preferenceManager.setMeasurement(isLocaleRussian(Locale.getDefault()) ? Units.Measurement.EUROPE : Units.Measurement.BRITISH);
    }

    public static void setLocale(Context context) {
        Locale locale = getConfigLocale(context);

        // An unchanged locale is not applied again.
        if (!getDefaultLocale().equals(locale)) {
            setConfigLocale(context, locale);
        }
    }

    public static boolean isRussian() {
        return isLocaleRussian(getDefaultLocale());
    }
}
