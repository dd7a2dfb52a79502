/*
 * Holds two ints, deprecated and unsupported, parsed by Gson and compared by value. It has getters
 * but no setters, so values come only from parsing or direct field writes.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class VersionSupport implements Serializable {

    public static final long serialVersionUID = 4439653221011877525L;

    @Expose
    @SerializedName("deprecated")
    public int deprecated;

    @Expose
    @SerializedName("unsupported")
    public int unsupported;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || VersionSupport.class != obj.getClass()) return false;
        VersionSupport that = (VersionSupport) obj;
        return deprecated == that.deprecated &&
                unsupported == that.unsupported;
    }

    public int getDeprecated() {
        return deprecated;
    }

    public int getUnsupported() {
        return unsupported;
    }

    @Override
    public int hashCode() {
        // Objects.hash over both ints: deprecated 1 and unsupported 2 give 31 * (31 * 1 + 1) + 2 =
        // 994.
        return Objects.hash(deprecated, unsupported);
    }
}
