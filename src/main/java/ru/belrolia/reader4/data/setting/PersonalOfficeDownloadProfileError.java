/*
 * One error entry from a profile request's JSON, with title, detail and status strings filled
 * through Gson's SerializedName keys; it is Serializable and hashes on all three.
 */
package ru.belrolia.reader4.data.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PersonalOfficeDownloadProfileError implements Serializable {

    public static final long serialVersionUID = -12193244811623996L;

    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("detail")
    public String detail;
    @Expose
    @SerializedName("status")
    public String status;

    public PersonalOfficeDownloadProfileError() {
    }

    public String getDetail() {
        return detail;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // status must be non-null because it seeds the hash unchecked; if detail and title are
        // both null, the result is status.hashCode() times 961, which is 31 squared.
        int result = status.hashCode();
        result = 31 * result + (detail != null ? detail.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }
}
