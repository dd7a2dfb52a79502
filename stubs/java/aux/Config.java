// Stand-in for a myTarget SDK internal (not served): an ad slot's settings as the banner engine reads them.
package aux;

public class Config {
    public String key = "standard_320x50";
    public String adSize = "standard_320x50";
    public boolean adaptive = true;
    public int bannerCount = 1;

    public String getKey() {
        return key;
    }

    public String getAdSize() {
        return adSize;
    }

    public boolean isAdaptive() {
        return adaptive;
    }

    public int getBannerCount() {
        return bannerCount;
    }

    public String getHtmlWrapperKey() {
        return "html_wrapper";
    }
}
