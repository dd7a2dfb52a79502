/*
 * Fills one article body row for an external item: a preview image with an optional overlay
 * button. The constructor attaches a single click listener to both views and sets the static
 * default poster height once. bind() does the rest in order. It picks the overlay icon, points the
 * listener at the item's URL and sizes the image by aspect ratio. It then starts an asynchronous
 * poster load and reapplies the theme colours.
 */
package aux;

import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.belrolia.reader4.data.article.body.ExternalBaseBodyItem;
import ru.belrolia.reader4.ui.view.ScaledImageView;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;
import ru.belrolia.victory75.R;

public class ExternalGeneralBodyHolder extends ArticleBodyViewHolder {

    public final FrameLayout buttonViewFrameLayout;
    public final ImageView previewImage;
    public final BodyClickListener posterLoader;

    /**
     * Shared by every holder; the first constructed holder computes it, with zero meaning not yet
     * set.
     */
    public static int defaultPosterHeight;
    public ExternalBaseBodyItem item;

    public ExternalGeneralBodyHolder(View itemView) {
        super(itemView);

        buttonViewFrameLayout = (FrameLayout) itemView.findViewById(R.id.item_external_general_body_button_view_frame_layout);
        previewImage = (ImageView) itemView.findViewById(R.id.item_external_general_body_preview_image_view);

        buttonViewFrameLayout.setForeground(ContextCompat.getDrawable(ctx, R.drawable.circle_button_media_background));
        buttonViewFrameLayout.setClickable(true);

        posterLoader = new BodyClickListener();

        buttonViewFrameLayout.setOnClickListener(posterLoader);
        previewImage.setOnClickListener(posterLoader);

        if (defaultPosterHeight == 0) {
            defaultPosterHeight = ScreenUtils.dpToPxTruncated(320);
        }
    }


    @Override
    public void setupScheme
            () {
        previewImage.setBackgroundColor(ThemeColors.getImagePlaceholderColor(ctx, mTheme));
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(ctx, mTheme));
    }

    public void bind(ExternalBaseBodyItem item) {
        this.item = item;

        // Pointer type 2 shows the video icon. Pointer type 1, int type 140 or a missing poster
        // URL shows the infographic icon. Anything else hides the button with INVISIBLE, so it
        // still takes its space in the layout.
        if (this.item.getPosterPointerType() == 2) {
            buttonViewFrameLayout.setVisibility(View.VISIBLE);
            buttonViewFrameLayout.setBackground(ContextCompat.getDrawable(ctx, R.drawable.ic_video_open_button));
        }
        else if (this.item.getPosterPointerType() == 1 || this.item.getIntType() == 140 || TextUtils.isEmpty(
                this.item.getPosterUrl())) {
            buttonViewFrameLayout.setVisibility(View.VISIBLE);
            buttonViewFrameLayout.setBackground(ContextCompat.getDrawable(ctx, R.drawable.infographic_open_button));
        }
        else {
            buttonViewFrameLayout.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(this.item.getUrl())) {
            posterLoader.setUrl(this.item.getUrl());
        }
        else {
            // Set on every bind so a reused holder never keeps the previous item's link.
            posterLoader.setUrl(null);
        }

        // Clears the old bitmap first, so a reused holder shows no stale image while the new load
        // runs or when there is no poster URL.
        previewImage.setImageBitmap(null);
        previewImage.setVisibility(View.VISIBLE);

        int height = 0;
        int width = 0;
        if (this.item.getPosterWidth() == 0 || this.item.getPosterHeight() == 0) {
            // No poster size known: fall back to a 3:2 box of the default height
            height = defaultPosterHeight;
            // Width is 1.5 times the height; for example, a default height of 960 px gives 1440
            // px.
            width = (int) (defaultPosterHeight / 2.0 * 3.0);
        }
        else {
            int configWidth = this.item.getPosterWidth();
            int configHeight = this.item.getPosterHeight();
            width = this.item.getPosterWidth();
            height = this.item.getPosterHeight();
        }

        // The ratio is set before any load starts, so the view keeps its box while the poster
        // arrives.
        int[] iSize = ScreenUtils.scaleToRatio(width, height, defaultPosterHeight);

        ((ScaledImageView) previewImage).setRatio((double) iSize[0] / (double) iSize[1]);
        if (!TextUtils.isEmpty(this.item.getPosterUrl())) {
            // Gets the item's raw poster size, which may be zero, not the fallback box computed
            // above.
            RatioImageLoadingListener listener = new RatioImageLoadingListener(this.item.getPosterUrl(), defaultPosterHeight, this.item.getPosterWidth(),
                this.item.getPosterHeight(), this.item.getIntType());
            ImageLoader.getInstance().displayImage(this.item.getPosterUrl(), previewImage, ImageLoaderHelper.getInstance().getConfigArticleImage(),
                listener);
        }

        // Runs last on each bind, so the placeholder and row colours follow the current theme.
        setupScheme();
    }
}
