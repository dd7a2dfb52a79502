/*
 * Shows a feed block's title in bold. bindItem sets the text and applies the theme's news
 * background and linked-text color on every bind, so a recycled row follows the current theme.
 */
package aux;

import android.view.View;
import android.widget.TextView;

import ru.belrolia.reader4.data.article.NewsBlockTitleItem;
import ru.belrolia.victory75.R;

/**
 * The heading row of a feed block.
 */
public class NewsBlockTitleHolder extends BaseViewHolder2 {
    public final TextView titleText;

    public NewsBlockTitleHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.item_body_block_title_text_view);
        // The bold face is set once here, because binding only changes the text and colors.
        titleText.setTypeface(FontCache.getInstance().getBold());
    }

    public void bindItem(NewsBlockTitleItem item) {
        titleText.setText(item.getTitle());
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(itemView.getContext(), theme));
        titleText.setTextColor(ThemeColors.getArticleLinkedTextColor(itemView.getContext(), theme));
    }
}
