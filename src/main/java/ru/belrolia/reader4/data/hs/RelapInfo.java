/*
 * Carries a limit, an API key string and an advert block count, parsed from JSON by Gson and
 * compared and hashed by all three values.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RelapInfo implements Serializable {

    public static final long serialVersionUID = 8292849584830225202L;

    /**
     * These fields have no initializers, so a key absent from the JSON leaves the ints at 0 and
     * apiKey null.
     */
    @Expose
    @SerializedName("limit")
    public int limit;
    @Expose
    @SerializedName("apiKey")
    public String apiKey;
    @Expose
    @SerializedName("advBlocksCount")
    public int advBlocksCount;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || RelapInfo.class != obj.getClass()) return false;

        RelapInfo relapInfo = (RelapInfo) obj;

        // The int fields are compared before the string; apiKey uses the null-safe pattern.
        if (limit != relapInfo.limit) return false;
        if (advBlocksCount != relapInfo.advBlocksCount) return false;
        return apiKey != null ? apiKey.equals(relapInfo.apiKey) : relapInfo.apiKey == null;
    }

    public int getAdvBlocksCount() {
        return advBlocksCount;
    }

    public String getApiKey() {
        return apiKey;
    }

    public int getLimit() {
        return limit;
    }

    @Override
    public int hashCode() {
        // Starts from limit itself. For example, limit 2, a null apiKey and advBlocksCount 3 give
        // 31 * 2 + 0 = 62, then 31 * 62 + 3 = 1925.
        int result = limit;
        result = 31 * result + (apiKey != null ? apiKey.hashCode() : 0);
        return 31 * result + advBlocksCount;
    }

    public void setAdvBlocksCount(int advBlocksCount) {
        this.advBlocksCount = advBlocksCount;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
