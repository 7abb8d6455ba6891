package com.gt.planet.utils;

/**
 * Keys shared between screens.
 */
public final class Constant {

    /** Key of the cached web views and page values in LocalDataManager. */
    public static final String WEB_VIEW = "web_view";
    public static final String WEB_FOOD = "web_food";
    public static final String WEB_PACKET = "web_packet";
    public static final String WEB_MALL = "web_mall";
    public static final String WEB_MALL_URL = "web_mall_url";

    /**
     * Key of the search words in SharedPreferencesUtil; the notice lists skip an entry under this
     * key by its literal name.
     */
    public static final String SEARCH_DATA = "search_data";
}
