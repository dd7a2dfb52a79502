/*
 * Tracks one player's progress through a quiz and can be restored from a Parcel. nextQuestion
 * moves from START to the first QUESTION. selectAnswer then turns QUESTION into CORRECT_ANSWER or
 * WRONG_ANSWER, and nextQuestion moves on to the next QUESTION, or after the last question to
 * RESULT with questionIndex set to -1. answerIndices has one slot per question and stays -1 until
 * that question is first answered.
 */
package ru.belrolia.reader4.ui.quiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import ru.belrolia.reader4.data.article.AnswerItem;
import ru.belrolia.reader4.data.article.Quiz;
import ru.belrolia.reader4.data.article.QuizQuestionItem;

public class QuizState implements Parcelable {
    public int questionIndex = -1;

	public int selectedAnswerIndex = -1;

	/**
	 * Holds one entry per question, filled with -1 by the quiz constructor, and stores the index
	 * of the first answer chosen for each question.
	 */
	public final ArrayList<Integer> answerIndices;

	public String quizId;

	public Quiz quiz;

    public boolean lastAnswerRight;

	public Stage stage = Stage.QUESTION;

	public static enum Stage {
		QUESTION, WRONG_ANSWER, CORRECT_ANSWER, RESULT, START;
		
		public boolean isAnswer() {
			return this == CORRECT_ANSWER || this == WRONG_ANSWER;
		}
	};
	
	public QuizState(Quiz quiz) {
		this.quizId = quiz.getId();
		this.quiz = quiz;
		this.stage = Stage.START;
        this.questionIndex = 0;
		answerIndices = new ArrayList<>();
		for (int i = 0; i < this.quiz.getQuestions().size(); i++) {
			answerIndices.add(-1);
		}
	}


    /**
     * Returns null in RESULT, because questionIndex is -1 there; in any other stage the index must
     * point at an existing question.
     */
    public QuizQuestionItem getCurrentQuestion() {
        return stage != Stage.RESULT ? getQuestions().get(questionIndex) : null;
    }

    public void nextQuestion() {
        switch (stage) {
            case START:
                // Setting the index to -1 from START lets the shared increment below land on
                // question 0; with 3 questions the index goes 0, 1, 2, then the stage becomes
                // RESULT.
                questionIndex = -1;
                // falls through
            case CORRECT_ANSWER:
            case WRONG_ANSWER:
                if (questionIndex < getQuestions().size() - 1) {
                    questionIndex++;
                    stage = Stage.QUESTION;
                    selectedAnswerIndex = -1;
                } else {
                    questionIndex = -1;
                    stage = Stage.RESULT;
                    selectedAnswerIndex = -1;
                }
                break;
        }
    }

    /**
     * Sets the stage back to QUESTION at index 0, but leaves answerIndices and selectedAnswerIndex
     * as they are.
     */
    public void reset() {
        stage = Stage.QUESTION;
        questionIndex = 0;
    }

	public int getQuestionIndex() {
		return questionIndex;
	}

    /**
     * Valid only after selectAnswer has set selectedAnswerIndex in the current question; while it
     * is -1 the list lookup fails.
     */
    public AnswerItem getSelectedAnswer() {
        return getCurrentQuestion().getAnswers().get(selectedAnswerIndex);
    }

	public Quiz getQuiz() {
		return quiz;
	}

	public ArrayList<QuizQuestionItem> getQuestions() {
		return quiz.getQuestions();
	}

	public Stage getStage() {
		return stage;
	}

	public List<Integer> getAnswerIndices() {
		return answerIndices;
	}

	/**
	 * Calls are ignored unless the stage is QUESTION, so a second tap on an answer screen changes
	 * nothing.
	 */
	public void selectAnswer(int which) {
		switch (stage) {
		case QUESTION:
            boolean isRight = getCurrentQuestion().getAnswers().get(which).isRight();
			stage = isRight
					 ? Stage.CORRECT_ANSWER : Stage.WRONG_ANSWER;
            lastAnswerRight = isRight;
            selectedAnswerIndex = which;
			// only the first answer given to a question is recorded
			if (answerIndices.get(questionIndex) == -1) {
				answerIndices.set(questionIndex, which);
			}
			break;
		}
	}

	public static final Parcelable.Creator<QuizState> CREATOR = new Parcelable.Creator<QuizState>() {
		@Override
		public QuizState createFromParcel(Parcel source) {
			return new QuizState(source);
		}

		@Override
		public QuizState[] newArray(int size) {
			return new QuizState[size];
		}
	};

	/**
	 * Reads the fields in exactly the order writeToParcel writes them; changing one order without
	 * the other breaks restoring.
	 */
	public QuizState(Parcel in) {
        answerIndices = new ArrayList<>();
		in.readList(answerIndices, Integer.class.getClassLoader());
		quizId = in.readString();
		quiz = (Quiz) in.readSerializable();
		questionIndex = in.readInt();
		selectedAnswerIndex = in.readInt();
        lastAnswerRight = in.readByte() != 0;

		int tmpStage = in.readInt();
		// A value of -1 stands for a null stage; any other value is an ordinal into
		// Stage.values(), so reordering the enum changes which stage is restored.
		stage = tmpStage == -1 ? null : Stage.values()[tmpStage];
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(answerIndices);
		dest.writeString(quizId);
		dest.writeSerializable(quiz);
		dest.writeInt(questionIndex);
		dest.writeInt(selectedAnswerIndex);
        dest.writeByte((byte) (lastAnswerRight ? 1 : 0));
		dest.writeInt(stage == null ? -1 : stage.ordinal());
	}
}
