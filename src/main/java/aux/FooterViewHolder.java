/*
 * Shows the feed's footer row, which is either a tappable label or a progress bar, and starts
 * loading the next page when tapped. bind stores the NextPageItem and, from its in-progress flag,
 * picks which view is shown and whether a click listener is attached. A tap marks the item in
 * progress, shows the progress bar and calls FeedSelection.loadNextPage on a background thread.
 * The progress colour is held in a static field shared by every holder.
 */
package aux;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.NextPageItem;
import ru.belrolia.victory75.R;

public class FooterViewHolder extends BaseViewHolder2 {

    /**
     * Zero means not yet resolved, so the colour is looked up once, from the first holder's
     * context, and reused by all later holders.
     */
    public static int progressColor = 0;
    public NextPageItem currentItem;
    public final ProgressBar progressBar;
    public final TextView loadingText;

    public final View.OnClickListener loadMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The item is flagged in progress before setLoading is called, so setLoading receives
            // false and shows the progress bar. Removing the listener stops repeat taps until bind
            // attaches it again.
            if (currentItem != null) {
                currentItem.setInProgress(true);
                v.setOnClickListener(null);
                setLoading(!currentItem.isInProgress());
                long loadStart = System.currentTimeMillis();
                // The item is copied to a final local so the thread loads the page for the tapped
                // item even if the holder is rebound meanwhile.
                final NextPageItem item = currentItem;
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        FeedSelection.getInstance()
                                .loadNextPage(item.getComplexId(), item.getQueryValue());
                    }
                }.start();
                String log = "loadArticlesData finished in " + (System.currentTimeMillis() - loadStart) + "ms";
            }
        }
    };

    public FooterViewHolder(View itemView) {
        super(itemView);

        progressBar = (ProgressBar) itemView.findViewById(R.id.item_news_footer_loading_progress_bar);
        progressBar.setVisibility(View.GONE);
        if (progressColor == 0)
            progressColor = DrawableLoader.getColor(itemView.getContext(), R.color.feed_progress_bar_color2);
        // Below API 21 the indeterminate drawable is tinted through wrap, setTint and unwrap.
        // Newer versions use a MULTIPLY colour filter instead.
        if (Build.VERSION.SDK_INT < 21) {
            Drawable wrapDrawable = IconTint.wrap(progressBar.getIndeterminateDrawable());
            IconTint.setTint(wrapDrawable, progressColor);
            progressBar.setIndeterminateDrawable(IconTint.unwrap(wrapDrawable));
        } else {
            progressBar.getIndeterminateDrawable().setColorFilter(progressColor, PorterDuff.Mode.MULTIPLY);
        }
        loadingText = (TextView) itemView.findViewById(R.id.item_news_footer_loading_text_view);
        loadingText.setTypeface(FontCache.getInstance().getRegularSmallCell());
        loadingText.setText(loadingText.getContext().getString(R.string.pull_to_refresh_start_loading_label));
    }

    public final void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(itemView.getContext(), theme));

        // Theme 1 selects the black-scheme foreground, and any other value selects the white one.
        // The cast requires itemView to be a FrameLayout.
        Drawable foreground = (theme == 1 ?
                DrawableLoader.loadDrawable(itemView.getContext(), R.drawable.menu_button_special_bg_black_scheme) :
                DrawableLoader.loadDrawable(itemView.getContext(), R.drawable.white_button_special_bg));
        ((FrameLayout) itemView).setForeground(foreground);

        loadingText.setTextColor(ThemeColors.getInvertedBlackWhiteColor(itemView.getContext(), theme));
    }

    public final void setupTypefaceSize() {
        Context context = itemView.getContext();
        // The stored percentage, 100 when unset, scales the news date/time text dimension.
        int fontSizePercent = ApiEngineHelper.dutyHelperToken().getIntValue("settings_font_size", 100);
        float fontSize = TextSizeCalculator.scaleTextSize(
                fontSizePercent,
                context.getResources().getDimension(R.dimen.text_size_news_date_time)
        );
        loadingText.setTextSize(fontSize);
    }

    public void bind(final NextPageItem data, int colorScheme) {
        setLoading(!data.isInProgress());
        // An item already loading gets no listener, so rebinding a footer mid-load cannot start a
        // second request.
        if (!data.isInProgress()) {
            itemView.setOnClickListener(loadMoreClickListener);
        } else {
            itemView.setOnClickListener(null);
        }

        currentItem = data;
        setupScheme();
    }

    // true shows the label, false shows the progress bar
    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            // The size is recomputed each time the label appears, so a changed font setting takes
            // effect.
            setupTypefaceSize();

            // INVISIBLE keeps the bar's layout space while the label shows.
            progressBar.setVisibility(View.INVISIBLE);
            loadingText.setVisibility(View.VISIBLE);
        } else {
            loadingText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
