/*
 * Binds a block-title row in an article body. When the item is already filled, it shows the title.
 * Otherwise it hides the row and either replays a fresh cached recommendation result or starts a
 * background recommendation request. The loaded flag is tied to the current article id, so
 * rebinding the same article does not request again. Each bind ends by reapplying the theme
 * colors.
 */
package aux;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import ru.belrolia.reader4.data.article.body.RelapTitleItem;
import ru.belrolia.reader4.relap.RelapWrap;
import ru.belrolia.reader4.relap.ThreadRecommendationIncome;
import ru.belrolia.reader4.relap.listener.RecommendationRequestListenerImpl;
import ru.belrolia.reader4.relap.model.RecommendationCallback;
import ru.belrolia.reader4.relap.model.RecommendationResponse;
import ru.belrolia.reader4.relap.model.RelapCacheItem;
import ru.belrolia.victory75.R;

public class BlockTitleAltBodyHolder extends ArticleBodyViewHolder {
    public final static String TAG = "em0";
    public final TextView titleTextView;

    public RelapTitleItem currentItem;
    public RecommendationRequestListenerImpl requestListener;
    public final View bottomLineView;
    public final View groupView;

    public BlockTitleAltBodyHolder(View view) {
        super(view);
        titleTextView = (TextView) view.findViewById(R.id.item_body_block_title_text_view);
        titleTextView.setTypeface(FontCache.getInstance().getExtraBold());
        bottomLineView = view.findViewById(R.id.item_body_block_title_bottom_line_view);
        groupView = view.findViewById(R.id.item_body_block_title_group_view);
        requestListener = new RecommendationRequestListenerImpl(TAG, BlockTitleAltBodyHolder.this);
    }

    @Override
    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(itemView.getContext(), mTheme));
        titleTextView.setTextColor(ThemeColors.getArticleLinkedTextColor(itemView.getContext(), mTheme));
        bottomLineView.setBackgroundColor(ThemeColors.getArticleTitleBottomLineBgColor(itemView.getContext(), mTheme));
    }

    // Set once recommendations for the current article are shown, cached or being requested.
    public boolean loaded = false;

    public void setItem(RelapTitleItem item) {
        // Items without an article id or URL are ignored, which leaves the previous item and the
        // loaded flag unchanged.
        if (TextUtils.isEmpty(item.getArticleId()) || TextUtils.isEmpty(item.getUrl())) {
            return;
        }

        // Only a change of article resets loaded, and the ids are compared case-insensitively, so
        // "A1" followed by "a1" counts as the same article.
        if (currentItem == null || !item.getArticleId().equalsIgnoreCase(currentItem.getArticleId())) {
            loaded = false;
        }
        currentItem = item;

        // The title is cleared before branching so the previous title does not stay on screen
        // while this item is unfilled.
        titleTextView.setText("");
        if (currentItem.isFilled()) {
            loaded = true;
            titleTextView.setText(item.getTitle());
            groupView.setVisibility(View.VISIBLE);
        } else {
            groupView.setVisibility(View.GONE);
            RelapCacheItem relapCacheItem = RelapWrap.getRelapCacheItem(currentItem.getArticleId());
            // A missing or deprecated cache entry leaves loaded false, so a network request
            // follows below.
            if (relapCacheItem == null || relapCacheItem.isDeprecated()) {
                loaded = false;
            } else {
                // A fresh cache entry is handed to ThreadRecommendationIncome instead of
                // requesting again.
                ThreadRecommendationIncome.send(relapCacheItem);
                loaded = true;
            }
        }
        if (!loaded) {
            // The flag is set before the thread starts, so another bind of the same article during
            // the request starts no second one.
            loaded = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The thread reads currentItem when it runs, not when it was created.
                    requestListener.setUrl(currentItem.getUrl());
                    RecommendationCallback<RecommendationResponse> recommendationCallback = new RecommendationCallback<>(currentItem);
                    RelapWrap.getRecomendationsAsynch(currentItem.getUrl(), recommendationCallback);

                }
            }).start();
        }
        // Colors are reapplied on every accepted bind, whichever branch ran.
        setupScheme();
    }
}
