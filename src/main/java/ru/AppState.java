/*
 * Holds fixed app settings: an id, ad placement ids, the edition, a handshake endpoint and link
 * colours. It also holds mutable static flags for load and exit state.
 */
package ru;

public class AppState {
    public static final int APP_ID = 60;
    public static final String BIG_AD_ID = "R-M-XXXXXX-2";
    public static final String EDITION = "ru-ru";
    public static final String FAMILY = "victory75";
    public static final String HS_URL_SOURCE = "https://mobileapi.newsapp.example/handshake";

    /**
     * Packed ARGB ints for link text under each colour scheme.
     */
    public static final int LINK_COLOR_BLACK_SCHEME = -3584476;
    public static final int LINK_COLOR_WHITE_SCHEME = -689103;
    public static final String MODERATOR_EMAIL = "";
    public static final String NORMAL_AD_ID = "R-M-XXXXXX-1";
    public static final String PACKAGE_ID = "ua.com.rian";

    /**
     * Several placements share the same two ad ids, so changing one id string does not change the
     * others.
     */
    public static final String PLACE_BIG_CELL = "R-M-XXXXXX-2";

    public static final String PLACE_BIG_CELL_SWIPE = "R-M-XXXXXX-2";

    public static final String PLACE_BODY = "R-M-XXXXXX-1";

    public static final String PLACE_BODY_HTML = "R-M-XXXXXX-3";

    public static final String PLACE_CELL = "R-M-XXXXXX-1";

    public static final String PLACE_COMMENTS = "R-M-XXXXXX-1";
    public static final String PLATFORM_ANDROID = "android";

    /**
     * Starts as null until assigned; these fields are process-wide.
     */
    public static String VALVE;
    public static boolean isLoaded = false;
    public static boolean inPrimaryLoadingProcess = false;
    public static boolean isExit = false;
}
