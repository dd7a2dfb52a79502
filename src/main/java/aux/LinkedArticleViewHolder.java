/*
 * Binds a linked-article item into a list row. The row shows the item's HTML title, an optional
 * "read also" label and an optional top spacer, then takes theme colors and a text size scaled by
 * the user's font setting. Tapping the row passes the bound item to the hosting context, which
 * must implement LinkedItemCallback. bind stores the item first, then reapplies colors and sizes.
 */
package aux;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.body.LinkedArticleItem;
import ru.belrolia.victory75.R;

public class LinkedArticleViewHolder extends ArticleBodyViewHolder {

    public LinkedArticleItem linkedItem = null;

    public final TextView readAlsoTextView;
    public final TextView bodyTextView;

    public final ViewGroup backgroundLayout;
    public final View topMarginView;

    /**
     * Replaced with the scaled size each time setupTypefaceSize runs.
     */
    public float readAlsoTextSize = 1.1754944e-38F;
    public float bodyTextSize = 1.1754944e-38F;

    public final float readAlsoDimen;
    public final float bodyDimen;

    public LinkedArticleViewHolder(View itemView) {
        super(itemView);
        bodyTextView = (TextView) itemView.findViewById(R.id.linked_view_text_view);
        bodyTextView.setTypeface(FontCache.getInstance().getItalic());
        readAlsoTextView = (TextView) itemView.findViewById(R.id.linked_view_read_also_text_view);
        readAlsoTextView.setTypeface(FontCache.getInstance().getBold());

        backgroundLayout = (ViewGroup) itemView.findViewById(R.id.linked_view_background_layout);
        topMarginView = itemView.findViewById(R.id.linked_view_top_margin_text_view);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A click before the first bind has no item and is ignored.
                if (linkedItem == null)
                    return;

                // The cast throws ClassCastException if the view's context does not implement
                // LinkedItemCallback.
                LinkedItemCallback linkedItemCallback = (LinkedItemCallback) LinkedArticleViewHolder.this.itemView.getContext();
                linkedItemCallback.onLinkedItem(linkedItem);
            }
        });

        // Base dimensions are read once here, so each rebind only rescales them and does no
        // resource lookups.
        final Resources resources = itemView.getResources();
        readAlsoDimen = resources.getDimension(R.dimen.linked_article_text_size_read_also);
        bodyDimen = resources.getDimension(R.dimen.linked_article_text_size_body);
    }

    @Override
    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(itemView.getContext(), mTheme));
        bodyTextView.setTextColor(ThemeColors.getArticleLinkedTextColor(itemView.getContext(), mTheme));
        backgroundLayout.setBackgroundColor(ThemeColors.getArticleLinkedBgColor(itemView.getContext(), mTheme));
    }

    public final void setupTypefaceSize() {

        // The font-size setting defaults to 100 when unset. TextSizeCalculator scales both base
        // dimensions by it.
        int px = ApiEngineHelper.getSettings().getIntValue("settings_font_size", 100);

        readAlsoTextSize = TextSizeCalculator.scaleTextSize(px, readAlsoDimen);
        bodyTextSize = TextSizeCalculator.scaleTextSize(px, bodyDimen);

        readAlsoTextView.setTextSize(readAlsoTextSize);
        bodyTextView.setTextSize(bodyTextSize);

    }

    public void bind(LinkedArticleItem item) {

        linkedItem = item;

        bodyTextView.setText(HtmlCompat.fromHtml(item.getLinkedArticleTitle(), HtmlCompat.FROM_HTML_MODE_LEGACY));

        if (item.isShowReadAlso())
            readAlsoTextView.setVisibility(View.VISIBLE);
        else
            readAlsoTextView.setVisibility(View.GONE);

        if (item.isShowTopMargin())
            topMarginView.setVisibility(View.VISIBLE);
        else
            topMarginView.setVisibility(View.GONE);

        // Colors and sizes are reapplied on every bind, so a reused holder picks up the current
        // mTheme and font-size setting.
        setupScheme();
        setupTypefaceSize();
    }
}
