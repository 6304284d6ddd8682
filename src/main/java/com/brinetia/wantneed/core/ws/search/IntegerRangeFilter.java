package com.brinetia.wantneed.core.ws.search;

/**
 * Criterion on a whole-number field of a search, such as an item's want or need level.
 */
public class IntegerRangeFilter {
}
