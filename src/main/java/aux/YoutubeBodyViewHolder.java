/*
 * Shows a YouTube video preview inside an article body list. bind stores the video id, may load a
 * poster or thumbnail into the preview, and applies theme colours. Tapping the preview opens
 * YouTubeActivity with that id. close clears the preview and sets it to null, so bind and
 * setupScheme must not run after it.
 */
package aux;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.body.ExternalYoutubeBodyItem;
import ru.belrolia.victory75.R;

public class YoutubeBodyViewHolder extends ArticleBodyViewHolder implements Themeable {

    public final ImageView mediaButton;
    public Drawable buttonDrawable;
    public ImageView previewImage;
    public String youtubeId;

    public YoutubeBodyViewHolder(View itemView) {
        super(itemView);
        previewImage = (ImageView) itemView.findViewById(R.id.item_youtube_body_preview);
        previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // youtubeId is read when the tap happens, so the tap follows the latest bind.
                // Before any bind, or with an empty id, it does nothing.
                if (TextUtils.isEmpty(youtubeId)) {
                    return;
                }
                Intent intent = new Intent(v.getContext(), YouTubeActivity.class);
                intent.putExtra("YOUTUBE_ID", youtubeId);
                v.getContext().startActivity(intent);
            }
        });

        mediaButton = (ImageView) itemView.findViewById(R.id.item_youtube_body_media_button);
        buttonDrawable = ContextCompat.getDrawable(ctx, R.drawable.ic_button_you_tube_white);
            // setBackground exists only from API 16 (JELLY_BEAN), so older devices use
            // setBackgroundDrawable instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mediaButton.setBackground(buttonDrawable);
            } else {
                mediaButton.setBackgroundDrawable(buttonDrawable);
            }
    }

    @Override
    public void close() {
        if (previewImage != null) {
            previewImage.setClickable(false);
            previewImage.setOnClickListener(null);
            previewImage.destroyDrawingCache();
            previewImage.setImageBitmap(null);
            previewImage.setImageDrawable(null);
            previewImage = null;
        }
    }

    @Override
    public void setupScheme() {
        previewImage.setBackgroundColor(ThemeColors.getImagePlaceholderColor(ctx, mTheme));
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(ctx, mTheme));
            }


    public void bind(ExternalYoutubeBodyItem bodyItem) {
        youtubeId = bodyItem.getOriginalId();
        // An empty id skips both image loading and setupScheme, so any earlier image and colours
        // stay as they were.
        if (TextUtils.isEmpty(youtubeId)) {
            return;
        }

        // Images load only when the settings_loading_image setting is on; it counts as on when
        // unset.
        if (ApiEngineHelper.getSettings().getBooleanValue("settings_loading_image", true)) {
            String imageUrl;
            if (!TextUtils.isEmpty(bodyItem.getPosterUrl())) {
                imageUrl = bodyItem.getPosterUrl();
            } else {
                // With no poster URL, the YouTube thumbnail address is built from the id, asking
                // for the maxresdefault size.
                imageUrl = "https://img.youtube.com/vi/" + youtubeId + "/maxresdefault.jpg";
            }
            ImageLoader.getInstance().displayImage(imageUrl, previewImage);
        }

        setupScheme();
    }
}
