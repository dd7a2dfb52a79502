// Stand-in for a myTarget SDK internal (not served): the common part of an ad banner (its type, stats and images).
package aux;

import com.my.target.common.models.ImageData;

public class BaseSettings {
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
