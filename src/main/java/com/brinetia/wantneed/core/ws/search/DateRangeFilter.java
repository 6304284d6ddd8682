package com.brinetia.wantneed.core.ws.search;

/**
 * Criterion on a date field of a search, such as an item's post date.
 */
public class DateRangeFilter {
}
