package aux;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;
import java.io.IOException;

/** UIL's LRU disk cache that also tells how many bytes it holds. */
public class SizeTrackingDiskCache extends LruDiskCache {
    public SizeTrackingDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator, long cacheMaxSize,
            int cacheMaxFileCount) throws IOException {
        super(cacheDir, reserveCacheDir, fileNameGenerator, cacheMaxSize, cacheMaxFileCount);
    }

    /** Bytes held in the cache directory. */
    public long getCacheSize() {
        return FileSizeUtils.getFolderSize(getDirectory());
    }
}
