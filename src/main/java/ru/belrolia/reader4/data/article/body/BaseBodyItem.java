/*
 * Base of the article body items: stores the type string, turns it into a numeric code, and
 * compares items by exact class and that string.
 */
package ru.belrolia.reader4.data.article.body;

import ru.belrolia.reader4.data.article.IBodyItem;

/**
 * Data-classes corresponds to Json structures
 */
public class BaseBodyItem implements IBodyItem {

    public static final long serialVersionUID = -7824261735703024588L;

    public String mType;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison makes items of different subclasses unequal even when their
        // mType matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BaseBodyItem item = (BaseBodyItem) o;

        if (!(mType != null ? mType.equals(item.mType) : item.mType == null)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return mType != null ? mType.hashCode() : 0;
    }

    /**
     * Matches mType ignoring case: "HTML" gives 10, "media" 30 and "externalWeb" 45. Null or any
     * other string gives 0, since equalsIgnoreCase returns false for a null argument.
     */
    @Override
    public int getIntType() {
        int result = 0;

        if ("html".equalsIgnoreCase(mType)) {
            result = 10;
        } else if ("article".equalsIgnoreCase(mType)) {
            result = 20;
        } else if ("media".equalsIgnoreCase(mType)) {
            result = 30;
        } else if ("externalWeb".equalsIgnoreCase(mType)) {
            result = 45;
        }

        return result;
    }

    @Override
    public String getType() {
        return mType;
    }
}
