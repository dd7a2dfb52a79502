/*
 * Binds a promotional banner for one feed into a list row, showing its title and menu background
 * image, with a tap that opens that feed's news tab and a close button. Closing stores a per-feed
 * boolean preference, and the static helpers read it so closed feeds drop out of the pool from
 * which a random banner feed is picked.
 */
package aux;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Random;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.hs.Background;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.event.feed.SelectedNewsTab;
import ru.belrolia.victory75.R;

public class PromoViewHolder extends BaseViewHolder2 {
    public ImageView bannerImage;
    public TextView title;
    public ImageView closeButton;
    public View.OnClickListener clickListener;

    public PromoViewHolder(View v, View.OnClickListener listener) {
        super(v);

        clickListener = listener;
        bannerImage = (ImageView) v.findViewById(R.id.promo_banner_image);
        title = (TextView) v.findViewById(R.id.promo_banner_title);
        closeButton = (ImageView) v.findViewById(R.id.promo_banner_close_btn);
    }

    public static boolean isBannerClosed(String feedId) {
        return ApiEngineHelper.getPreferences().getBooleanValue(closeKey(feedId), false);
    }

    /**
     * The fixed prefix plus the feed id gives each feed its own closed flag.
     */
    public static String closeKey(String feedId) {
        return "PROMO_FEED_BANNER_CLOSE_CLICKED" + feedId;
    }

    public static Feed getRandomPromoFeed() {
        Random r = new Random();
        ArrayList<Feed> allPromotableFeeds = getPromotableFeeds();
        // Returns null when no feed is promotable; otherwise nextInt(size) picks each index with
        // equal chance, e.g. 3 feeds give index 0, 1 or 2.
        return !allPromotableFeeds.isEmpty() ? allPromotableFeeds.get(r.nextInt(allPromotableFeeds.size())) : null;
    }

    @Override
    public void setupScheme() {
        bannerImage.setBackgroundColor(ThemeColors.getLoadingBgColor(itemView.getContext(), theme));
    }

    public void openNewsTab(String feedId) {
        // The tab switch is posted as an event with a 100 ms delay rather than done directly.
        new SelectedNewsTab(feedId).postDelayed(100L);
    }

    public final void bindFeed(String feedId) {
        // An unknown id leaves the views as they were, including listeners from an earlier
        // binding.
        Feed feed = FeedStore.findFeed(feedId);
        if (feed != null) {
            title.setText(feed.getTitle().toUpperCase());
            title.setTypeface(FontCache.getInstance().getExtraBold());
            itemView.setOnClickListener((v) -> {
                openNewsTab(feed.getId());
            });
            closeButton.setOnClickListener((v) -> {
                dismissBanner(feed.getId());
            });

            if (feed.getStyle() != null && feed.getStyle().getMenu() != null) {
                Background bg = feed.getStyle().getMenu().getBackground();
                // The image loads only when a menu background with a non-empty image URL exists;
                // otherwise bannerImage keeps the loading color from setupScheme.
                if (bg != null && !TextUtils.isEmpty(bg.getImage())) {
                    ImageLoader.getInstance().displayImage(bg.getImage(), bannerImage);
                }
            }
        }
    }

    // Remembers that the banner of this feed was closed, then notifies the listener.
    public final void dismissBanner(String feedId) {
        ApiEngineHelper.getPreferences().putBooleanValue(closeKey(feedId), true);
        View.OnClickListener listener = clickListener;
        if (listener != null) {
            listener.onClick(itemView);
        }
    }

    public void bindItem(SimpleArticle item) {
        // The scheme is applied first so the placeholder color is set before any image load
        // starts; the item's id serves as the feed id.
        setupScheme();
        bindFeed(item.getId());
    }

    public static ArrayList<Feed> getPromotableFeeds() {
        ArrayList<Feed> allArticleFeeds = FeedStore.getArticleFeeds();
        ArrayList<Feed> promotableFeeds = new ArrayList<Feed>();
        for (Feed feed : allArticleFeeds) {
            // Preferences are read on every call, so a feed dismissed through dismissBanner is
            // left out of the next pick.
            if (feed.isIsPromotable() && !PromoViewHolder.isBannerClosed(feed.getId())) {
                promotableFeeds.add(feed);
            }
        }
        return promotableFeeds;
    }
}
