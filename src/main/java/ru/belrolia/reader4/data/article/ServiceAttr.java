/*
 * Carries service data for an article: a status string, a sort key string, and created and updated
 * times as longs. The times read 0 until set, and the getters only return the public fields.
 */
package ru.belrolia.reader4.data.article;

import java.io.Serializable;

/**
 * for article serialization for objects Article and its child's structure
 */

public class ServiceAttr implements Serializable {

    public String mArticleToRequestStatus;
    public String mArticleToRequestSortkey;
    public long   mCreatedAt;
    public long   mUpdatedAt;

    public ServiceAttr() {
    }

    public String getArticleToRequestSortkey() {
        return mArticleToRequestSortkey;
    }

    public String getArticleToRequestStatus() {
        return mArticleToRequestStatus;
    }

    public long getCreatedAt() {
        return mCreatedAt;
    }

    public long getUpdatedAt() {
        return mUpdatedAt;
    }
}
