/*
 * Holds a user profile read from JSON, with each public field bound to a JSON key through Gson's
 * SerializedName; the nickname key, for example, fills nickName. It is Serializable, and its
 * hashCode mixes email with the optional name and avatar fields.
 */
package ru.belrolia.reader4.data.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PersonalOfficeDownloadProfile implements Serializable {

    public static final long serialVersionUID = -12193244811623977L;

    @Expose
    @SerializedName("id")
    public String mId;
    @Expose
    @SerializedName("lastName")
    public String lastName;
    @Expose
    @SerializedName("displayName")
    public String displayName;
    @Expose
    @SerializedName("nickname")
    public String nickName;
    @Expose
    @SerializedName("avatarUrl")
    public String avatarUrl;
    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("firstName")
    public String firstName;

    public PersonalOfficeDownloadProfile() {
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public int hashCode() {
        // email is dereferenced without a check, so it must be non-null here. Each later field
        // adds 0 when null, so with all five null the result is email.hashCode() times 31 to the
        // fifth power, wrapping on int overflow.
        int result = email.hashCode();
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (nickName != null ? nickName.hashCode() : 0);
        result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
        return result;
    }
}
