/*
 * Bundles the outcome of loading one LoadRequest: the bitmap, any exception, and whether it came
 * from cache, held in public mutable fields that the getters return unchanged.
 */
package aux;

import android.graphics.Bitmap;

public class LoadResult {

    public Exception exception;
    public Bitmap bitmap;
    public LoadRequest request;
    public boolean fromCache;

    /**
     * Argument order differs from field order, with fromCache before bitmap, so check call sites
     * when swapping them.
     */
    public LoadResult(LoadRequest request, Exception exception, boolean fromCache, Bitmap bitmap) {
        this.request = request;
        this.exception = exception;
        this.bitmap = bitmap;
        this.fromCache = fromCache;
    }

    public LoadRequest getRequest() {
        return request;
    }

    public boolean getFromCache() {
        return fromCache;
    }

    public Exception getException() {
        return exception;
    }

    public Bitmap getBitmap() { return bitmap; }
}
