/*
 * Compound view that inflates the quiz panel layout and manages a single next button, which starts
 * hidden. Callers set the question count with setSize and call setCurrent as questions change,
 * which hides the button and chooses its label. showNextButton reveals it, and setNextOnClick
 * attaches its click handler.
 */
package ru.belrolia.reader4.ui.quiz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import aux.ViewHelper;
import aux.FontCache;

import ru.belrolia.victory75.R;

public class UiQuizCounter extends LinearLayout {

    public Button nextButton;
    /**
     * -1 means the count is unset, so setCurrent only hides the button and leaves its text
     * unchanged.
     */
    public int size = -1;

    public UiQuizCounter(Context context) {
        this(context, null);
    }

    public UiQuizCounter(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.ui_quizpanel, this);

        this.nextButton = (Button)findViewById(R.id.button_quiz_next);
        this.nextButton.setTypeface(FontCache.getInstance().getExtraBold());
        ViewHelper.applyFontSize(nextButton, R.dimen.quiz_button_text_size);

        this.nextButton.setVisibility(View.GONE);
    }

    public void setCurrent(int position) {
        nextButton.setVisibility(View.GONE);

        if(size != -1) {
            // With size 5, position 4 is the last question and gets the results title label, while
            // positions 0 to 3 get the next-answer label.
            if (position == size - 1) {
                nextButton.setText(R.string.quiz_results_tableTitle);
            } else {
                nextButton.setText(R.string.quiz_detail_answer_next_button);
            }
        }
    }

    public void setNextOnClick(OnClickListener listener) {
        this.nextButton.setOnClickListener(listener);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void showNextButton() {
        this.nextButton.setVisibility(VISIBLE);
    }
}
