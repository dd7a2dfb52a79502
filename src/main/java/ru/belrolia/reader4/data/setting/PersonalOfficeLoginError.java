/*
 * One error entry from a login response, carrying code, title and status strings mapped by Gson's
 * SerializedName; it is Serializable and hashed on all three.
 */
package ru.belrolia.reader4.data.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PersonalOfficeLoginError implements Serializable {

    public static final long serialVersionUID = -12193244811623996L;

    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("status")
    public String status;

    public PersonalOfficeLoginError() {
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // status must be non-null as the hash seed; code and title add 0 when null, so with both
        // missing the hash is status.hashCode() times 961.
        int result = status.hashCode();
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }
}
