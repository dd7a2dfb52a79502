/*
 * Event carrying the result of a profile download: a success flag, display name, email, avatar
 * URL, and an error code and message. Every field is public and mutable, and the constructor
 * stores each argument unchanged with no validation.
 */
package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

public class DoProfileDownloaded extends BaseEvent {
    public boolean isSuccessful;
    public String displayName;
    public String email;
    public String avatarUrl;
    /**
     * Boxed Integer, so it can be null when no error code is supplied.
     */
    public Integer errorCode;
    public String errorMessage;

    public DoProfileDownloaded(boolean success, String displayName, String email, String avatarUrl, Integer errorCode, String errorMessage) {
        isSuccessful = success;
        this.displayName = displayName;
        this.email = email;
        this.avatarUrl = avatarUrl;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
