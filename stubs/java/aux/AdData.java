// Stand-in for a myTarget SDK internal (not served): the data of one native ad, as NativeAdTracker reads it.
package aux;

import com.my.target.common.models.ImageData;

import java.util.ArrayList;
import java.util.List;

public class AdData {
    public final List<BannerItem> banners = new ArrayList<>();
    public final List<Object> stats = new ArrayList<>();
    public BannerList<BannerItem> bannerList;
    public ImageData imageData;
    public float visibilityThreshold = 0.5f;

    public List<BannerItem> getBanners() {
        return banners;
    }

    public BannerList<BannerItem> getBannerList() {
        return bannerList;
    }

    public List<Object> getStats() {
        return stats;
    }

    public ImageData getImageData() {
        return imageData;
    }

    public float getVisibilityThreshold() {
        return visibilityThreshold;
    }
}
