/*
 * Gathers the media of an article's body items and opens them in a gallery screen. filterMedias
 * keeps only media of type 10 and drops repeats. openGallery runs it over each BodyItem, adds each
 * non-null headline cover, works out the tapped media's index, posts an event and starts
 * GalleryActivity with the list and index. findGalleryHost walks wrapped contexts to find a
 * GalleryHost.
 */
package aux;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.body.BodyItem;
import ru.belrolia.reader4.data.article.body.HeadlineBodyItem;

public class MediaUtils {

    /**
     * A null input gives an empty list. Input order is kept, and contains relies on Media
     * equality, so only the first of equal items survives.
     */
    public static ArrayList<Media> filterMedias(ArrayList<Media> mediasAll) {
        if (mediasAll == null) {
            mediasAll = new ArrayList<>();
        }
        ArrayList<Media> mediasFlt = new ArrayList<>();
        for (Media media : mediasAll) {
            if (media.getType() == 10 && !mediasFlt.contains(media)) {
                mediasFlt.add(media);
            }
        }
        return mediasFlt;
    }

    public static void openGallery(View v, Media currMedia, ArrayList<IBodyItem> itemList) {
        ArrayList<Media> mediaArrayList = new ArrayList<>();
        for (IBodyItem item : itemList) {
            if (item instanceof BodyItem) {
                ArrayList<Media> itemMedias = ((BodyItem) item).getMedias();
                if (itemMedias != null && itemMedias.size() > 0) {
                    mediaArrayList.addAll(filterMedias(itemMedias));
                }
            } else if (item instanceof HeadlineBodyItem && ((HeadlineBodyItem) item).getCover() != null) {
                mediaArrayList.add(((HeadlineBodyItem) item).getCover());
            }

        }
        // A currMedia that is absent or null gives -1, so the gallery opens at index 0; for
        // example, three media without it give position 0.
        int position = mediaArrayList.indexOf(currMedia);
        position = position < 0 ? 0 : position;

        // This is checked after the index, so an article with no media posts no event and starts
        // nothing.
        if(mediaArrayList.isEmpty()) {
            return;
        }
        Context context = v.getContext();
        EventBusHolder.get().post(new OpenGalleryEvent());
        final Intent intent = new Intent(context, GalleryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("mDatas", mediaArrayList);
        // The list travels as a Serializable extra under the key "mDatas".
        intent.putExtra("position", position);
        intent.putExtra("mDatas", mediaArrayList);
        context.startActivity(intent);
    }

    // Walks the chain of wrapped contexts; null if no host is found
    public static GalleryHost findGalleryHost(Context context) {
        // The loop stops at the first context that is not a ContextWrapper, so such a context is
        // never tested as a host.
        for (; context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof GalleryHost) {
                return (GalleryHost) context;
            }
        }
        return null;
    }
}
