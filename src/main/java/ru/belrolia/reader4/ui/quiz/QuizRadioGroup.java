/*
 * Holds quiz answers as buttons built in code, each tagged with its answer index so that one
 * shared click listener can tell which answer was pressed. The listener is stored so that buttons
 * added later also get it. setOnButtonClickListener also applies it to every child already
 * present, so the listener can be set before or after buttons are added.
 */
package ru.belrolia.reader4.ui.quiz;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import aux.ViewHelper;
import aux.FontCache;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.victory75.R;

public class QuizRadioGroup extends RadioGroup {

    public View.OnClickListener clickListener;

    public QuizRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext());

    }

    public void setOnButtonClickListener(OnClickListener listener) {
        clickListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(clickListener);
        }
    }

    public void addAnswerButton(CharSequence text, int i) {
        Button button = new Button(getContext());
        button.setTypeface(FontCache.getInstance().getBold());
        button.setText(text);
        // The index is stored as the view tag, boxed as an Integer, so a listener can read back
        // which answer the clicked button stands for.
        button.setTag(i);
        button.setAllCaps(false);
        button.setTextColor(Color.BLACK);
        button.setBackground(ViewHelper.getDrawable(R.drawable.button_bg_answer_variant_quiz));
        button.setOnClickListener(clickListener);
        ViewHelper.applyFontSize(button, R.dimen.quiz_answer_text_size);

        LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        int leftMargin = 0;
        // Side margins come from a dimension resource only when ViewHelper.isDisabled() is true
        // and stay 0 otherwise; the top margin always comes from a resource and the bottom margin
        // is a fixed 4 pixels.
        if (ViewHelper.isDisabled()) {
            leftMargin = ReaderApp.getInstance().getResources().getDimensionPixelSize(R.dimen.quiz_answer_button_left_tablet_margin);
            layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.setMargins(leftMargin, ReaderApp.getInstance().getResources().getDimensionPixelSize(R.dimen.quiz_answer_button_top_margin), leftMargin, 4);
        addView(button, layoutParams);
    }

}
