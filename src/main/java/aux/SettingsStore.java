/*
 * Holds app settings (login token, email, display name, feedback draft, rating-prompt counters and
 * flags) in the key-value store returned by ApiEngineHelper.dutyHelperToken(). The class keeps no
 * state of its own beyond the key strings. Each getter reads one key and supplies a default for a
 * key never written: false, 0, 0L or the empty string. Each setter puts one value and then calls
 * the commit method for that value's type, so a new setter should pair its put with the matching
 * commit.
 */
package aux;

import ru.belrolia.reader4.ApiEngineHelper;

public class SettingsStore {

	/**
	 * Key strings are the storage identity: changing a key's text makes values saved under the old
	 * text unreachable, and the getters then return their defaults.
	 */
	private static final String LOGIN_TOKEN = "LOGIN_TOKEN";

	private static final String DONT_RATING = "dont_rating";
	private static final String COUNT_START_APP_BEFORE_RATING = "count_start_app_before_rating";
	private static final String IS_NEED_RATING = "is_need_rating";
	private static final String LAST_APP_VERSION = "last_app_version";
	private static final String LAST_RATING = "last_rating";
	private static final String TIMESTAMP_LAST_RATING = "timestamp_last_rating";

	/**
	 * Stays false until disableRatingPrompt runs; setDontRating(false) turns it back off.
	 */
	public static boolean isDontRating() {
		return ApiEngineHelper.dutyHelperToken().getBooleanValue(DONT_RATING, false);
	}

	/**
	 * Reads 0 until setCountStartAppBeforeRating has stored a count.
	 */
	public static int getCountStartAppBeforeRating() {
		return ApiEngineHelper.dutyHelperToken().getIntValue(COUNT_START_APP_BEFORE_RATING, 0);
	}

	public static boolean isNeedRating() {
		return ApiEngineHelper.dutyHelperToken().getBooleanValue(IS_NEED_RATING, false);
	}

	public static int getLastAppVersion() {
		return ApiEngineHelper.dutyHelperToken().getIntValue(LAST_APP_VERSION, 0);
	}

	/**
	 * The default 0 is returned both for "never rated" and for a stored rating of 0, so callers
	 * cannot tell the two apart here.
	 */
	public static int getLastRating() {
		return ApiEngineHelper.dutyHelperToken().getIntValue(LAST_RATING, 0);
	}

	/**
	 * Only setting held as a long, read with getLongValue and default 0L.
	 */
	public static long getTimestampLastRating() {
		return ApiEngineHelper.dutyHelperToken().getLongValue(TIMESTAMP_LAST_RATING, 0L);
	}

	private static final String LOGIN_EMAIL = "LOGIN_EMAIL";
	private static final String PROFILE_DISPLAY_NAME = "PROFILE_DISPLAY_NAME";
	private static final String FEEDBACK_EMAIL = "FEEDBACK_EMAIL";
	private static final String FEEDBACK_TEXT = "FEEDBACK_TEXT";

	private static final String EMPTY = "";

	public static String getLoginEmail() {
		return ApiEngineHelper.dutyHelperToken().getStringValue(LOGIN_EMAIL, EMPTY);
	}

	public static String getLoginToken() {
		return ApiEngineHelper.dutyHelperToken().getStringValue(LOGIN_TOKEN, EMPTY);
	}

	public static String getProfileDisplayName() {
		return ApiEngineHelper.dutyHelperToken().getStringValue(PROFILE_DISPLAY_NAME, EMPTY);
	}

	public static String getFeedbackEmail() {
		return ApiEngineHelper.dutyHelperToken().getStringValue(FEEDBACK_EMAIL, EMPTY);
	}

	public static String getFeedbackText() {
		return ApiEngineHelper.dutyHelperToken().getStringValue(FEEDBACK_TEXT, EMPTY);
	}

	/**
	 * Has the same effect as setDontRating(true).
	 */
	public static void disableRatingPrompt() {
		ApiEngineHelper.dutyHelperToken().putBooleanValue(DONT_RATING, true);
		ApiEngineHelper.dutyHelperToken().commitBooleanDutyValues();
	}

	public static void setDontRating(boolean dontRating) {
		ApiEngineHelper.dutyHelperToken().putBooleanValue(DONT_RATING, dontRating);
		ApiEngineHelper.dutyHelperToken().commitBooleanDutyValues();
	}

	public static void setLastRating(int last_rating) {
		ApiEngineHelper.dutyHelperToken().putIntValue(LAST_RATING, last_rating);
		ApiEngineHelper.dutyHelperToken().commitIntDutyValues();
	}

	/**
	 * A null token is stored as EMPTY, so setLoginToken(null) followed by getLoginToken() yields
	 * "".
	 */
	public static void setLoginToken(String token) {
		ApiEngineHelper.dutyHelperToken().putStringValue(LOGIN_TOKEN, (token == null) ? EMPTY : token);
		ApiEngineHelper.dutyHelperToken().commitStringDutyValues();
	}

	public static void setProfileDisplayName(String profileDisplayName) {
		ApiEngineHelper.dutyHelperToken().putStringValue(PROFILE_DISPLAY_NAME, (profileDisplayName == null) ? EMPTY : profileDisplayName);
		ApiEngineHelper.dutyHelperToken().commitStringDutyValues();
	}

	public static void setLastAppVersion(int last_app_version) {
		ApiEngineHelper.dutyHelperToken().putIntValue(LAST_APP_VERSION, last_app_version);
		ApiEngineHelper.dutyHelperToken().commitIntDutyValues();
	}

	public static void setCountStartAppBeforeRating(int countStartAppBeforeRating) {
		ApiEngineHelper.dutyHelperToken().putIntValue(COUNT_START_APP_BEFORE_RATING, countStartAppBeforeRating);
		ApiEngineHelper.dutyHelperToken().commitIntDutyValues();
	}

	/**
	 * Boolean settings are committed with commitBooleanDutyValues, matching the putBooleanValue
	 * call before it.
	 */
	public static void setNeedRating(boolean isNeedRating) {
		ApiEngineHelper.dutyHelperToken().putBooleanValue(IS_NEED_RATING, isNeedRating);
		ApiEngineHelper.dutyHelperToken().commitBooleanDutyValues();
	}

	public static void setLoginEmail(String loginEmail) {
		ApiEngineHelper.dutyHelperToken().putStringValue(LOGIN_EMAIL, (loginEmail == null) ? EMPTY : loginEmail);
		ApiEngineHelper.dutyHelperToken().commitStringDutyValues();
	}

	public static void setFeedbackText(String feedbackText) {
		ApiEngineHelper.dutyHelperToken().putStringValue(FEEDBACK_TEXT, (feedbackText == null) ? EMPTY : feedbackText);
		ApiEngineHelper.dutyHelperToken().commitStringDutyValues();
	}

    /**
     * Pairs putLongValue with commitLongDutyValues, the only use of that commit in this class.
     */
    public static void setTimestampLastRating(long lastRatingTimestamp) {
        ApiEngineHelper.dutyHelperToken().putLongValue(TIMESTAMP_LAST_RATING, lastRatingTimestamp);
        ApiEngineHelper.dutyHelperToken().commitLongDutyValues();
    }

    /**
     * Replaces null with EMPTY, like the other String setters, before committing with
     * commitStringDutyValues.
     */
    public static void setFeedbackEmail(String feedbackEmail) {
		ApiEngineHelper.dutyHelperToken().putStringValue(FEEDBACK_EMAIL, (feedbackEmail == null) ? EMPTY : feedbackEmail);
		ApiEngineHelper.dutyHelperToken().commitStringDutyValues();
	}

}
