/*
 * Wraps the errors array of a login failure response as a list of PersonalOfficeLoginError
 * entries.
 */
package ru.belrolia.reader4.data.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PersonalOfficeLoginErrors implements Serializable {

    public static final long serialVersionUID = -12193244811623995L;

    @Expose
    @SerializedName("errors")
    public List<PersonalOfficeLoginError> errors;

    public PersonalOfficeLoginErrors() {
    }

    public List<PersonalOfficeLoginError> getErrors() {
        return errors;
    }

    @Override
    public int hashCode() {
        // Equal lists of equal-hashing entries give equal hashes; errors itself must be non-null
        // or this throws NullPointerException.
        return errors.hashCode();
    }
}
