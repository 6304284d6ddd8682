package com.brinetia.wantneed.core.models;

import com.brinetia.wantneed.core.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date value object
 *
 */
public class DateTimeZone {

    private final String date;

    private final String time;

    private final String timezone;

    /**
     * Values are stored exactly as given, with no null or format check; isComplete() reports
     * whether all three are set.
     */
    public DateTimeZone(String date, String time, String timezone) {
        this.date = date;
        this.time = time;
        this.timezone = timezone;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getTimezone() {
        return timezone;
    }

    /**
     * Returns this DateTimezone as a date yyyyMMddHHmmss the ms (milliseconds) as a Long value in local timezone
     */
    public Long getAsDateLongLocalTz() {
        return DateUtil.createDate(date, time);
    }

    /**
     * Builds the value from the current local time fields and labels it "+0". adjustTimeZoneZero
     * uses "0" for the same purpose, so the two labels differ as strings.
     */
    public static DateTimeZone createDateToday() {
        Date currentDate = Calendar.getInstance().getTime();

        String dateValue = DateUtil.extractDateString(currentDate);

        String timeValue = DateUtil.extractTimeString(currentDate);

        String timezone = "+0";

        DateTimeZone currentDateTimezone = new DateTimeZone(dateValue, timeValue, timezone);
        return currentDateTimezone;
    }

    /**
     * True only when date, time and timezone are all non-null and non-empty. A value built by
     * TextViewOnDateSet has a null timezone, so it is never complete.
     */
    public boolean isComplete() {
        boolean isComplete = true;
        if (getDate() == null ||
                getDate().isEmpty()
                ) {
            isComplete = false;
        }
        if (isComplete && (getTime() == null ||
                getTime().isEmpty()) ) {
            isComplete = false;
        }
        if (isComplete && (getTimezone() == null ||
                getTimezone().isEmpty()) ) {
            isComplete = false;
        }
        return isComplete;
    }

    /**
     * Returns this DateTimezone as a date yyyyMMddHHmmss the ms (milliseconds) as a Long
     */
    public Long getAsDateLong() {
        return DateUtil.createDate(this);
    }

    /**
     * Returns the passed dateTimeZone as a DateTimeObject adjusted to the local timezone but with a TimeZone of 0 regardless of whether it is a future, present or past timezone and time
     */
    public static DateTimeZone adjustTimeZoneZero(DateTimeZone dateTimeZone) {

        //Get the difference straight from the TimeZone library
        TimeZone localTimeZone = TimeZone.getDefault();
        // getRawOffset excludes any daylight saving shift.
        int localTimeZoneOffset = localTimeZone.getRawOffset();

        //offset is in milliseconds; convert it to hours
        int hourOfDifference = 0;
        if (localTimeZoneOffset != 0) {
            // Integer division drops any fraction. 7200000 ms gives 2, and 19800000 ms (+5:30)
            // gives 5.
            hourOfDifference = localTimeZoneOffset/3600000;
        }

        long currentDateAsLong = DateUtil.createDateWithLocalTimezone(dateTimeZone);


        //need to split the long out into the calendar fields, then set all the fields into a string
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentDateAsLong);

        // Example: with a raw offset of 2 hours, 20141231 230000 becomes 20150101 010000, because
        // the calendar rolls the day and year over.
        calendar.add(Calendar.HOUR, hourOfDifference);

        int yearInt = calendar.get(Calendar.YEAR);
        String yearString = String.valueOf(yearInt);
        yearString = DateUtil.prependZero(yearString, 4);

        //month is zero based, so add one
        int monthInt = calendar.get(Calendar.MONTH) + 1;
        String monthString = String.valueOf(monthInt);
        monthString = DateUtil.prependZero(monthString, 2);

        int dayInt = calendar.get(Calendar.DAY_OF_MONTH);
        String dayOfMonthString = String.valueOf(dayInt);
        dayOfMonthString = DateUtil.prependZero(dayOfMonthString, 2);

        int hourInt = calendar.get(Calendar.HOUR_OF_DAY);
        String hourString = String.valueOf(hourInt);
        hourString = DateUtil.prependZero(hourString, 2);

        int minuteInt = calendar.get(Calendar.MINUTE);
        String minuteString = String.valueOf(minuteInt);
        minuteString = DateUtil.prependZero(minuteString, 2);

        int secondInt = calendar.get(Calendar.SECOND);
        String secondString = String.valueOf(secondInt);
        secondString = DateUtil.prependZero(secondString, 2);

        StringBuilder timeConstruct = new StringBuilder();
        timeConstruct.append(hourString);
        timeConstruct.append(minuteString);
        timeConstruct.append(secondString);
        DateTimeZone zeroBasedDateTimeZone = new DateTimeZone(yearString + monthString + dayOfMonthString
                , timeConstruct.toString(), "0");

        return zeroBasedDateTimeZone;

    }

    @Override
    public String toString() {
        String dateString = "date:" + date;
        String timeString = "time:" + time;
        String timezoneString = "timezone:" + timezone;

        return "{" + dateString + ", "
                + timeString + ", "
                + timezoneString
                + "}";
    }
}
