/*
 * Fills one photo-feed cell from an IArticle. bind clears the old image, and for an ArticleShort
 * it sets a white title and loads a cover sized to the cell. The article field and clickListener
 * come from BaseViewHolder2: the constructor attaches the listener once, and each bind sets the
 * article that listener sees.
 */
package aux;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;
import ru.belrolia.victory75.R;

/**
 * One cell of the photo feed's block layout: the cover image with the title over it; a tap opens the article.
 */
public class TabletPhotoHolder extends BaseViewHolder2 {
    public final ImageView image;
    public final TextView title;

    public TabletPhotoHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.item_tablet_photo_image);
        title = (TextView) itemView.findViewById(R.id.item_tablet_photo_title);
        itemView.setOnClickListener(clickListener);
    }

    public void bind(IArticle item, int position, int layoutType) {
        // Cleared first, so a recycled cell never shows the previous article's picture while the
        // new one loads or when there is none.
        image.setImageBitmap(null);
        // Any other IArticle type leaves a blank cell with article set to null, so no stale
        // article stays attached.
        if (!(item instanceof ArticleShort)) {
            article = null;
            title.setText("");
            return;
        }
        article = (ArticleShort) item;
        title.setText(article.getTitle());
        // White, because the title is drawn over the image.
        title.setTextColor(Color.WHITE);
        Media media = article.getCover();
        if (media != null && !TextUtils.isEmpty(media.getId())) {
            // Uses the cell's own width when the layout params give a positive one. MATCH_PARENT
            // (-1), WRAP_CONTENT (-2) or missing params fall back to the screen width.
            int width = itemView.getLayoutParams() != null && itemView.getLayoutParams().width > 0
                    ? itemView.getLayoutParams().width : ScreenUtils.getScreenWidth();
            // The requested height is two thirds of the width, a 3:2 image; for example, width 900
            // gives 600.
            String url = ApiEngineHelper.getInstance().getImageUrl(itemView.getContext(), media.getIssuer(), media.getId(),
                    width, (int) (width / 3f * 2f), 10, media.getEtag());
            // An empty url skips the request, leaving the cleared image.
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.getInstance().displayImage(url, image, ImageLoaderHelper.getInstance().getConfigNewItemListArticleImage(), null);
            }
        }
    }
}
