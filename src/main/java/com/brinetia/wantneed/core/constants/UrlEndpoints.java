package com.brinetia.wantneed.core.constants;

import java.text.MessageFormat;

/**
 * This enum represents the end points of the Web API
 */
public enum UrlEndpoints
{
    /**
     * Paths are relative to APP and have no leading slash, because generateUrl inserts the slash.
     */
    ADD_ITEM("items/add-item"),
    VIEW_ITEM(""),
    SEARCH_ITEMS("items/search-item"),
    SEARCH_CATEGORY("items/search-category");

    private final String resourcePath;

    private UrlEndpoints(String resourcePath)
    {
        this.resourcePath = resourcePath;
    }

    /**
     * Creates the correct URL for the endpoint selected and using the constants defined in
     * {@link com.brinetia.wantneed.core.constants.AppConstants#HOST},
     * {@link com.brinetia.wantneed.core.constants.AppConstants#SERVICE},
     * {@link com.brinetia.wantneed.core.constants.AppConstants#PORT}
     * {@link com.brinetia.wantneed.core.constants.AppConstants#APP}
     *
     * @return The correct URL for the endpoint selected.
     */
    public String generateUrl()
    {
        return MessageFormat.format("{0}://{1}:{2}/{3}/{4}",
                AppConstants.SERVICE,
                System.getProperty(AppConstants.HOST_PROPERTY, AppConstants.HOST),
                System.getProperty(AppConstants.PORT_PROPERTY, AppConstants.PORT),
                AppConstants.APP,
                this.resourcePath);
    }

    /**
     * Creates the correct URL for the endpoint selected using the parameters passed into the
     * method and using the constants defined in:
     * {@link com.brinetia.wantneed.core.constants.AppConstants#HOST},
     * {@link com.brinetia.wantneed.core.constants.AppConstants#SERVICE},
     * {@link com.brinetia.wantneed.core.constants.AppConstants#PORT}
     * {@link com.brinetia.wantneed.core.constants.AppConstants#APP}
     *
     * @param params Parameters of the path of the URI
     * @return The URI generated.
     */
    public String generateUrl(String ... params)
    {
        // Each parameter becomes one more path segment, appended as given without URL encoding,
        // e.g. SEARCH_CATEGORY with "toys" ends in items/search-category/toys.
        StringBuilder urlString = new StringBuilder();

        String initialUrl = generateUrl();
        urlString.append(initialUrl);

        // With no arguments the base URL is returned unchanged. A null element is appended as the
        // text null.
        if(params != null && params.length > 0)
        {
            for(String param : params)
            {
                urlString.append("/");
                urlString.append(param);
            }
        }
        return urlString.toString();
    }

    /**
     * Creates the correct URL for the endpoint selected using the parameters passed into the
     * method and using the constants defined in:
     * {@link com.brinetia.wantneed.core.constants.AppConstants#HOST},
     * {@link com.brinetia.wantneed.core.constants.AppConstants#SERVICE},
     * {@link com.brinetia.wantneed.core.constants.AppConstants#PORT}
     * {@link com.brinetia.wantneed.core.constants.AppConstants#APP}
     *
     * @param params Parameters of the path of the URI
     * @return The URI generated.
     */
    public String generateUrl(Long ... params)
    {
        // Works like the String variant. StringBuilder writes each Long without digit grouping, so
        // 1234 stays 1234.
        StringBuilder urlString = new StringBuilder();

        String initialUrl = generateUrl();
        urlString.append(initialUrl);

        if(params != null && params.length > 0)
        {
            for(Long param : params)
            {
                urlString.append("/");
                urlString.append(param);
            }
        }
        return urlString.toString();
    }
}
