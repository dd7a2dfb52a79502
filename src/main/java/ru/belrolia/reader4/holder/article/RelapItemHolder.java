/*
 * Binds one recommended-article row. onBind keeps the item in a field that the click listener, set
 * once in the constructor, reads at tap time, so a recycled holder opens its latest bound item.
 * setupScheme then colours the row from the holder's ctx and mTheme.
 */
package ru.belrolia.reader4.holder.article;

import android.view.View;
import android.widget.TextView;

import aux.ArticleBodyViewHolder;
import aux.ShareUtils;
import aux.ThemeColors;
import ru.belrolia.reader4.data.article.body.BaseSimilarRelapItem;
import ru.belrolia.victory75.R;

/** A similar article recommended under the body: its title; a tap opens its link. */
public class RelapItemHolder extends ArticleBodyViewHolder {

    public final TextView titleView;
    public BaseSimilarRelapItem item;

    public RelapItemHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.item_body_relap_title_text_view);
        itemView.setOnClickListener(v -> {
            // A tap before the first bind, or on an item with no similar article, does nothing.
            if (item != null && item.getSimilarArticle() != null) {
                ShareUtils.openUrl(v.getContext(), item.getSimilarArticle().getSimilarUrl());
            }
        });
    }

    @Override
    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(ctx, mTheme));
        titleView.setTextColor(ThemeColors.getArticleTextColor(ctx, mTheme));
    }

    public void onBind(BaseSimilarRelapItem item) {
        this.item = item;
        // With no similar article, the title is set to empty, so the previous row's text does not
        // remain.
        titleView.setText(item.getSimilarArticle() == null ? null : item.getSimilarArticle().getTitle());
        setupScheme();
    }
}
