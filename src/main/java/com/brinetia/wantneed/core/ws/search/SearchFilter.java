package com.brinetia.wantneed.core.ws.search;

/**
 * Body of a search request: the criteria of the searched model, sent as {"filter": ...}.
 *
 * @param <Filter> Type of the criteria, for example ItemFilter
 */
public class SearchFilter<Filter> {

    private final Filter filter;

    public SearchFilter(final Filter filter) {
        this.filter = filter;
    }
}
