// Stand-in for a myTarget SDK internal (not served): one banner of an ad.
package aux;

public class BannerItem {
    public String key;
    public String streamUrl;
    public String fallbackUrl;

    public String getKey() {
        return key;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public static BannerItem create() {
        return new BannerItem();
    }
}
