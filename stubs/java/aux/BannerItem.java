// Stand-in for a myTarget SDK internal (not served): one banner of an ad.
package aux;

public class BannerItem {
    public String key;

    public String getKey() {
        return key;
    }

    public static BannerItem create() {
        return new BannerItem();
    }
}
