/*
 * Wraps the errors array of a profile error response as a list of
 * PersonalOfficeDownloadProfileError entries.
 */
package ru.belrolia.reader4.data.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PersonalOfficeDownloadProfileErrors implements Serializable {

    public static final long serialVersionUID = -12193244811623996L;

    @Expose
    @SerializedName("errors")
    public List<PersonalOfficeDownloadProfileError> errors;

    public PersonalOfficeDownloadProfileErrors() {
    }

    public List<PersonalOfficeDownloadProfileError> getErrors() {
        return errors;
    }

    @Override
    public int hashCode() {
        // Delegates to the List's hashCode, which combines each element's hash; an absent errors
        // key leaves the field null, and this call then throws NullPointerException.
        return errors.hashCode();
    }
}
