/*
 * Fills a search-result row with an article's date, title and announcement, and routes clicks on
 * the row to the hosting context. The title and announcement are cut at runs of non-breaking
 * spaces, and the pieces are colored in alternating theme colors. bind always refreshes the date.
 * It rebuilds the rest only for a different article or when needsRebind is set, then reapplies
 * theme colors and font sizes and clears the flag. The click handler reads the article field when
 * the click happens, so it always acts on the most recently bound article.
 */
package aux;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.body.LinkedArticleItem;
import ru.belrolia.victory75.R;

public class NewsSearchViewHolder extends BaseViewHolder2 {

    public final TextView dateTimeView;
    public final TextView titleView;
    public final TextView announceView;
    public final View delimiterView;

    /**
     * Child views and typefaces are set up once here, while colors and sizes are applied in bind.
     */
    public NewsSearchViewHolder(View view, int scheme) {
        super(view);

        dateTimeView = view.findViewById(R.id.item_news_search_date_time_text_view);
        titleView = view.findViewById(R.id.item_news_search_title_text_view);
        announceView = view.findViewById(R.id.item_news_search_announce_text_view);
        delimiterView = view.findViewById(R.id.item_news_search_delimiter);

        titleView.setTypeface(FontCache.getInstance().getItalic());
        dateTimeView.setTypeface(FontCache.getInstance().getBold());
        announceView.setTypeface(FontCache.getInstance().getSemiBold());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleShort article = NewsSearchViewHolder.this.article;
                // A click before the first bind does nothing.
                if (article == null) {
                    return;
                }
                LinkedArticleItem articleItem = new LinkedArticleItem(article);
                ((LinkedItemCallback) view.getContext()).onLinkedItem(articleItem);
            }
        });
    }

    /**
     * Theme 1 selects the black-scheme foreground drawable, and any other theme value selects the
     * white one.
     */
    public final void setupScheme() {
        final View view = itemView;
        view.setBackgroundColor(ThemeColors.getNewsBgColor(view.getContext(), theme));
        delimiterView.setBackgroundColor(ThemeColors.getSettingsDelimiterColor(itemView.getContext(), theme));
        Drawable dr = theme == 1 ?
                ContextCompat.getDrawable(itemView.getContext(), R.drawable.menu_button_special_bg_black_scheme) :
                ContextCompat.getDrawable(itemView.getContext(), R.drawable.white_button_special_bg);
        ((FrameLayout) view).setForeground(dr);
        titleView.setTextColor(ThemeColors.getInvertedBlackWhiteColor(itemView.getContext(), theme));
        announceView.setTextColor(ThemeColors.getInvertedBlackWhiteColor(itemView.getContext(), theme));
        dateTimeView.setTextColor(ThemeColors.getValueTextColor(itemView.getContext(), theme));
    }
    
    public final void setupTypefaceSize(){
        final Context context = itemView.getContext();
        // The percentage defaults to 100 when the preference is unset, and each dimension resource
        // is scaled by it.
        final int fontPercent = ApiEngineHelper.getPreferences().getIntValue("settings_font_size", 100);

        final float textSizeTitle = TextSizeCalculator.scaleTextSize(fontPercent, context.getResources().getDimension(R.dimen.text_size_news_title));
        final float textSizeAnnounce = TextSizeCalculator.scaleTextSize(fontPercent, context.getResources().getDimension(R.dimen.text_size_news_announce));
        final float textSizeDate = TextSizeCalculator.scaleTextSize(fontPercent, context.getResources().getDimension(R.dimen.text_size_news_date_time));
        
        titleView.setTextSize(textSizeTitle);
        announceView.setTextSize(textSizeAnnounce);
        dateTimeView.setTextSize(textSizeDate);        
    }

    public void bind(ArticleShort article, int position) {
        // publishedAt is in seconds and is converted to milliseconds, so 90 becomes 90000. This
        // runs before the early return, so the date is refreshed on every bind.
        dateTimeView.setText(TimeFormatter.getInstance().formatDate(article.getPublishedAt() * 1000));
        // Rebinding an equal article skips the costly span rebuild unless needsRebind asks for it.
        if (article.equals(this.article) && !needsRebind) {
            return;
        }
        // The article is stored before the spans are built, so the next equal article takes the
        // early return.
        this.article = article;
        // Parts separated by non-breaking spaces are colored alternately
        String[] split = article.getTitle().split("[\\xA0]+");
        // split never returns null. It gives length zero only when the text is made up entirely of
        // non-breaking spaces, since an empty title yields one empty piece.
        if (split == null || split.length == 0) {
            titleView.setVisibility(View.GONE);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            int color1 = ThemeColors.getArticleTextColor(itemView.getContext(), theme);
            int color2 = ThemeColors.getValueTextColor(itemView.getContext(), theme);
            for (int i = 0; i < split.length; i++) {
                SpannableString str = new SpannableString(split[i]);
                int color = i % 2 == 0 ? color1 : color2;
                str.setSpan(new ForegroundColorSpan(color), 0, str.length(), 0);
                builder.append(str);
            }
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(builder, TextView.BufferType.SPANNABLE);
        }
        // TextUtils.isEmpty treats both null and "" as empty, which hides the view before split
        // could be called on null.
        if (TextUtils.isEmpty(article.getAnnounce())) {
            announceView.setVisibility(View.GONE);
        } else {
            split = article.getAnnounce().split("[\\xA0]+");
            if (split == null || split.length == 0) {
                announceView.setVisibility(View.GONE);
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                int color1 = ThemeColors.getArticleTextColor(itemView.getContext(), theme);
                int color2 = ThemeColors.getValueTextColor(itemView.getContext(), theme);
                for (int i = 0; i < split.length; i++) {
                    SpannableString str = new SpannableString(split[i]);
                    int color = i % 2 == 0 ? color1 : color2;
                    str.setSpan(new ForegroundColorSpan(color), 0, str.length(), 0);
                    builder.append(str);
                }
                announceView.setVisibility(View.VISIBLE);
                announceView.setText(builder, TextView.BufferType.SPANNABLE);
            }
        }

        // Colors and sizes are reapplied only on this full-rebind path, not when the early return
        // is taken.
        setupScheme();
        setupTypefaceSize();   
        needsRebind = false;
    }
    
}
