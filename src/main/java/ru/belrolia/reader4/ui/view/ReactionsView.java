package ru.belrolia.reader4.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import aux.ReactionSender;
import aux.ReactionUtilsKt;
import aux.ThemeColors;
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem;
import ru.belrolia.reader4.data.reaction.ReactionUnit;

/**
 * The reactions row of an article: one label per reaction with its count, on the themed background; a tap sends
 * that reaction.
 */
public class ReactionsView extends LinearLayout {

    public ReactionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setData(ReactionsBodyItem item) {
        removeAllViews();
        for (ReactionUnit unit : item.getReactionUnits()) {
            TextView label = new TextView(getContext());
            label.setText(ReactionUtilsKt.getRequestType(unit) + " " + ReactionUtilsKt.getTextNumber(unit));
            label.setSelected(unit.isOn());
            label.setOnClickListener(v -> new ReactionSender(item, unit).start());
            addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setupScheme(int theme) {
        setBackgroundResource(ThemeColors.getReactionsBgResource(getContext(), theme));
    }
}
