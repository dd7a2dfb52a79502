/*
 * Shows an article's headline as the first list item, with a bold title whose size follows the
 * user's font setting and whose colours come from the inherited theme value. setBodyItem stores
 * the item and sets the title text, then reapplies size and colours and requests a redraw, so the
 * theme must be set before binding.
 */
package aux;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.body.BaseBodyItem;
import ru.belrolia.reader4.data.article.body.HeadlineBodyItem;
import ru.belrolia.victory75.R;

/**
 * First View Holder for ArticleRV
 */

public class FirstItemArticleTitleHolder extends ArticleBodyViewHolder {

    public final TextView titleTextView;
    public final View rootView;

    public FirstItemArticleTitleHolder (View itemView) {

        super(itemView);

        titleTextView = (TextView) itemView.findViewById(R.id.first_item_article_title_value_text_view);
        titleTextView.setTypeface(FontCache.getInstance().getBold());
        rootView = itemView.findViewById(R.id.first_item_article_title_root_view);

    }

    @Override
    public void setupScheme() {
        rootView.setBackgroundColor(ThemeColors.getArticleTitleNoImageBgColor(itemView.getContext(), mTheme));
        titleTextView.setTextColor(ThemeColors.getArticleTitleWithoutImageColor(itemView.getContext(), mTheme));
    }

    public final void setupTypefaceSize() {

        final Context context = itemView.getContext();
        // Percentage scale from user settings, defaulting to 100 when the setting is absent.
        final int userPercent = ApiEngineHelper.getSettings().getIntValue("settings_font_size", 100);
        final float rawFontSize = context.getResources().getDimension(R.dimen.text_size_article_title);
        final float fsm = TextSizeCalculator.scaleTextSize(userPercent, rawFontSize);
        titleTextView.setTextSize(fsm);

    }

    public void setBodyItem(BaseBodyItem pBodyItem) {

        mCurrentBodyItem = pBodyItem;

        // Any item that is not a headline gets empty text, so no earlier title stays visible.
        String title = "";

        if (mCurrentBodyItem instanceof HeadlineBodyItem) {
            title = ((HeadlineBodyItem) mCurrentBodyItem).getTitle();
        }

        titleTextView.setText(title);
        // Size and colours are reapplied on every bind, so changed settings or theme take effect.
        setupTypefaceSize();
        setupScheme();

        itemView.postInvalidate();

    }

}
