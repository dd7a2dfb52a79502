package ru.belrolia.reader4.data.article;

import java.io.Serializable;
import java.util.Objects;

/**
 * for article serialization for objects Article and its child's structure
 */

public class TagItem implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized tags readable as long as the class shape stays
     * compatible.
     */
    public static final long serialVersionUID = -7822523199709371248L;

    /**
     * Not set by the constructor. It starts at 0 and changes only through setType. The value 20
     * makes isSuper true.
     */
    public int type;

    public String mIssuer;

    public String mId;

    public String mTitle;

    /**
     * constructor to prevent not filled java objects
     * @param pIssuer
     * @param pId
     * @param pTitle
     */
    public TagItem(final String pIssuer,
            final String pId,
            final String pTitle) {

        mIssuer = pIssuer;
        mId = pId;
        mTitle = pTitle;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (null == o) {
            return false;
        }

        // Requires an exact class match rather than instanceof, so subclasses never compare equal.
        if (TagItem.class != o.getClass()) {
            return false;
        }

        final TagItem argTagItem = (TagItem) o;

        // type, issuer, id and title must all match. Each string is compared by calling equals on
        // this object's value.
        if ( ! (this.type == argTagItem.type
                && this.mIssuer.equals(argTagItem.mIssuer)
                && this.mId.equals(argTagItem.mId)
                && this.mTitle.equals(argTagItem.mTitle)
          ) ) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares.
        return Objects.hash(mIssuer, mId, mTitle,type);
    }
    /**
     * @return the mId
     */
    public String getId() {
        return mId;
    }

    /**
     * @return the mIssuer
     */
    public String getIssuer() {
        return mIssuer;
    }

    /**
     * @return the mTitle
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * @return true when the type is 20
     */
    public boolean isSuper() {
        return type == 20;
    }

    /**
     * @param pType the type to set
     */
    public void setType(final int pType) {
        this.type = pType;
    }

    @Override
    public String toString() {
        // The type is not included in this text.
        return "id:" + mId + ", issuer:" + mIssuer + ", title:" + mTitle;
    }
}
