/*
 * Event reporting the outcome of a login attempt: a success flag, whether the login was social,
 * and an error code and message stored exactly as passed.
 */
package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

public class DoLoginSent extends BaseEvent {
    public boolean successful;
    public boolean socialLogin;
    /**
     * Kept as a String, unlike the Integer code in DoProfileDownloaded, and never checked against
     * successful.
     */
    public String errorCode;
    public String errorMessage;

    /**
     * The isSocial argument fills the socialLogin field.
     */
    public DoLoginSent(boolean successful, boolean isSocial, String errorCode, String errorMessage) {
        this.successful = successful;
        this.socialLogin = isSocial;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public boolean isSocialLogin() {
        return socialLogin;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
