/*
 * Holds one answer option: id, text, a flag for whether it is the right answer, an annotation and
 * a cover Media. The fields are public, so they can be filled after the no-argument constructor or
 * all at once through the five-argument one. equals compares all five values, treating two nulls
 * as equal, and hashCode hashes the same five, so the two agree.
 */
package ru.belrolia.reader4.data.article;

import java.io.Serializable;
import java.util.Objects;

public class AnswerItem implements Serializable {

    public String mAnnotation;
    public Media mCover;
    public String mId;
    public boolean mIsRight;
    public String mText;

    public AnswerItem() {

    }

    public String getAnnotation() {
        return mAnnotation;
    }

    public Media getCover() {
        return mCover;
    }

    public String getId() {
        return mId;
    }

    public String getText() {
        return mText;
    }

    public boolean isRight() {
        return mIsRight;
    }

    public AnswerItem(String id, String text, boolean isRight, String annotation, Media cover) {
        mId = id;
        mText = text;
        mIsRight = isRight;
        mAnnotation = annotation;
        mCover = cover;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AnswerItem that = (AnswerItem) o;

        // The primitive flag is compared first, before the null-tolerant object comparisons.
        if (mIsRight != that.mIsRight) return false;
        if (!Objects.equals(mId, that.mId)) return false;
        if (!Objects.equals(mText, that.mText)) return false;
        if (!Objects.equals(mAnnotation, that.mAnnotation)) return false;
        // Cover comparison uses whatever equals Media defines, and hashCode likewise relies on
        // Media's hashCode.
        return Objects.equals(mCover, that.mCover);

    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, mText, mIsRight, mAnnotation, mCover);
    }

}
