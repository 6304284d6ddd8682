/*
 * Runs DateUtil, DateFormatter, DateFormatEnum and DateTimeZone against fixed dates. Before each
 * test the JVM default zone is set to GMT+02:00 and the locale to US, and both are restored
 * afterwards, so the expected strings and instants do not depend on the machine. The date helper
 * reads its fields in that same default zone.
 */
package com.brinetia.wantneed.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.brinetia.wantneed.core.models.DateTimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * DateUtil, DateFormatter, DateFormatEnum and DateTimeZone's today, in a fixed zone and locale.
 */
public class DatesTest {

    /**
     * Saved in fixZoneAndLocale so that restoreZoneAndLocale can put them back.
     */
    private TimeZone defaultTimeZone;
    private Locale defaultLocale;

    @Before
    public void fixZoneAndLocale() {
        defaultTimeZone = TimeZone.getDefault();
        defaultLocale = Locale.getDefault();
        // A fixed two-hour offset makes the conversions predictable: midnight at offset +0 is
        // 02:00 here.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        // US gives English month names and AM/PM markers in the formatted strings.
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreZoneAndLocale() {
        TimeZone.setDefault(defaultTimeZone);
        Locale.setDefault(defaultLocale);
    }

    private static Date date(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, including milliseconds, which set() does not touch, so equal
        // arguments give equal instants.
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar.getTime();
    }

    @Test
    public void todayIsTodaysDateWithItsOneBasedMonth() {
        DateTimeZone today = DateTimeZone.createDateToday();

        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), today.getDate());
        // Today's value carries the zone string +0, even though the default zone is GMT+02:00.
        assertEquals("+0", today.getTimezone());
    }

    @Test
    public void extractorsGiveThePartsOfADate() {
        // Year 987 shows that the year is padded to four digits.
        Date date = date(987, Calendar.JANUARY, 5, 20, 3, 9);

        assertEquals("09870105", DateUtil.extractDateString(date));
        assertEquals("0987", DateUtil.extractYearString(date));
        // The month part stays zero-based: January gives 00, while extractDateString writes 01.
        assertEquals("00", DateUtil.extractMonthString(date));
        assertEquals("05", DateUtil.extractDayString(date));
        // Hours, minutes and seconds in 24-hour form, two digits each: 20:03:09 gives 200309.
        assertEquals("200309", DateUtil.extractTimeString(date));
    }

    /** Compares the instants in whole seconds. */
    private static void assertSameSecond(Date expected, Long actual) {
        // Integer division by 1000 drops any milliseconds before the comparison.
        assertEquals(expected.getTime() / 1000, actual / 1000);
    }

    @Test
    public void createDateReadsFourAndSixDigitTimes() {
        // A four-digit time is read as hours and minutes, with zero seconds.
        assertSameSecond(date(2014, Calendar.DECEMBER, 31, 23, 5, 0), DateUtil.createDate("20141231", "2305"));
        assertSameSecond(date(2014, Calendar.DECEMBER, 31, 23, 5, 42), DateUtil.createDate("20141231", "230542"));
        // Midnight in the value's own zone +0 is two in the morning in this zone.
        assertSameSecond(date(2014, Calendar.JANUARY, 1, 2, 0, 7),
                DateUtil.createDate(new DateTimeZone("20140101", "000007", "+0")));
    }

    @Test
    public void prependZeroPadsOnlyWhatIsShort() {
        assertEquals("07", DateUtil.prependZero("7", 2));
        assertEquals("0007", DateUtil.prependZero("7", 4));
        // A value already as long as the width or longer is returned unchanged, not cut.
        assertEquals("123", DateUtil.prependZero("123", 2));
    }

    @Test
    public void offsetToZeroTimezoneAddsTheWholeHoursOfTheZone() {
        long noon = date(2014, Calendar.DECEMBER, 31, 12, 0, 0).getTime();
        // The zone's two hours are added to the value: noon here becomes noon + 7200000 ms.
        assertEquals(noon + 2 * 3600000L, (long) DateUtil.offsetDateToZeroTimezone(noon));
    }

    @Test
    public void formatterTakesADateAMillisecondValueOrADateTimeZone() {
        Date date = date(2014, Calendar.DECEMBER, 31, 14, 30, 0);

        // 14:30 is written on the 12-hour clock with the US PM marker.
        assertEquals("2014-12-31 02:30 PM", DateFormatter.formatDateTime(date, DateFormatEnum.CONCISE_DATE_TIME_FORMAT));
        assertEquals("12/31/14", DateFormatter.formatDateTime(date.getTime(), DateFormatEnum.MM_SL_DD_SL_YY));
        assertEquals("Dec 31, 2014", DateFormatter.formatDateTime(
                new DateTimeZone("20141231", "143000", "+0"), DateFormatEnum.MMM_DD_YY));
    }

    @Test
    public void formatsAreLookedUpByTheirPreferenceCode() {
        // Codes are strings; code 2 maps to the pattern dd/MM/yy.
        assertEquals("dd/MM/yy", DateFormatEnum.getFormatByCode("2"));
        assertSame(DateFormatEnum.YY_SL_MM_SL_DD, DateFormatEnum.getDateFormatEnumByCode("3"));
        // An unknown code and a null code both give null.
        assertNull(DateFormatEnum.getFormatByCode("9"));
        assertNull(DateFormatEnum.getDateFormatEnumByCode(null));
    }
}
