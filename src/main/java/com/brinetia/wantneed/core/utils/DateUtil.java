/*
 * Converts between Date or epoch-millisecond values and the zero-padded digit strings yyyyMMdd and
 * HHmmss. The extract methods read fields from a Calendar set to the instant in the default time
 * zone and pad them through prependZero. The createDate overloads slice fixed positions from the
 * date and time strings and set each Calendar field, either in the default zone or in a named one.
 * offsetDateToZeroTimezone shifts a millisecond value by the default zone's raw offset in whole
 * hours.
 */
package com.brinetia.wantneed.core.utils;

import com.brinetia.wantneed.core.models.DateTimeZone;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helper methods for handling dates
 */
public final class DateUtil {

    //Returns date format yyyyMMdd ex. 19500101
    public static String extractDateString(Date date) {
        // The instant is read in the default time zone, so the same Date can yield a different day
        // on a device in another zone.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(date.getTime());

        int yearInt = calendar.get(Calendar.YEAR);
        String yearString = prependZero(String.valueOf(yearInt), 4);
        int monthInt = calendar.get(Calendar.MONTH) + 1; //months are zero-based
        // Example: March reads as 2, becomes 3 here, and is padded to "03".
        String monthString = prependZero(String.valueOf(monthInt), 2);
        int dayOfMonthInt = calendar.get(Calendar.DAY_OF_MONTH);
        String dayOfMonthString = prependZero(String.valueOf(dayOfMonthInt), 2);

        return yearString + monthString + dayOfMonthString;
    }

    //Returns the year as yyyy
    public static String extractYearString(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());

        int yearInt = calendar.get(Calendar.YEAR);
        String yearString = prependZero(String.valueOf(yearInt), 4);

        return yearString;
    }

    //Returns the month as 00-jan to 11-dec
    public static String extractMonthString(Date date) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(date.getTime());

        // No 1 is added here, unlike extractDateString, so March comes back as "02".
        int monthInt = calendar.get(Calendar.MONTH);
        String monthString = prependZero(String.valueOf(monthInt), 2);

        return monthString;
    }

    //Returns the day of month as dd
    public static String extractDayString(Date date) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(date.getTime());

        int dayOfMonthInt = calendar.get(Calendar.DAY_OF_MONTH);
        String dayOfMonthString = prependZero(String.valueOf(dayOfMonthInt), 2);

        return dayOfMonthString;
    }

    //Returns time format HHmmss ex. 200303
    public static String extractTimeString(Date date) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(date.getTime());

        // HOUR_OF_DAY runs 0 to 23, so 8 pm reads as "20".
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int sec = calendar.get(Calendar.SECOND);
        String timeString = prependZero(String.valueOf(hour), 2) + prependZero(String.valueOf(min), 2) + prependZero(String.valueOf(sec), 2);

        return timeString;
    }

    public static Long createDate(DateTimeZone dateTimeZone) {
        String date = dateTimeZone.getDate();
        String time = dateTimeZone.getTime();
        String timeZone = dateTimeZone.getTimezone();

        return createDate(date, time, timeZone);
    }

    /**
     * The DateTimeZone's own timezone field is ignored, and the fields are read in the device's
     * default zone.
     */
    public static Long createDateWithLocalTimezone(DateTimeZone dateTimeZone) {
        String date = dateTimeZone.getDate();
        String time = dateTimeZone.getTime();

        return createDate(date, time);
    }

    /**
     * date needs at least 8 characters as yyyyMMdd and time at least 4 as HHmm; a time longer than
     * 4 must have 6 characters, or substring throws StringIndexOutOfBoundsException.
     */
    public static Long createDate(String date, String time) {
        String yearString = date.substring(0, 4);
        String monthString = date.substring(4, 6);
        String dayString = date.substring(6, 8);
        String hourString = time.substring(0, 2);
        String minString = time.substring(2, 4);
        String seconds = null;
        // Example: "0930" leaves seconds null, so 0 seconds is set; "093015" sets 15.
        if (time.length() > 4) {
            seconds = time.substring(4, 6);
        }

        // getInstance starts at the current moment, so each field, milliseconds included, is
        // overwritten to keep parts of now out of the result.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.set(Calendar.MILLISECOND, 0);
        // Calendar is lenient by default, so out-of-range values roll over instead of failing:
        // month "13" becomes January of the next year. Non-digits throw NumberFormatException.
        calendar.set(Calendar.YEAR, Integer.parseInt(yearString));
        calendar.set(Calendar.MONTH, Integer.parseInt(monthString) - 1);//months are zero-based
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dayString));
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourString));
        calendar.set(Calendar.MINUTE, Integer.parseInt(minString));
        if (seconds != null && !seconds.isEmpty()) {
            calendar.set(Calendar.SECOND, Integer.parseInt(seconds));
        } else {
            calendar.set(Calendar.SECOND, 0);
        }

        Long dateAsLong = calendar.getTimeInMillis();
        return dateAsLong;
    }

    /**
     * Expects the same date and time layouts as the two-argument createDate. The fields are read
     * in the given time zone; an ID that TimeZone does not know, such as "+0", reads as GMT.
     */
    public static Long createDate(String date, String time, String timezone) {
        String yearString = date.substring(0, 4);
        String monthString = date.substring(4, 6);
        String dayString = date.substring(6, 8);
        String hourString = time.substring(0, 2);
        String minString = time.substring(2, 4);
        String seconds = null;
        if (time.length() > 4) {
            seconds = time.substring(4, 6);
        }

        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timezone), Locale.getDefault());
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.YEAR, Integer.parseInt(yearString));
        calendar.set(Calendar.MONTH, Integer.parseInt(monthString) - 1);//months are zero-based
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dayString));
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourString));
        calendar.set(Calendar.MINUTE, Integer.parseInt(minString));
        if (seconds != null && !seconds.isEmpty()) {
            calendar.set(Calendar.SECOND, Integer.parseInt(seconds));
        } else {
            calendar.set(Calendar.SECOND, 0);
        }

        Long dateAsLong = calendar.getTimeInMillis();
        return dateAsLong;
    }

    /**
     * Adds the default zone's raw offset, which ignores daylight saving. Integer division keeps
     * whole hours only: UTC+5:30 gives 19800000 / 3600000 = 5, so the half hour is dropped. A zone
     * west of UTC gives a negative count and subtracts hours.
     */
    public static Long offsetDateToZeroTimezone(Long dateAsLong) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(dateAsLong);

        TimeZone currentTimeZone = TimeZone.getDefault();
        int currentTimezoneOffset = currentTimeZone.getRawOffset();
        //offset is in milliseconds, 3600000 per hour
        calendar.add(Calendar.HOUR_OF_DAY, (currentTimezoneOffset != 0 ? (currentTimezoneOffset / 3600000) : 0));

        return calendar.getTimeInMillis();
    }

    /**
     * Left-pads with zeros to fullLength, so ("7", 2) gives "07". A value already that long or
     * longer makes toPadLength zero or negative, so the loop adds nothing and the value comes back
     * unchanged.
     */
    public static String prependZero(String value, int fullLength) {
        int initialLength = value.length();
        int toPadLength = fullLength - initialLength;

        String pads = "";
        for (int index = 0; index < toPadLength; index++) {
            pads += "0";
        }

        String paddedValue = pads + value;
        return paddedValue;
    }
}
