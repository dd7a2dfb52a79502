/*
 * setItem rebuilds the whole view on each call. Each TagRow becomes a horizontal line of
 * TextViews, and every tag view shares the single clickListener field. Each view carries its tag
 * object under R.id.tags_tag_object for that listener.
 */
package ru.belrolia.reader4.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import aux.TagClickListener;
import aux.ThemeColors;
import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.victory75.R;

import ru.belrolia.reader4.data.article.TagRow;
import ru.belrolia.reader4.data.article.body.TagsBodyItem;

/**
 * The article's tags, one line per row the item laid out, in the link colour of the saved theme.
 */
public class TagsView extends LinearLayout {

    public TagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public final TagClickListener clickListener = new TagClickListener();

    public void setItem(TagsBodyItem item) {
        // Clearing first keeps repeated binds from stacking old rows.
        removeAllViews();
        // The theme is read from settings on every bind and defaults to 0 when unset.
        int theme = ApiEngineHelper.getSettings().getIntValue("settings_theme", 0);
        for (TagRow row : item.getTagRows()) {
            LinearLayout line = new LinearLayout(getContext());
            for (int i = 0; i < row.getNumberTags(); i++) {
                TextView tag = new TextView(getContext());
                tag.setText(row.getTag(i).getTitle());
                // The padding is in raw pixels, not dp: 24 on the right spaces tags within a line,
                // and 8 at the bottom spaces the lines.
                tag.setPadding(0, 0, 24, 8);
                tag.setTextColor(ThemeColors.getArticleLinkColor(getContext(), theme));
                tag.setTag(R.id.tags_tag_object, row.getTag(i));
                tag.setOnClickListener(clickListener);
                line.addView(tag);
            }
            addView(line);
        }
    }
}
