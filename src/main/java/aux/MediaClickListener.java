package aux;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.Media;

/**
 * Opens the gallery of the article's media at the bound media when its image or button is tapped.
 * Taps before a media is bound do nothing.
 */
public class MediaClickListener implements View.OnClickListener {

    public ImageView imageView;
    public Media media;
    public ArrayList<IBodyItem> items;

    public void bindMediaView(ImageView imageView, Media media, ArrayList<IBodyItem> items) {
        this.imageView = imageView;
        this.media = media;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        if (media != null && items != null) {
            MediaUtils.openGallery(imageView, media, items);
        }
    }
}
