package aux;

import com.my.target.common.models.ImageData;

/**
 * The base of the ad SDK's page settings (PageSettings): the banner's type, its stats and its two
 * images, all empty until the SDK's settings fill them.
 */
public abstract class BaseSettings {
    public String type;
    public final StatHolder stats = new StatHolder();
    public ImageData firstImage;
    public ImageData secondImage;

    public String getType() {
        return type;
    }

    public StatHolder getStats() {
        return stats;
    }

    public ImageData getFirstImage() {
        return firstImage;
    }

    public ImageData getSecondImage() {
        return secondImage;
    }
}
