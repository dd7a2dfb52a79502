package aux;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.ArticleShortBundle;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.ui.view.ScaledImageView;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;
import ru.belrolia.victory75.R;

public class TabletMainNewsViewHolder extends BaseViewHolder2 {

    public static int[] rightGroupViewIds = new int[]{R.id.item_tablet_main_first_news_right_group_view1,
            R.id.item_tablet_main_first_news_right_group_view2,
            R.id.item_tablet_main_first_news_right_group_view3,
            R.id.item_tablet_main_first_news_right_group_view4,
            R.id.item_tablet_main_first_news_right_group_view5,
            R.id.item_tablet_main_first_news_right_group_view6};

    public static int[] titleViewIds = new int[]{R.id.item_tablet_main_first_news_title_text_view1,
            R.id.item_tablet_main_first_news_title_text_view2,
            R.id.item_tablet_main_first_news_title_text_view3,
            R.id.item_tablet_main_first_news_title_text_view4,
            R.id.item_tablet_main_first_news_title_text_view5,
            R.id.item_tablet_main_first_news_title_text_view6};


    public static int[] imageViewIds = new int[]{R.id.item_news_opened_article_image_view1,
            R.id.item_news_opened_article_image_view2,
            R.id.item_news_opened_article_image_view3,
            R.id.item_news_opened_article_image_view4,
            R.id.item_news_opened_article_image_view5,
            R.id.item_news_opened_article_image_view6};

    public static int[] delimiterViewIds = new int[]{R.id.item_tablet_main_first_news_delimiter1,
            R.id.item_tablet_main_first_news_delimiter2,
            R.id.item_tablet_main_first_news_delimiter3,
            R.id.item_tablet_main_first_news_delimiter4,
            R.id.item_tablet_main_first_news_delimiter5,
            R.id.item_tablet_main_first_news_delimiter6};


    public final TextView titleView;
    public final View openedMarkView;
    public final TextView createdView;
    public final TextView modifiedView;
    public final ImageView mediaIconView;
    public final ScaledImageView imageView;
    public final FrameLayout leftGroupView;
    public final View.OnClickListener clickListener;
    public final View[] delimiterViews = new View[6];
    public final View[] badgeViews = new View[6];
    public final TextView[] titleViews = new TextView[6];
    public final FrameLayout[] containers = new FrameLayout[6];
    public static int imageWidth = 0;

    public TabletMainNewsViewHolder(View rootView, int colorScheme) {
        super(rootView);
        titleView = (TextView) rootView.findViewById(R.id.item_tablet_main_first_news_title_text_view);
        titleView.setTypeface(FontCache.getInstance().getItalic());
        openedMarkView = rootView.findViewById(R.id.item_news_opened_article_image_view);
        createdView = (TextView) rootView.findViewById(R.id.item_tablet_main_first_news_time_created_text_view);
        createdView.setTypeface(FontCache.getInstance().getBold());
        modifiedView = (TextView) rootView.findViewById(R.id.item_tablet_main_first_news_time_modified_text_view);
        modifiedView.setTypeface(FontCache.getInstance().getSemiBold());
        mediaIconView = (ImageView) rootView.findViewById(R.id.item_tablet_main_first_news_media_article_icon);
        imageView = (ScaledImageView) rootView.findViewById(R.id.item_tablet_main_first_news_image1);
        imageView.setRatio(1.5);
        leftGroupView = (FrameLayout) rootView.findViewById(R.id.item_tablet_main_first_news_left_group_view);
        // remember the clicked article from the view's tag, then forward the click
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object tag = view.getTag();
                if (tag != null && tag instanceof ArticleShort) {
                    article = (ArticleShort) tag;
                } else {
                    article = null;
                }
                TabletMainNewsViewHolder.super.clickListener.onClick(view);
            }
        };
        leftGroupView.setOnClickListener(clickListener);

        for (int i = 0; i < 6; i++) {
            containers[i] = (FrameLayout) rootView.findViewById(rightGroupViewIds[i]);
            containers[i].setOnClickListener(clickListener);
            titleViews[i] = (TextView) rootView.findViewById(titleViewIds[i]);
            titleViews[i].setTypeface(FontCache.getInstance().getSemiBold());
            delimiterViews[i] = rootView.findViewById(delimiterViewIds[i]);
            badgeViews[i] = rootView.findViewById(imageViewIds[i]);
        }
        rootView.setOnClickListener(super.clickListener);
        if (imageWidth == 0) {
            imageWidth = ScreenUtils.getPanelHeightPx();
        }
    }


    @Override
    public final void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(itemView.getContext(), theme));
        final int textColor = theme == 1 ? Color.WHITE : Color.BLACK;
        for (int i = 0; i < 6; i++) {
            final Drawable drawable = theme == 1 ?
                    ContextCompat.getDrawable(itemView.getContext(), R.drawable.menu_button_special_bg_black_scheme) :
                    ContextCompat.getDrawable(itemView.getContext(), R.drawable.white_button_special_bg);
            containers[i].setForeground(drawable);
            titleViews[i].setTextColor(textColor);
            delimiterViews[i].setBackgroundColor(ThemeColors.getTabletFirstBlockDelimiterColor(itemView.getContext(), theme));
        }
        final Drawable drawable = theme == 1 ?
                ContextCompat.getDrawable(itemView.getContext(), R.drawable.menu_button_special_bg_black_scheme) :
                ContextCompat.getDrawable(itemView.getContext(), R.drawable.white_button_special_bg);
        leftGroupView.setForeground(drawable);
        titleView.setTextColor(textColor);
        createdView.setTextColor(ThemeColors.getValueTextColor(itemView.getContext(), theme));

    }

    @Override
    public final void setupTypefaceSize() {
        final Context context = itemView.getContext();
        final int fontPercentSize = ApiEngineHelper.getSettings().getIntValue("settings_font_size", 100);
        float textSize = context.getResources().getDimension(R.dimen.text_size_news_title_big_tablet);
        textSize = TextSizeCalculator.scaleTextSize(fontPercentSize, textSize);
        titleView.setTextSize(textSize);
        textSize = context.getResources().getDimension(R.dimen.text_size_news_title_right_column_tablet);
        textSize = TextSizeCalculator.scaleTextSize(fontPercentSize, textSize);
        for (int i = 0; i < 6; i++) {
            titleViews[i].setTextSize(textSize);
        }
        modifiedView.setTextSize(textSize);
        int resId;
        if (ScreenUtils.isLargeScreen()) {
            resId = R.dimen.text_size_news_date_time_big_tablet;
        } else {
            resId = R.dimen.text_size_news_title_tablet;
        }
        textSize = context.getResources().getDimension(resId);
        textSize = TextSizeCalculator.scaleTextSize(fontPercentSize , textSize);
        createdView.setTextSize(textSize);
    }

    public void bind(ArticleShortBundle articleShortBundle, int colorTheme) {
        article = null;
        if (!articleShortBundle.getBundle().isEmpty()) {
            final ArticleShort articleShort = articleShortBundle.getBundle().get(0);
            createdView.setText(TimeFormatter.getInstance().formatRelative(articleShort.getPublishedAt()));
            modifiedView.setText(ReaderApp.getInstance().getResources().getString(R.string.updated_in,
                    TimeFormatter.getInstance().formatDateTime(articleShort.getModifiedAt())));

            leftGroupView.setTag(articleShort);
            titleView.setText(articleShort.getTitle());

            // set unread article marker
            if (ApiEngineHelper.getSettings().getBooleanValue("settings_unread_allowed", false)
                    && !TextUtils.isEmpty(articleShort.getId())) {
                boolean isOpenedArticle = ApiEngineHelper.getArticleState().isOpenedArticle(itemView.getContext(), articleShort.getId());
                if (isOpenedArticle) {
                    openedMarkView.setVisibility(View.INVISIBLE);
                } else {
                    openedMarkView.setVisibility(View.VISIBLE);
                }
            } else {
                openedMarkView.setVisibility(View.INVISIBLE);
            }


            String type = articleShort.getType();
            final ArticleTypeIconUpdater iconUpdater = new ArticleTypeIconUpdater(mediaIconView, type, true);
            iconUpdater.run();

            imageView.setImageBitmap(null);
            final Media cover = articleShort.getCover();
            if (cover != null) {
                String imageUrl = null;
                if (!TextUtils.isEmpty(cover.getId())) {
                    imageUrl = ApiEngineHelper.getInstance().getImageUrl(itemView.getContext(), cover.getIssuer(), cover.getId(),
                            imageWidth, (int) (imageWidth / 2.0f * 3.0f), 10, cover.getEtag());
                }

                if (!TextUtils.isEmpty(imageUrl)) {
                    boolean downloadImagesStatus = ApiEngineHelper.getSettings().getBooleanValue("settings_loading_image", true);
                    boolean imagesCached = false;
                    if (!downloadImagesStatus) {
                        File cachedImageFile = ImageLoader.getInstance().getDiskCache().get(imageUrl);
                        imagesCached = (cachedImageFile != null) ? cachedImageFile.exists() : false;
                        String message = "Image cached:" + imagesCached + ", url:" + imageUrl;
                    }
                    if (downloadImagesStatus || imagesCached) {
                        ImageLoader.getInstance().displayImage(imageUrl, imageView,
                                ImageLoaderHelper.getInstance().getConfigItemListArticleImage(), null);
                    }
                }
            }

        } else {
            leftGroupView.setTag(null);
        }
        for (int i = 0; i < 6; i++) {
            containers[i].setVisibility(View.GONE);
            containers[i].setTag(null);
        }
        for (int i = 1; i < articleShortBundle.getBundle().size() && i < 6; i++) {
            containers[i - 1].setVisibility(View.VISIBLE);
            titleViews[i - 1].setText(articleShortBundle.getBundle().get(i).getTitle());
            containers[i - 1].setTag(articleShortBundle.getBundle().get(i));
            if (ApiEngineHelper.getSettings().getBooleanValue("settings_unread_allowed", false)
                    && !TextUtils.isEmpty(articleShortBundle.getBundle().get(i).getId())) {
                boolean isOpenedArticle = ApiEngineHelper.getArticleState().isOpenedArticle(itemView.getContext(), articleShortBundle.getBundle().get(i).getId());
                if (isOpenedArticle) {
                    badgeViews[i - 1].setVisibility(View.INVISIBLE);
                } else {
                    badgeViews[i - 1].setVisibility(View.VISIBLE);
                }
            } else {
                badgeViews[i - 1].setVisibility(View.INVISIBLE);
            }
        }

        setupScheme();
        setupTypefaceSize();
        needsRebind = false;
        itemView.post(new Runnable() {
            @Override
            public void run() {
                itemView.requestLayout();
            }
        });

    }


}
