/*
 * Turns a Date, epoch milliseconds or a DateTimeZone into text, using a DateFormatEnum pattern and
 * the default locale. The DateTimeZone overload converts its value to milliseconds and delegates
 * to the Long overload.
 */
package com.brinetia.wantneed.core.utils;

import com.brinetia.wantneed.core.models.DateTimeZone;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {

    private DateFormatter() {

    }

    public static String formatDateTime(Date dateTime, DateFormatEnum dateFormatEnum) {
        // A new SimpleDateFormat on every call means no formatter instance is shared between
        // threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                dateFormatEnum.format(),
                Locale.getDefault());

        return dateFormat.format(dateTime);
    }

    public static String formatDateTime(Long dateTime, DateFormatEnum dateFormatEnum) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                dateFormatEnum.format(),
                Locale.getDefault());

        // A null Long throws NullPointerException when unboxed here.
        return dateFormat.format(new Date(dateTime.longValue()));
    }

    public static String formatDateTime(DateTimeZone dateTimeZone, DateFormatEnum dateFormatEnum) {
        Long dateTimeZoneAsLong = dateTimeZone.getAsDateLongLocalTz();
        return formatDateTime(dateTimeZoneAsLong, dateFormatEnum);
    }
}
