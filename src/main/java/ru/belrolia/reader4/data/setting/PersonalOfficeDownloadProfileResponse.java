/*
 * Outer JSON object of a profile response, whose profile key is parsed into a
 * PersonalOfficeDownloadProfile.
 */
package ru.belrolia.reader4.data.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PersonalOfficeDownloadProfileResponse implements Serializable {

    public static final long serialVersionUID = -12193244811623997L;

    @Expose
    @SerializedName("profile")
    public PersonalOfficeDownloadProfile profile;

    public PersonalOfficeDownloadProfileResponse() {
    }

    public PersonalOfficeDownloadProfile getProfile() {
        return profile;
    }

    @Override
    public int hashCode() {
        // The hash is the nested profile's hash, so profile must be non-null, and that profile in
        // turn needs a non-null email.
        return profile.hashCode();
    }
}
