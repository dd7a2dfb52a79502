package aux;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.victory75.R;

public class CommentedViewedViewHolder extends BaseViewHolder2 {

    public static Bitmap viewIconBitmap;
    public static Bitmap commentIconBitmap;

    public final TextView numberText;
    public final TextView titleText;

    public final ViewGroup infoLayout;
    public final View delimiter;
    public final ImageView icon;
    public final View openedMark;

    public boolean opened;

    public CommentedViewedViewHolder(View itemView, int scheme) {
        super(itemView);

        this.numberText = (TextView) itemView.findViewById(R.id.item_news_most_commented_viewed_number_text_view);
        this.numberText.setTypeface(FontCache.getInstance().getBold());
        this.titleText = (TextView) itemView.findViewById(R.id.item_news_most_commented_viewed_title_text_view);
        this.titleText.setTypeface(FontCache.getInstance().getSemiBold());
        this.delimiter = itemView.findViewById(R.id.item_news_most_commented_viewed_delimiter);
        this.icon = (ImageView) itemView.findViewById(R.id.item_news_most_commented_viewed_icon_image_view);
        this.infoLayout = (ViewGroup) itemView.findViewById(R.id.item_news_most_commented_viewed_info_layout);
        this.openedMark = itemView.findViewById(R.id.item_news_opened_article_image_view);

        // Tablets get 24dp side margins. The cast requires infoLayout to sit inside a LinearLayout,
        // and setting the params back makes the change take effect.
        if (!ScreenUtils.isPhone()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) infoLayout.getLayoutParams();
            params.leftMargin = params.rightMargin = ScreenUtils.dpToPxTruncated(24);
            infoLayout.setLayoutParams(params);
        }

        itemView.setOnClickListener(clickListener);
    }

    public final void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(itemView.getContext(), theme));
        delimiter.setBackgroundColor(ThemeColors.getSettingsDelimiterColor(itemView.getContext(), theme));

        Drawable foreground;
        // Only scheme 1 gets the dark foreground, and any other value falls back to white. The
        // item view must be a FrameLayout for the cast below.
        if (theme == 1) {
            foreground = DrawableLoader.getDrawable(itemView.getContext(), R.drawable.menu_button_special_bg_black_scheme);
        } else {
            foreground = DrawableLoader.getDrawable(itemView.getContext(), R.drawable.white_button_special_bg);
        }
        ((FrameLayout) itemView).setForeground(foreground);

        titleText.setTextColor(ThemeColors.getInvertedBlackWhiteColor(itemView.getContext(), theme));
        numberText.setTextColor(ThemeColors.getValueTextColor(itemView.getContext(), theme));
    }

    public final void setupTypefaceSize() {
        final Context context = itemView.getContext();
        // 100 is used when the font size preference was never set.
        final int fontSize = ApiEngineHelper.getPreferences().getIntValue("settings_font_size", 100);
        // The phone check wins over the large-screen check, so a phone with a large screen uses the
        // phone dimensions.
        float titleSize = ScreenUtils.isPhone() ? TextSizeCalculator.scaleTextSize(fontSize, context.getResources().getDimension(R.dimen.text_size_news_title))
                : ScreenUtils.isLargeScreen() ? TextSizeCalculator.scaleTextSize(fontSize, context.getResources().getDimension(R.dimen.text_size_news_title_big_tablet))
                : TextSizeCalculator.scaleTextSize(fontSize, context.getResources().getDimension(R.dimen.text_size_news_title_tablet));
        float counterSize = ScreenUtils.isPhone() ? TextSizeCalculator.scaleTextSize(fontSize, context.getResources().getDimension(R.dimen.text_size_news_date_time))
                : ScreenUtils.isLargeScreen() ? TextSizeCalculator.scaleTextSize(fontSize, context.getResources().getDimension(R.dimen.text_size_news_title_tablet))
                : TextSizeCalculator.scaleTextSize(fontSize, context.getResources().getDimension(R.dimen.text_size_news_title_right_column_tablet));

        titleText.setTextSize(titleSize);
        numberText.setTextSize(counterSize);
    }

    public void bind(final ArticleShort article, int scheme, boolean isCommentedArticlesType) {
        this.article = article;

        if (isCommentedArticlesType) {
            numberText.setText(String.valueOf(article.getComments()));
            // Both icon bitmaps are static, so all holders share one decoded copy. It is decoded
            // again only when missing or recycled, because a recycled bitmap cannot be drawn.
            if (commentIconBitmap == null || commentIconBitmap.isRecycled()) {
                commentIconBitmap = BitmapFactory.decodeResource(numberText.getContext().getResources(), R.drawable.comment_cell_icon);
            }
            icon.setImageBitmap(commentIconBitmap);
        } else {
            numberText.setText(String.valueOf(article.getViews()));
            if (viewIconBitmap == null || viewIconBitmap.isRecycled()) {
                viewIconBitmap = BitmapFactory.decodeResource(numberText.getContext().getResources(), R.drawable.view_cell_icon);
            }
            icon.setImageBitmap(viewIconBitmap);
        }

        // The mark is shown only when the setting is on and the article has a non-empty id. A null
        // or empty id always hides it.
        if (ApiEngineHelper.getPreferences().getBooleanValue("settings_unread_allowed", false) && !TextUtils.isEmpty(article.getId())) {
            opened = ApiEngineHelper.getPreferences().isOpenedArticle(itemView.getContext(), article.getId());
            // The mark is shown only for articles that have not been opened yet
            if (opened)
                openedMark.setVisibility(View.INVISIBLE);
            else
                openedMark.setVisibility(View.VISIBLE);
        } else {
            openedMark.setVisibility(View.INVISIBLE);
        }

        titleText.setText(article.getTitle());

        // Reapplied on every bind because a reused holder may still carry the colours and sizes of
        // an earlier scheme or font setting.
        setupScheme();
        setupTypefaceSize();
        // Cleared only after text, theme and sizes have all been applied to this holder.
        needsRebind = false;
    }

}
