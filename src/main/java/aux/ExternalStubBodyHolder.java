/*
 * Renders an external stub inside an article body as an italic description and a button that opens
 * the stub's URL. bind stores the item, then reapplies theme colors and the user-scaled text size.
 */
package aux;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.body.ExternalStubBodyItem;
import ru.belrolia.victory75.R;

public class ExternalStubBodyHolder extends ArticleBodyViewHolder {

    public final TextView descriptionTextView;
    public final Button actionButton;

    /**
     * Read by the click listener at click time, so the button follows whichever item was bound
     * most recently.
     */
    public ExternalStubBodyItem bodyItem;

    public final float bodyTextSize;

    public ExternalStubBodyHolder(View view) {
        super(view);
        descriptionTextView = (TextView) itemView.findViewById(R.id.external_stub_description_text_view);
        descriptionTextView.setTypeface(FontCache.getInstance().getItalic());

        actionButton = (Button) itemView.findViewById(R.id.external_stub_button_view);
        actionButton.setOnClickListener(view1 -> {
            // Before the first bind there is no item, so a click does nothing.
            if (bodyItem == null) {
                return;
            }
            if (TextUtils.isEmpty(bodyItem.getUrl())) {
                return;
            }
            ShareUtils.openUrl(view1.getContext(), bodyItem.getUrl());
        });
        // Base size in pixels from getDimension, scaled later by the font-size setting.
        bodyTextSize = itemView.getResources().getDimension(R.dimen.linked_article_text_size_body);
    }

    @Override
    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(itemView.getContext(), mTheme));
        descriptionTextView.setTextColor(ThemeColors.getArticleLinkedTextColor(itemView.getContext(), mTheme));
    }

    public final void setupTypefaceSize() {
        // Uses the stored font-size setting, or 100 when none is stored.
        float size = TextSizeCalculator.scaleTextSize(ApiEngineHelper.getSettings().getIntValue("settings_font_size", 100), bodyTextSize);
        descriptionTextView.setTextSize(size);
    }

    public void bind(ExternalStubBodyItem bodyItem) {
        this.bodyItem = bodyItem;

        setupScheme();
        setupTypefaceSize();
    }
}
