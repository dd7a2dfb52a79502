/*
 * Holder that shows a block title with a line under it, taking its text from a TitleItem and its
 * colors from the theme.
 */
package aux;

import android.view.View;
import android.widget.TextView;

import ru.belrolia.reader4.data.article.body.TitleItem;
import ru.belrolia.victory75.R;

public class BlockTitleBodyHolder extends ArticleBodyViewHolder {
    public final TextView titleText;
    public final View bottomLine;

    /**
     * Looks up both views once and sets the extra-bold font here, so later binds only change the
     * text and the colors.
     */
    public BlockTitleBodyHolder(View itemView) {
        super(itemView);

        titleText = (TextView)itemView.findViewById(R.id.item_body_block_title_text_view);
        titleText.setTypeface(FontCache.getInstance().getExtraBold());
        bottomLine = itemView.findViewById(R.id.item_body_block_title_bottom_line_view);
    }

    @Override
    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(itemView.getContext(), mTheme));
        titleText.setTextColor(ThemeColors.getArticleLinkedTextColor(itemView.getContext(), mTheme));
        bottomLine.setBackgroundColor(ThemeColors.getArticleTitleBottomLineBgColor(itemView
                .getContext(), mTheme));
    }

    /**
     * Recolors after setting the text, so a reused holder picks up the current mTheme on each
     * bind.
     */
    public void setTitle(final TitleItem item) {
        titleText.setText(item.getTitle());
        setupScheme();
    }
}
