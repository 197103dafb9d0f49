/*
 * Converts dates between Date, Calendar and Joda-Time types, and between fixed text patterns
 * ("yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"), and renders them as locale
 * words. The "nice" methods parse a string, measure the gap to the current time with Joda periods,
 * and print it with PeriodFormat, choosing the largest unit that is not zero. Most string methods
 * catch any exception, print it and return the caller's default, while the plain parse methods
 * return null on ParseException. Every SimpleDateFormat is created per call, so no formatter is
 * shared between threads.
 */
package com.gartavio.android.utils;

import android.content.Context;
import android.content.res.Resources;

import com.gartavio.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DurationFieldType;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.Years;
import org.joda.time.base.AbstractInstant;
import org.joda.time.base.AbstractPeriod;
import org.joda.time.format.PeriodFormat;
import org.joda.time.format.PeriodFormatter;

public final class DateUtils {

    public static int getCurrentYear() {
        Calendar rightNow = Calendar.getInstance();
        return rightNow.get(Calendar.YEAR);
    }

    /**
     * Returns whole days from right to left, e.g. left Jan 10 and right Jan 3 give 7.
     */
    public static long getDatesDifference(Date left, Date right) {
        return getDifference(right.getTime(), left.getTime());
    }

    /**
     * Days elapsed from the date until now. Future dates give negative values.
     */
    public static long getDifference(Date date) {
        return getDifference(date.getTime(), new Date().getTime());
    }

    private static long getDifference(long dateLeft, long dateRight) {
        long diff = dateRight - dateLeft;
        // Integer division truncates toward zero, so 47 hours gives 1 and minus 47 hours gives -1.
        return diff / (60 * 60 * 1000 * 24);
    }

    /**
     * Only the calendar year fields are compared, so Dec 31 of last year counts, while a date
     * eleven months back in the current year does not.
     */
    public static boolean isYearAgo(Date date) {
        Calendar late = Calendar.getInstance();
        late.setTime(date);

        Calendar current = Calendar.getInstance();
        int yearDiff = current.get(Calendar.YEAR) - late.get(Calendar.YEAR);

        return yearDiff >= 1;
    }

    /**
     * Counts 28-day blocks: hours divided by 24, 7 and 4 with integer division, e.g. 60 days is
     * 1440 hours, then 60, then 8, giving 2. The absolute value makes future dates count the same
     * way.
     */
    public static int iso8601DateToMonthAge(String date) {
        Calendar late = Calendar.getInstance();
        late.setTime(iso8601shortToDate(date));

        Calendar current = Calendar.getInstance();
        Date currentDate = current.getTime();

        final int MILLI_TO_HOUR = 1000 * 60 * 60;
        long diff = (currentDate.getTime() - late.getTime().getTime()) / MILLI_TO_HOUR;
        return Math.abs(Math.round(diff / 24 / 7 / 4));
    }

    /**
     * Dates at least 7 whole days old are shown as a calendar date, and newer ones as relative
     * words. The short parser reads only the leading "yyyy-MM-dd" part of the long string, because
     * SimpleDateFormat.parse ignores trailing text. Any failure returns def.
     */
    public static String iso8601ToNiceOrNotTime(Context context, Locale locale, String dateTime, String def) {
        SimpleDateFormat long8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", LanguageUtils.getDefaultLocale());
        String date;
        try {
            if (getDifference(long8601.parse(dateTime)) >= 7) {
                date = toIso8601shortToPost(context, iso8601shortToDate(dateTime));
            } else {
                date = iso8601ToNiceTime(context, locale, dateTime, def);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return def;
        }
        return date;
    }

    /**
     * Same split as the method above, but the input has no zone offset and is parsed in the
     * device's default zone.
     */
    public static String iso8601ToNiceOrNotTimeIgnoreTimezone(Context context, Locale locale, String dateTime, String def) {
        SimpleDateFormat long8601 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LanguageUtils.getDefaultLocale());
        String date;
        try {
            if (getDifference(long8601.parse(dateTime)) >= 7) {
                date = toIso8601shortToPost(context, iso8601shortToDate(dateTime));
            } else {
                date = iso8601ToNiceTimeIgnoreTimezone(context, locale, dateTime, def);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return def;
        }
        return date;
    }



    public static String iso8601ToNiceTime(Context context, Locale locale, String dateTime) {
        return iso8601ToNiceTime(context, locale, dateTime, null);
    }

    public static String iso8601ToNiceTime(Context context, Locale locale, String dateTime, String def) {
        SimpleDateFormat long8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale);
        return iso8601ToNiceTimeBase(context, long8601, locale, dateTime, def);
    }

    /**
     * The parsed instant is compared with the current clock. A parse error, or a null string,
     * yields def.
     */
    public static String iso8601ToNiceTimeBase(Context context, SimpleDateFormat long8601, Locale locale, String dateTime, String def) {
        String time;
        try {
            Date then = long8601.parse(dateTime);
            Date now = new Date();
            time = getNiceTimeDifference(context, then.getTime(), now.getTime(), locale);
        } catch (Exception e) {
            e.printStackTrace();
            return def;
        }
        return time;
    }

    public static String iso8601ToNiceTimeIgnoreTimezone(Context context, Locale locale, String dateTime, String def) {
        SimpleDateFormat long8601 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LanguageUtils.getDefaultLocale());
        return iso8601ToNiceTimeBase(context, long8601, locale, dateTime, def);
    }

    /**
     * A first pass finds the largest unit among years to minutes that is not zero. A second period
     * using only that unit is then printed and wrapped in the ago or from-now string. Example: 3
     * days 5 hours back gives days, then a days-only period of 3 days, printed in ago form.
     */
    public static String getNiceTimeDifference(Context context, long then, long now, Locale locale) {
        DurationFieldType[] largestFields = {
                DurationFieldType.years(),
                DurationFieldType.months(),
                DurationFieldType.days(),
                DurationFieldType.hours(),
                DurationFieldType.minutes(),
        };

        // Despite its name, this holds the then instant. Its position against the real clock picks
        // the ago or from-now wording.
        AbstractInstant nowInstant = new DateTime(then);
        AbstractPeriod periodApproximate = getPeriodForFields(then, now, largestFields);

        DurationFieldType largestFieldsNonZero = DurationFieldType.minutes();
        int value = 0;
        for (int i = 0; i < periodApproximate.getFieldTypes().length; i++) {
            DurationFieldType durationField = periodApproximate.getFieldType(i);
            int fieldValue = periodApproximate.get(durationField);
            // If no field is positive, value ends as the minutes count, so a gap under a minute
            // returns the now string.
            value = fieldValue;

            if (!(fieldValue > 0))
                continue;

            largestFieldsNonZero = durationField;
            break;
        }

        // 'now'
        if (value == 0)
            return context.getString(R.string.date_now);

        // Get difference based on only one field!
        DurationFieldType[] usedFields = {largestFieldsNonZero};
        Period period = getPeriodForFields(then, now, usedFields);

        // 'x units ago'
        PeriodFormatter formatter = PeriodFormat.wordBased(locale);
        String print = formatter.print(period);
        if (nowInstant.isAfterNow()) {
            return context.getString(R.string.date_from_now, print);
        } else if (nowInstant.isBeforeNow()) {
            return context.getString(R.string.date_ago, print);
        } else {
            // 'now'
            return context.getString(R.string.date_now);
        }
    }

    /**
     * Like getNiceTimeDifference but limited to years, months and days, without ordering the
     * instants. If nothing is positive, for example when then is later than now, it falls back to
     * a days-only period, which may be negative.
     */
    public static Period getLargestPeriod(long then, long now) {
        DurationFieldType[] largestFields = {
                DurationFieldType.years(),
                DurationFieldType.months(),
                DurationFieldType.days(),
        };

        Period periodApproximate = new Period(then, now, PeriodType.forFields(largestFields));

        DurationFieldType largestFieldsNonZero = DurationFieldType.days();
        for (int i = 0; i < periodApproximate.getFieldTypes().length; i++) {
            DurationFieldType durationField = periodApproximate.getFieldType(i);
            int fieldValue = periodApproximate.get(durationField);

            if (fieldValue > 0) {
                largestFieldsNonZero = durationField;
                break;
            }
        }

        // Get difference based on only one field!
        DurationFieldType[] usedFields = {largestFieldsNonZero};
        return new Period(then, now, PeriodType.forFields(usedFields));
    }

    /**
     * Prints the two largest units: years+months, months+days, or days plus time of day. Returns
     * null when the standard period's years, months, weeks and days are all zero.
     */
    public static String formatPeriodWords(long then, long now) {
        // The default period type splits days into weeks, which is why weeks are checked together
        // with days below.
        Period period = new Period(then, now);
        PeriodFormatter periodFormatter;
        Locale defaultLocale = LanguageUtils.getDefaultLocale();
        if (period.getYears() != 0) {
            DurationFieldType[] fields = {DurationFieldType.years(), DurationFieldType.months()};
            Period yearsMonthsPeriod = new Period(then, now, PeriodType.forFields(fields));
            periodFormatter = PeriodFormat.wordBased(defaultLocale);
            return periodFormatter.print(yearsMonthsPeriod);
        } else {
            if (period.getMonths() != 0) {
                DurationFieldType[] fields1 = {DurationFieldType.months(), DurationFieldType.days()};
                Period monthsDaysPeriod = new Period(then, now, PeriodType.forFields(fields1));
                periodFormatter = PeriodFormat.wordBased(defaultLocale);
                return periodFormatter.print(monthsDaysPeriod);
            } else {
                if (period.getWeeks() != 0 || period.getDays() != 0) {
                    // dayTime has no weeks field, so the full day count is printed together with
                    // hours, minutes and seconds.
                    Period daysPeriod = new Period(then, now, PeriodType.dayTime());
                    periodFormatter = PeriodFormat.wordBased(defaultLocale);
                    return periodFormatter.print(daysPeriod);
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * The ordering test compares then with the system clock, not with the now argument. When then
     * lies in the future, the arguments are swapped so the period is positive.
     */
    public static Period getPeriodForFields(long then, long now, DurationFieldType[] largestFields) {
        DateTime nowInstant = new DateTime(then);

        // Calculate date difference, always from the earlier to the later instant
        Period period;
        if (nowInstant.isAfterNow()) {
            period = new Period(now, then, PeriodType.forFields(largestFields));
        } else {
            period = new Period(then, now, PeriodType.forFields(largestFields));
        }
        return period;

    }

    public static Date iso8601longToDate(String dateTime) {
        SimpleDateFormat long8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", LanguageUtils.getDefaultLocale());
        Date date;
        try {
            date = long8601.parse(dateTime);
        } catch (ParseException e) {
            return null;
        }
        return date;
    }

    /**
     * Parsed in the device's default time zone because the pattern has no offset. Returns null if
     * the text does not match.
     */
    public static Date iso8601longToDateIgnoreTimeZone(String dateTime) {
        SimpleDateFormat long8601 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LanguageUtils.getDefaultLocale());
        Date date;
        try {
            date = long8601.parse(dateTime);
        } catch (ParseException e) {
            return null;
        }
        return date;
    }



    public static String iso8601shortToBirthday(Locale locale, String date) {
        return iso8601shortToBirthday(locale, date, null);
    }

    public static String iso8601shortToBirthday(Locale locale, String date, String def) {
        SimpleDateFormat short8601 = new SimpleDateFormat("yyyy-MM-dd", locale);
        String niceTime;
        try {
            Date then = short8601.parse(date);
            short8601.applyPattern("dd MMMM");
            niceTime = short8601.format(then);
        } catch (Exception e) {
            e.printStackTrace();
            return def;
        }
        return niceTime;
    }

    public static String iso8601shortToBirthdayGroup(Resources resources, String date) {
        return iso8601shortToBirthdayGroup(resources, date, null);
    }

    /**
     * Returns the today string when month and day match the current date, whatever the year.
     * Otherwise it returns the month name.
     */
    public static String iso8601shortToBirthdayGroup(Resources resources, String date, String def) {
        SimpleDateFormat short8601 = new SimpleDateFormat("yyyy-MM-dd", LanguageUtils.getDefaultLocale());
        String niceTime;
        try {
            Date then = short8601.parse(date);
            Calendar thenCal = Calendar.getInstance();
            thenCal.setTime(then);
            Calendar nowCal = Calendar.getInstance();

            //Check if birthday.month == current.month and birthday.day == current.day
            if ((thenCal.get(Calendar.MONTH) == nowCal.get(Calendar.MONTH)) && (thenCal.get(Calendar.DATE) == nowCal.get(Calendar.DATE))) {
                //'Today'
                niceTime = resources.getString(R.string.birthdays_adapter_today);
            } else {
                //Only month-string
                String[] months = resources.getStringArray(R.array.months);
                // Calendar months are 0-based, so a March birthday reads index 2 of the months
                // array.
                niceTime = months[thenCal.get(Calendar.MONTH)];
            }
        } catch (Exception e) {
            e.printStackTrace();
            return def;
        }
        return niceTime;
    }

    /**
     * Returns null on ParseException. Trailing text after the date, such as a time part, is
     * ignored.
     */
    public static Date iso8601shortToDate(String dateTime) {
        SimpleDateFormat short8601 = new SimpleDateFormat("yyyy-MM-dd", LanguageUtils.getDefaultLocale());
        Date date;
        try {
            date = short8601.parse(dateTime);
        } catch (ParseException e) {
            return null;
        }
        return date;
    }

    public static String iso8601shortToLocale(Locale locale, String date) {
        return iso8601shortToLocale(locale, date, null);
    }

    /**
     * The same formatter is re-patterned after parsing: Russian gives "dd.MM.yyyy" and all other
     * languages give "MM/dd/yyyy", e.g. "2020-03-07" becomes "07.03.2020" or "03/07/2020".
     */
    public static String iso8601shortToLocale(Locale locale, String date, String def) {
        SimpleDateFormat short8601 = new SimpleDateFormat("yyyy-MM-dd", LanguageUtils.getDefaultLocale());
        String niceTime;
        try {
            Date then = short8601.parse(date);
            if ("ru".equals(locale.getLanguage())) {
                short8601.applyPattern("dd.MM.yyyy");
            } else {
                short8601.applyPattern("MM/dd/yyyy");
            }
            niceTime = short8601.format(then);
        } catch (Exception e) {
            e.printStackTrace();
            return def;
        }
        return niceTime;
    }

    /**
     * Returns null for text that does not parse, rather than a default.
     */
    public static String iso8601shortToLocalizedPost(String date) {
        SimpleDateFormat simpleDateFormat = LanguageUtils.isRussian() ?
                new SimpleDateFormat("dd MMMM yyyy", LanguageUtils.getDefaultLocale()) :
                new SimpleDateFormat("MMMM dd, yyyy", LanguageUtils.getDefaultLocale());
        Date parsedDate = iso8601shortToDate(date);
        if (parsedDate == null) {
            return null;
        }
        return  simpleDateFormat.format(parsedDate);

    }



    public static String iso8601shortToNiceTime(Locale locale, String date, String def) {
        SimpleDateFormat short8601 = new SimpleDateFormat("yyyy-MM-dd", LanguageUtils.getDefaultLocale());
        String time;
        try {
            Date parsedDate = short8601.parse(date);
            Date now = new Date();
            // Only the largest unit that is not zero is printed, e.g. 2 years 3 months becomes a
            // years-only period of 2.
            Period period = getLargestPeriod(parsedDate.getTime(), now.getTime());
            time = PeriodFormat.wordBased(locale).print(period);
        } catch (Exception e) {
            e.printStackTrace();
            return def;
        }
        return time;
    }

    /**
     * Describes the age at date measured from filterBirthday. Returns def when date comes at least
     * a full day before the birthday, and an empty string when the gap is under a day.
     */
    public static String iso8601shortToNiceTimeAge(Locale locale, String filterBirthday, String date, String def) {
        SimpleDateFormat short8601 = new SimpleDateFormat("yyyy-MM-dd", locale);
        String age;
        try {
            Date targetDate = short8601.parse(date);
            Date startDate = short8601.parse(filterBirthday);

            // The day count truncates toward zero, so a target less than a day earlier still
            // passes to formatting.
            if (getDatesDifference(targetDate, startDate) < 0) {
                age = def;
            } else {
                String result = formatPeriodWords(startDate.getTime(), targetDate.getTime());
                if (result == null) {
                    result = "";
                }

                age = result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return def;
        }
        return age;
    }

    //LocalDate is passed so that months are counted between calendar dates, ignoring the time of day.
    public static int monthsBetween(Date startDate, Date endDate) {
        LocalDate start = new LocalDate(startDate);
        LocalDate end = new LocalDate(endDate);
        return Months.monthsBetween(start, end).getMonths();
    }

    public static String toIso8601long(Date date) {
        SimpleDateFormat long8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", LanguageUtils.getDefaultLocale());
        return long8601.format(date);
    }

    public static String toIso8601longIgnoreTimeZone(Date date) {
        SimpleDateFormat long8601 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LanguageUtils.getDefaultLocale());
        return long8601.format(date);
    }

    /**
     * Formats in the default zone, so the date shown is the local calendar day of the instant.
     */
    public static String toIso8601short(Date date) {
        SimpleDateFormat short8601 = new SimpleDateFormat("yyyy-MM-dd", LanguageUtils.getDefaultLocale());
        return short8601.format(date);
    }

    public static String toIso8601shortToFeedback(Date date) {
        SimpleDateFormat short8601 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LanguageUtils.getDefaultLocale());
        return short8601.format(date);
    }

    public static String toIso8601shortToPost(Context context, Date date) {

        final Calendar c = Calendar.getInstance();
        c.setTime(date);

        // Dates from an earlier calendar year are formatted without FORMAT_NO_YEAR, and dates in
        // the current year leave the year out.
        return DateUtils.isYearAgo(date) ?
                android.text.format.DateUtils.formatDateTime(context, c.getTimeInMillis(),
                        android.text.format.DateUtils.FORMAT_SHOW_DATE
                ) :
                android.text.format.DateUtils.formatDateTime(context, c.getTimeInMillis(),
                        android.text.format.DateUtils.FORMAT_NO_YEAR
                        | android.text.format.DateUtils.FORMAT_SHOW_DATE
                );
    }

    /**
     * Russian gives day, full month and year. Other languages give an abbreviated month followed
     * by a period, e.g. "Mar. 07, 2020".
     */
    public static String toIso8601shortToPostMessage(Locale locale, Date date) {
        SimpleDateFormat messageDateFormat = "ru".equals(locale.getLanguage()) ?
                new SimpleDateFormat("dd MMMM yyyy", LanguageUtils.getDefaultLocale()) :
                new SimpleDateFormat("MMM. dd, yyyy", LanguageUtils.getDefaultLocale());

        return messageDateFormat.format(date);
    }



    public static String toIso8601long(Calendar calendar) {
        return toIso8601long(calendar.getTime());
    }

    public static String toIso8601longIgnoreTimeZone(Calendar calendar) {
        return toIso8601longIgnoreTimeZone(calendar.getTime());
    }

    public static String toIso8601short(Calendar calendar) {
        return toIso8601short(calendar.getTime());
    }

    public static String toIso8601longIgnoreTimeZone(int year, int monthCode, int day, int hour, int minute) {

        Calendar calendar = Calendar.getInstance();
        // monthCode is 0-based. Calendar.set leaves seconds from the current time, and those
        // seconds appear in the output.
        calendar.set(year, monthCode, day, hour, minute);

        return toIso8601longIgnoreTimeZone(calendar);
    }

    public static String toIso8601short(int year, int monthCode, int day) {

        Calendar calendar = Calendar.getInstance();
        // Lenient Calendar rolls over out-of-range values, e.g. (2020, 0, 15) gives "2020-01-15"
        // and (2020, 12, 1) gives "2021-01-01".
        calendar.set(year, monthCode, day);

        return toIso8601short(calendar);
    }



    /**
     * Counts whole years between the calendar dates, e.g. 2000-05-10 to 2010-05-09 gives 9.
     */
    public static int yearsBetween(Date startDate, Date endDate) {
        LocalDate start = new LocalDate(startDate);
        LocalDate end = new LocalDate(endDate);

        return Years.yearsBetween(start, end).getYears();
    }
}
