/*
 * Declares what a map projection must supply: latitude to y and back, longitude to and from a unit
 * x, and the latitude and longitude bounds.
 */
package aux;

/** A map projection between latitude/longitude and unit coordinates. */
public abstract class AbstractProjection {
    public abstract double unitYToLatitude(double y);

    public abstract double latitudeToY(double latitude);

    public abstract double getMinLatitude();

    public abstract double getMaxLatitude();

    public abstract double getMinLongitude();

    public abstract double getMaxLongitude();

    public abstract double fromUnit(double x);

    public abstract double toUnit(double lng);
}
