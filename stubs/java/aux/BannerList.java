// Stand-in for a myTarget SDK internal (not served): the banners of an ad, with the current one and their size.
package aux;

public class BannerList<T> {
    public T banner;
    public int width;
    public int height;

    public T getBanner() {
        return banner;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
