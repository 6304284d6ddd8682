package com.brinetia.wantneed.core.constants;

public final class AppConstants
{
    public static final String HOST = "192.168.2.113";
    public static final String SERVICE = "http";
    public static final String PORT = "80";
    public static final String APP = "want-need-api";

    /**
     * System properties read at each URL built, so that HOST and PORT can point at another machine.
     */
    public static final String HOST_PROPERTY = "wantneed.host";
    public static final String PORT_PROPERTY = "wantneed.port";

    /**
     * Activity request codes must differ so each result maps back to its request.
     */
    public static final int INTENT_SUCCESS_CAPTURE = 100;
    public static final int INTENT_SUCCESS_CHOOSE_IMAGE = 101;

    public static final String INITIAL_CAPTURE_IMAGE_FILENAME = "wantneed_temp_image.jpg";
}
