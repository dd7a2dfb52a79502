package aux;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * The GIF of a body item, decoded from the downloaded file.
 */
public class MediaGifDrawable extends GifDrawable {

    public MediaGifDrawable(String filePath) throws IOException {
        super(filePath);
    }
}
