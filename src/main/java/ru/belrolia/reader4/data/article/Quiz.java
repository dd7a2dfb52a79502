/*
 * Holds one quiz block of an article body: an id, title, cover media, an ordered list of questions
 * and a list of result strings, tagged with the body type "quiz". Both constructors set mType
 * first, because the inherited equality and hash code read it. The full constructor keeps
 * references to the lists it is given, so later changes to those lists show through this object.
 */
package ru.belrolia.reader4.data.article;

import java.util.ArrayList;
import java.util.Objects;

import ru.belrolia.reader4.data.article.body.BaseBodyItem;

/**
 * Data-classes for quiz
 */
public class Quiz extends BaseBodyItem {

    public String                      mId;
    public String                      mTitle;
    public ArrayList<QuizQuestionItem> mQuestions;
    public ArrayList<String>           mTotalResults;
    public Media                       mCover;

    /**
     * Every field except mType stays null, for code that fills the public fields afterwards.
     */
    public Quiz() {
        mType = "quiz";
    }

    public Quiz(final String pId,
                final String pTitle,
                final Media pCover,
                final ArrayList<QuizQuestionItem> pQuestions,
                final ArrayList<String> pTotalResults) {
        mType = "quiz";
        mId = pId;
        mTitle = pTitle;
        mCover = pCover;
        mQuestions = pQuestions;
        mTotalResults = pTotalResults;
    }

    @Override
    public boolean equals(final Object pO) {
        if (this == pO) {
            return true;
        }
        if (pO == null || Quiz.class != pO.getClass()) {
            return false;
        }
        // super.equals compares mType, so a Quiz whose mType was changed differs from an otherwise
        // identical one.
        if (!super.equals(pO)) {
            return false;
        }

        Quiz item = (Quiz) pO;

        if (!Objects.equals(mId, item.mId)) {
            return false;
        }
        if (!Objects.equals(mTitle, item.mTitle)) {
            return false;
        }
        if (!Objects.equals(mCover, item.mCover)) {
            return false;
        }
        if (!Objects.equals(mQuestions, item.mQuestions)) {
            return false;
        }
        if (!Objects.equals(mTotalResults, item.mTotalResults)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, plus the base hash of mType, so equal
        // quizzes hash alike; the lists hash by their content.
        return Objects.hash(super.hashCode(), mId, mTitle, mCover, mQuestions, mTotalResults);
    }

    public Media getCover() {
        return mCover;
    }

    public String getId() {
        return mId;
    }

    public ArrayList<QuizQuestionItem> getQuestions() {
        return mQuestions;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getType() {
        return mType;
    }

    public ArrayList<String> getTotalResults() {
        return mTotalResults;
    }

    /**
     * Returns the fixed code 95 whatever mType holds, instead of using the string mapping in the
     * base class.
     */
    @Override
    public int getIntType() {
        return 95;
    }
}
