/*
 * Sets up the app-wide Universal Image Loader and hands out the display options used to show the
 * app's different kinds of images. init must run first: it chooses a disk cache, sizes the memory
 * cache from the heap, picks a thread pool and installs everything in the ImageLoader singleton.
 * Each getConfig method builds its DisplayImageOptions on first call and keeps it in a field for
 * reuse. Several of them hold two variants and choose one on every call from the
 * "settings_image_saturation" setting. getHumanSizeDiskCache reads back the disk cache that init
 * installed to produce a readable size.
 */
package ru.belrolia.reader4.util.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import aux.BorderedRoundedDisplayer;
import aux.FadeInBitmapDisplayer;
import aux.FileSizeUtils;
import aux.HashedFileNameGenerator;
import aux.OkHttpImageDownloader;
import aux.SaturationTransformation;
import aux.ScaleBitmapProcessor;
import aux.ScreenUtils;
import aux.SizeTrackingDiskCache;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.victory75.R;

public class ImageLoaderHelper {

    /**
     * Holds bytes, not megabytes: 1024 * 1024 * 16 = 16,777,216, which init compares against a
     * byte count taken from maxMemory.
     */
    public static final int MAX_NORMAL_MEMORY_CACHE_SIZE_IN_MB = 1024 * 1024 * 16;
    /**
     * 100 * 1024 * 1024 bytes, the limit for the disk cache on both paths in init.
     */
    public static final int DISK_CACHE_SIZE = 104857600;

    /**
     * The option fields below stay null until their getter first runs, and are then reused for as
     * long as this instance lives.
     */
    public DisplayImageOptions mConfigArticleImageNormal;
    public DisplayImageOptions mConfigArticleImage;

    public DisplayImageOptions mConfigItemArticleImage;
    public DisplayImageOptions mConfigNewItemArticleImage;

    public DisplayImageOptions mConfigItemArticleImageNormal;
    public DisplayImageOptions mConfigNewItemArticleImageNormal;
    public DisplayImageOptions mConfigAuthorItemArticleImageNormal;

    public DisplayImageOptions mConfigStyleImage;
    public DisplayImageOptions mConfigFullImage;
    public DisplayImageOptions mConfigAnswerQuizImage;
    private DisplayImageOptions mConfigItemChatRoomImage;
    public DisplayImageOptions mConfigQuizBgImage;

    public ImageLoaderHelper() {
    }

    public static ImageLoaderHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    public void init(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);

        // Default options for any display call that passes none: a transparent placeholder while
        // loading, caching in memory and on disk, no downscaling, full ARGB_8888 colour, and EXIF
        // orientation applied.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                              .showImageOnLoading(android.R.color.transparent)
                                              .cacheInMemory(true)
                                              .cacheOnDisk(true)
                                              .imageScaleType(ImageScaleType.NONE)
                                              .bitmapConfig(Bitmap.Config.ARGB_8888)
                                              .resetViewBeforeLoading(true)
                                              .considerExifParams(true)
                                              .build();

        SizeTrackingDiskCache diskCacheObj;
        // The cache folder sits under the app's internal files directory, so it goes away with the
        // app's data.
        final String folder = context.getFilesDir().getAbsolutePath() + "/.o3i6viut984jknlkmsvspppp09fngjtv";
        final File rootPath = new File(folder);
        // On the run that creates the folder, the library's own disk cache is used instead, so
        // getHumanSizeDiskCache reports "0 B" until a later init finds the folder.
        if (!rootPath.isDirectory()) {
            // The custom disk cache is only used once the folder already exists
            rootPath.mkdirs();
            diskCacheObj = null;
        } else {
            // Any exception from building the size-tracking cache drops to the same library
            // fallback as a missing folder, so init still completes.
            try {
                diskCacheObj = new SizeTrackingDiskCache(
                        rootPath,
                        rootPath,
                        new HashedFileNameGenerator(),
                        DISK_CACHE_SIZE,
                        700
                );
            } catch (Exception e) {
                diskCacheObj = null;
            }
        }

        // Takes 20% of the maximum heap, e.g. a 64 MiB heap gives 13,421,772 bytes, while a 256
        // MiB heap gives about 51 MiB and is cut to the 16 MiB cap below.
        int memorySizeNormal = (int) (Runtime.getRuntime().maxMemory() * 0.2f);

        if (memorySizeNormal > ImageLoaderHelper.MAX_NORMAL_MEMORY_CACHE_SIZE_IN_MB) {
            memorySizeNormal = ImageLoaderHelper.MAX_NORMAL_MEMORY_CACHE_SIZE_IN_MB;
        }
        // One loader thread unless the core pool size is above 1; then one fewer than that size,
        // at most 6, e.g. 4 gives 3 and 8 gives 6.
        int pool = 1;
        if (ReaderApp.getCorePoolSize() > 1) {
            pool = Math.min(ReaderApp.getCorePoolSize() > 1 ? ReaderApp.getCorePoolSize() - 1 : ReaderApp.getCorePoolSize(), 6);
        }

        // LIFO order makes the most recently requested images load first.
        config.defaultDisplayImageOptions(options)
            .memoryCache(new LruMemoryCache(memorySizeNormal))
            .imageDownloader(new OkHttpImageDownloader(context))
            .threadPoolSize(pool)
            .tasksProcessingOrder(QueueProcessingType.LIFO);

        if (diskCacheObj != null) {
            config.diskCache(diskCacheObj);
        } else {
            // Library-built disk cache, limited to 400 files and DISK_CACHE_SIZE bytes, using the
            // same hashed file names as the size-tracking cache.
            config.diskCacheFileCount(400).diskCacheSize(DISK_CACHE_SIZE)
                    .diskCacheFileNameGenerator(new HashedFileNameGenerator());
        }

        final ImageLoaderConfiguration configuration = config.build();

        // The options returned by the getters below are only applied by an ImageLoader set up
        // here, and getHumanSizeDiskCache reads the disk cache installed here.
        ImageLoader.getInstance().init(configuration);
    }

    /**
     * Both variants share a pixel bound chosen on the first call. Density above 1.5 gives 640, so
     * density 1.5 itself gives 320. The setting is read on every call, so switching it takes
     * effect without rebuilding the options.
     */
    public DisplayImageOptions getConfigArticleImage() {
        int size = 320;
        if (ScreenUtils.getDensity() > 1.5f) {
            size = 640;
        }
        if (mConfigArticleImageNormal == null) {
            mConfigArticleImageNormal = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .preProcessor(new ScaleBitmapProcessor(size))
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .resetViewBeforeLoading(true)
                    .considerExifParams(true)
                    .build();
        }

        // The saturation variant replaces the plain scaler with SaturationTransformation, using
        // the same bound and 0.25f.
        if (mConfigArticleImage == null) {
            mConfigArticleImage = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .preProcessor(new SaturationTransformation(size, 0.25f))
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .resetViewBeforeLoading(true)
                    .considerExifParams(true)
                    .build();
        }

        return ApiEngineHelper.getSettings().getBooleanValue("settings_image_saturation", false)
                ? mConfigArticleImage : mConfigArticleImageNormal;
    }

    /**
     * Neither variant here has a ScaleBitmapProcessor. The saturation variant gets
     * Integer.MAX_VALUE and 0f, where the other getters pass a pixel bound and 0.25f.
     */
    public DisplayImageOptions getConfigItemListArticleImage() {
        if (mConfigItemArticleImageNormal == null) {
            mConfigItemArticleImageNormal = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .resetViewBeforeLoading(true)
                    .considerExifParams(true)
                    .build();
        }

        if (mConfigItemArticleImage == null) {
            mConfigItemArticleImage = new DisplayImageOptions.Builder()
                    .preProcessor(new SaturationTransformation(Integer.MAX_VALUE, 0f))
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .resetViewBeforeLoading(true)
                    .considerExifParams(true)
                    .build();
        }

        return ApiEngineHelper.getSettings().getBooleanValue("settings_image_saturation", false)
                ? mConfigItemArticleImage : mConfigItemArticleImageNormal;
    }

    /**
     * The bound is 220 only for density strictly above 2.0, e.g. 3.0 gives 220 and 2.0 gives 165.
     * Like the other bounds, it is fixed when the fields are first built.
     */
    public DisplayImageOptions getConfigNewItemListArticleImage() {
        int size = 165;
        if (ScreenUtils.getDensity() > 2.0f) {
            size = 220;
        }

        if (mConfigNewItemArticleImageNormal == null) {
            mConfigNewItemArticleImageNormal = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .preProcessor(new ScaleBitmapProcessor(size))
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .resetViewBeforeLoading(true)
                    .considerExifParams(true)
                    .build();
        }

        if (mConfigNewItemArticleImage == null) {
            mConfigNewItemArticleImage = new DisplayImageOptions.Builder()
                    .preProcessor(new SaturationTransformation(size, 0.25f))
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .resetViewBeforeLoading(true)
                    .considerExifParams(true)
                    .build();
        }

        return ApiEngineHelper.getSettings().getBooleanValue("settings_image_saturation", false)
                ? mConfigNewItemArticleImage : mConfigNewItemArticleImageNormal;
    }

    /**
     * A single variant ignores the saturation setting. The 122 dp and 2 dp values are converted to
     * truncated pixels once, on first call, and the image is pre-scaled with 160.
     */
    public DisplayImageOptions getConfigAuthorItemListArticleImage() {
        if (mConfigAuthorItemArticleImageNormal == null) {
            mConfigAuthorItemArticleImageNormal = new DisplayImageOptions.Builder()
                    .displayer(new BorderedRoundedDisplayer(
                            ScreenUtils.dpToPxTruncated(122),
                            ScreenUtils.dpToPxTruncated(2),
                            1.0f))
                    .cacheInMemory(true)
                    .preProcessor(new ScaleBitmapProcessor(160))
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .resetViewBeforeLoading(true)
                    .considerExifParams(true)
                    .build();
        }
        return mConfigAuthorItemArticleImageNormal;
    }

    /**
     * Full-size images skip the memory cache and do not request EXIF handling.
     */
    public DisplayImageOptions getConfigFullImage() {
        if (mConfigFullImage == null) {

            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheOnDisk(true)
                    .cacheInMemory(false)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .imageScaleType(ImageScaleType.NONE);

            // A scale-down to 2048 is added only when the device's maximum texture size is 2048 or
            // less, e.g. 4096 leaves the image unprocessed.
            if (ScreenUtils.getMaxTextureSize() <= 2048) {
                builder.preProcessor(new ScaleBitmapProcessor(2048));
            }

            builder.resetViewBeforeLoading(true);

            mConfigFullImage = builder.build();
        }

        return mConfigFullImage;
    }

    /**
     * NONE_SAFE is used here where every other getter uses NONE, and cacheInMemory is not set, so
     * the builder's default applies.
     */
    public DisplayImageOptions getConfigStyleImage() {
        if (mConfigStyleImage == null) {
            mConfigStyleImage = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .imageScaleType(ImageScaleType.NONE_SAFE)
                    .resetViewBeforeLoading(true)
                    .build();
        }
        return mConfigStyleImage;
    }

    /**
     * Rounded corners with a 6 dp radius, converted to pixels on first call; this is the only
     * option field that is private.
     */
    public DisplayImageOptions getConfigItemChatRoomImage() {
        if (mConfigItemChatRoomImage == null) {
            mConfigItemChatRoomImage = new DisplayImageOptions.Builder()
                    .displayer(new RoundedBitmapDisplayer(ScreenUtils.dpToPxTruncated(6)))
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .resetViewBeforeLoading(true)
                    .considerExifParams(true)
                    .build();
        }
        return mConfigItemChatRoomImage;
    }

    public DisplayImageOptions getConfigAnswerQuizImage() {
        if (mConfigAnswerQuizImage == null) {
            // The same stub colour is shown while loading and when loading fails, so a failed
            // answer image looks like one still loading.
            mConfigAnswerQuizImage = new DisplayImageOptions.Builder()
                    .showImageOnFail(R.color.quiz_image_answer_stub)
                    .showImageOnLoading(R.color.quiz_image_answer_stub)
                    .displayer(new RoundedBitmapDisplayer(ScreenUtils.dpToPxTruncated(6)))
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .resetViewBeforeLoading(true)
                    .considerExifParams(true)
                    .build();
        }
        return mConfigAnswerQuizImage;
    }

    public DisplayImageOptions getConfigQuestionBgQuizImage() {
        if (mConfigQuizBgImage == null) {
            // Display goes through FadeInBitmapDisplayer(1000) rather than the default displayer.
            mConfigQuizBgImage = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .resetViewBeforeLoading(true)
                    .considerExifParams(true)
                    .displayer(new FadeInBitmapDisplayer(1000))
                    .build();
        }
        return mConfigQuizBgImage;
    }

    /**
     * A size is reported only when init installed a SizeTrackingDiskCache; with the library
     * fallback the result is always "0 B".
     */
    public String getHumanSizeDiskCache() {
        String cacheSize = null;
        DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
        if (diskCache instanceof SizeTrackingDiskCache) {
            long bytesCacheNormal = ((SizeTrackingDiskCache) diskCache).getCacheSize();
            // Totals of 100 bytes or less also read as "0 B", e.g. 80 gives "0 B" while 150 is
            // formatted. An empty formatted string falls back to "0 B" as well.
            if (bytesCacheNormal > 100) {
                cacheSize = FileSizeUtils.readableFileSize(bytesCacheNormal, false);
            }
        }
        return TextUtils.isEmpty(cacheSize) ? "0 B" : cacheSize;
    }

    /**
     * INSTANCE is created when the JVM first initializes this holder, on the first getInstance
     * call, and the JVM runs that initialization only once.
     */
    public static class SingletonHolder {
        public static final ImageLoaderHelper INSTANCE = new ImageLoaderHelper();

        public static ImageLoaderHelper getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }
}
