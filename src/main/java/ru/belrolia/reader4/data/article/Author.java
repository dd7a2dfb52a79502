/*
 * Describes an article author as a body item with a display name, position and avatar. Each
 * instance carries its class's simple name as its type.
 */
package ru.belrolia.reader4.data.article;

import java.io.Serializable;
import java.util.Objects;

import ru.belrolia.reader4.data.article.body.BaseBodyItem;

public class Author extends BaseBodyItem implements Serializable {

    public String mDisplayName;
    public String mPosition;
    public Media mAvatar;


    public Author() {
        // Both constructors set the inherited mType to "Author", so the type is filled whichever
        // constructor is used.
        mType = Author.class.getSimpleName();
    }

    public Author(String displayName, String position, Media avatar) {
        mDisplayName = displayName;
        mPosition = position;
        mAvatar = avatar;
        mType = Author.class.getSimpleName();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Author.class != o.getClass()) return false;
        // Compares only name, position and avatar; the inherited mType takes no part in equality
        // or the hash.
        Author author = (Author) o;
        return Objects.equals(mDisplayName, author.mDisplayName) &&
                Objects.equals(mPosition, author.mPosition) &&
                Objects.equals(mAvatar, author.mAvatar);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mDisplayName, mPosition, mAvatar);
    }

    public String getName() {
        return mDisplayName;
    }

    public String getPosition() {
        return mPosition;
    }

    public Media getAvatar() {
        return mAvatar;
    }

    @Override
    public int getIntType() {
        // Every Author reports the fixed code 350, whatever its fields hold.
        return 350;
    }

}
