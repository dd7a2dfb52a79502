package aux;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.Media;

/** Image URLs of quiz pictures, cropped to a given width (second value) and height (first value). */
public final class ImageUrls {
    public static String getUrl(ValuePair size, Media media) {
        return ApiEngineHelper.getInstance().getImageUrl(ReaderApp.getInstance(), media.getIssuer(), media.getId(),
                size.getSecondValue(), size.getFirstValue(), 10, media.getEtag());
    }
}
