/*
 * Shows or hides an ImageView's article-type icon when run. The type string picks the drawable and
 * whiteIcon picks the white or blue version. As a Runnable, it does nothing until the caller runs
 * or posts it.
 */
package aux;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import ru.belrolia.victory75.R;

public class ArticleTypeIconUpdater implements Runnable {
    public final String type;
    public final ImageView imageView;
    public final boolean whiteIcon;

    public ArticleTypeIconUpdater(ImageView iv, String type, boolean whiteIcon) {
        this.imageView = iv;
        this.type = type;
        this.whiteIcon = whiteIcon;
    }

    @Override
    public void run() {
        // A null or empty type hides the icon and stops here.
        if (TextUtils.isEmpty(type)) {
            if (imageView != null) imageView.setVisibility(View.INVISIBLE);
            return;
        }

        // Set back to visible before the icon is picked, because the empty-type and default paths
        // leave the view hidden.
        imageView.setVisibility(View.VISIBLE);

        // The String switch matches exactly and is case-sensitive. For example, "video" with
        // whiteIcon true shows article_type_video_white, but "Video" falls to default.
        switch (type) {
            case "audio":
                imageView.setImageResource(whiteIcon ? R.drawable.article_type_audio_white : R.drawable.article_type_audio_blue);
            break;

            case "photobook":
                imageView.setImageResource(whiteIcon ? R.drawable.article_type_photo_white : R.drawable.article_type_photo_blue);
            break;

            // These two types use the same infographics icon.
            case "infographics":
            case "visual_journalism_black":
                imageView.setImageResource(whiteIcon ? R.drawable.article_type_infographics_white : R.drawable.article_type_infographics_blue);
            break;

            case "video":
                imageView.setImageResource(whiteIcon ? R.drawable.article_type_video_white : R.drawable.article_type_video_blue);
            break;

            case "cartoon":
                imageView.setImageResource(whiteIcon ? R.drawable.article_type_cartoon_white : R.drawable.article_type_cartoon_blue);
            break;

            // An unknown type hides the view with INVISIBLE, so the view still keeps its layout
            // space.
            default:
                imageView.setVisibility(View.INVISIBLE);
            break;
        }

    }
}
