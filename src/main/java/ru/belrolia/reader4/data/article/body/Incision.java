/*
 * Holds a body item with a title, a body text and a Media cover, and tags itself with its simple
 * class name as mType. Equality and hashing use the three fields with the parent's state, and
 * getIntType reports 290.
 */
package ru.belrolia.reader4.data.article.body;

import java.util.Objects;

import ru.belrolia.reader4.data.article.Media;

public class Incision extends BaseBodyItem {

    /**
     * Fixed stream version for Java serialization; changing it stops instances written under the
     * old value from reading back.
     */
    public static final long serialVersionUID = -8749257806031733051L;
    public String mTitle;
    public String mBody;
    public Media mCover;

    public Incision() {
        super();
        mType = Incision.class.getSimpleName();
    }

    public Incision(String title, String body, Media cover) {
        // Calling this() first sets mType, so the three-argument form is tagged the same as the
        // empty one.
        this();
        mTitle = title;
        mBody = body;
        mCover = cover;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getBody() {
        return mBody;
    }

    public Media getCover() {
        return mCover;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        Incision incision = (Incision) o;
        return Objects.equals(mTitle, incision.mTitle) &&
                Objects.equals(mBody, incision.mBody) &&
                Objects.equals(mCover, incision.mCover);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mTitle, mBody, mCover);
    }

    @Override
    public int getIntType() {
        return 290;
    }
}
