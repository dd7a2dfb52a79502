/*
 * Parses the login success body, keeping only the string under the token key.
 */
package ru.belrolia.reader4.data.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PersonalOfficeLoginResponse implements Serializable {

    public static final long serialVersionUID = -12193244811623994L;

    @Expose
    @SerializedName("token")
    public String token;

    public PersonalOfficeLoginResponse() {
    }

    public String getToken() {
        return token;
    }

    @Override
    public int hashCode() {
        // The hash is the token's own hash, so a response without a token key leaves token null
        // and this call throws.
        return token.hashCode();
    }
}
