/*
 * Holds one quiz question: its id, text, type string, list of answers, a completion text, a
 * background image URL and cover media. Equality and hashing cover all seven fields and count a
 * null field as equal to null, so two questions built from the same data compare equal.
 */
package ru.belrolia.reader4.data.article;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class QuizQuestionItem implements Serializable {

    public String                 mId;
    public String                 mText;
    public String                 mType;
    public ArrayList<AnswerItem>  mAnswers;
    public String                 mCompleteAnswer;
    public String                 mBgImageUrl;
    public Media                  mCover;

    /**
     * Leaves every field null; callers fill the public fields directly.
     */
    public QuizQuestionItem() {
    }

    public QuizQuestionItem(final String pId,
                            final String pText,
                            final String pType,
                            final ArrayList<AnswerItem> pAnswers,
                            final String pCompleteAnswer,
                            final String pBgImageUrl,
                            final Media pCover) {
        mId = pId;
        mText = pText;
        mType = pType;
        mAnswers = pAnswers;
        mCompleteAnswer = pCompleteAnswer;
        mBgImageUrl = pBgImageUrl;
        mCover = pCover;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a subclass instance never equals a plain question, which
        // keeps equals symmetric.
        if (o == null || QuizQuestionItem.class != o.getClass()) return false;

        QuizQuestionItem that = (QuizQuestionItem) o;

        if (!Objects.equals(mId, that.mId)) return false;
        if (!Objects.equals(mText, that.mText)) return false;
        if (!Objects.equals(mType, that.mType)) return false;
        // Compares the answer lists element by element in order, so the same answers in another
        // order make the questions differ.
        if (!Objects.equals(mAnswers, that.mAnswers)) return false;
        if (!Objects.equals(mCompleteAnswer, that.mCompleteAnswer))
            return false;
        if (!Objects.equals(mBgImageUrl, that.mBgImageUrl)) return false;
        return Objects.equals(mCover, that.mCover);

    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, and a null field adds 0.
        return Objects.hash(mId, mText, mType, mAnswers, mCompleteAnswer, mBgImageUrl, mCover);
    }

    public ArrayList<AnswerItem> getAnswers() {
        return mAnswers;
    }

    public String getBgImageUrl() {
        return mBgImageUrl;
    }

    public String getCompleteAnswer() {
        return mCompleteAnswer;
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

    public String getType() {
        return mType;
    }

}
