package aux;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pl.droidsonroids.gif.GifDrawable;

/**
 * The GIF of a body item, decoded from the downloaded file.
 */
public class MediaGifDrawable extends GifDrawable {
    public final List<FrameListener> listeners = new CopyOnWriteArrayList<>();


    public MediaGifDrawable(String filePath) throws IOException {
        super(filePath);
    }
}
