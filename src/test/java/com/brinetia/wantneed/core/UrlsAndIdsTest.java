/*
 * Checks three helpers against fixed expected strings: endpoint URLs built from the host and port
 * system properties plus path segments, the parenthesised SQL IN list, and new ids. The URL tests
 * write the two properties, and clearSettings removes them after each test so the defaults test
 * never sees them. The id test shifts the JVM default time zone and puts it back in a finally
 * block.
 */
package com.brinetia.wantneed.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinetia.wantneed.core.constants.AppConstants;
import com.brinetia.wantneed.core.constants.UrlEndpoints;
import com.brinetia.wantneed.core.local.InParameterUtility;
import com.brinetia.wantneed.core.utils.IDGenerator;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;

/**
 * The web API's URLs, the SQL IN list and new ids.
 */
public class UrlsAndIdsTest {

    @After
    public void clearSettings() {
        System.clearProperty(AppConstants.HOST_PROPERTY);
        System.clearProperty(AppConstants.PORT_PROPERTY);
    }

    @Test
    public void urlsAreBuiltFromTheSettingsAndPathSegments() {
        System.setProperty(AppConstants.HOST_PROPERTY, "127.0.0.1");
        System.setProperty(AppConstants.PORT_PROPERTY, "8080");

        // The host and port come from the properties just set, followed by the fixed API prefix
        // and the endpoint's own path.
        assertEquals("http://127.0.0.1:8080/want-need-api/items/add-item", UrlEndpoints.ADD_ITEM.generateUrl());
        // Each argument becomes one more path segment, in the order given.
        assertEquals("http://127.0.0.1:8080/want-need-api/items/search-category/toys/new",
                UrlEndpoints.SEARCH_CATEGORY.generateUrl("toys", "new"));
        assertEquals("http://127.0.0.1:8080/want-need-api/items/search-item/1234",
                UrlEndpoints.SEARCH_ITEMS.generateUrl(1234L));
        // An empty varargs array gives the same URL as passing nothing.
        assertEquals(UrlEndpoints.ADD_ITEM.generateUrl(), UrlEndpoints.ADD_ITEM.generateUrl(new String[0]));
    }

    @Test
    public void withoutSettingsUrlsUseTheGivenHostAndPort() {
        assertEquals("http://" + AppConstants.HOST + ":" + AppConstants.PORT + "/want-need-api/items/add-item",
                UrlEndpoints.ADD_ITEM.generateUrl());
    }

    @Test
    public void inParameterListsTheIdsBetweenParentheses() {
        assertEquals("(1,2,3)", InParameterUtility.createForLongList(Arrays.asList(1L, 2L, 3L)));
        // An empty list still gives both parentheses.
        assertEquals("()", InParameterUtility.createForLongList(Collections.<Long>emptyList()));
    }

    @Test
    public void newIdsCarryTheHourOfTheTwentyFourHourClock() {
        // A zone where it is now an afternoon hour, when the two clocks differ.
        TimeZone defaultTimeZone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // %+03d writes a sign and two digits, so the local hour becomes 15: at 23 UTC the offset
        // 15 - 23 = -8 gives GMT-08:00, and at 0 UTC it gives GMT+15:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 15 - utcHour)));
        try {
            int hourBefore;
            String id;
            // Repeats when the hour changes while the id is made, so hourBefore is the hour the id
            // was built in.
            do {
                hourBefore = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                id = String.valueOf(IDGenerator.generateNewId());
            } while (hourBefore != Calendar.getInstance().get(Calendar.HOUR_OF_DAY));

            // yyyy, the zero-based month and the day come first, then the hour.
            assertEquals(18, id.length());
            assertEquals(hourBefore, Integer.parseInt(id.substring(8, 10)));
            // Past noon the 12-hour clock would read 3 instead of 15, so this shows the id uses
            // the 24-hour hour.
            assertTrue(hourBefore > 12);
        } finally {
            TimeZone.setDefault(defaultTimeZone);
        }
    }
}
