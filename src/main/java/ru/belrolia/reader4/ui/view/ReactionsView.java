package ru.belrolia.reader4.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import aux.DimensionUtils;
import aux.ReactionSender;
import aux.ReactionUtilsKt;
import aux.ThemeColors;
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem;
import ru.belrolia.reader4.data.reaction.ReactionUnit;

/**
 * The reactions row of an article: per reaction its image (the chosen one's own image), its count and a mark under
 * the chosen one, on the themed background; a tap sends that reaction.
 */
public class ReactionsView extends LinearLayout {

    public ReactionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setData(ReactionsBodyItem item) {
        removeAllViews();
        for (ReactionUnit unit : item.getReactionUnits()) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView image = new ImageView(getContext());
            image.setImageResource(ReactionUtilsKt.getImage(unit));
            cell.addView(image);
            TextView count = new TextView(getContext());
            count.setText(ReactionUtilsKt.getTextNumber(unit));
            count.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.addView(count);
            View chosenMark = new View(getContext());
            ReactionUtilsKt.setupBg(unit, chosenMark);
            cell.addView(chosenMark, new LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(3)));
            cell.setOnClickListener(v -> new ReactionSender(item, unit).start());
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setupScheme(int theme) {
        setBackgroundResource(ThemeColors.getReactionsBgResource(getContext(), theme));
        // Counts and the chosen mark in black on the light background, white on the dark one.
        int color = ThemeColors.getInvertedBlackWhiteColor(getContext(), theme);
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup cell = (ViewGroup) getChildAt(i);
            ((TextView) cell.getChildAt(1)).setTextColor(color);
            cell.getChildAt(2).setBackgroundColor(color);
        }
    }
}
