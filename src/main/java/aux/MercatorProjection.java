/*
 * Maps geographic coordinates to and from unit positions with the Mercator formulas: latitude goes
 * through a logarithmic transform, and longitude scales linearly over -180..180.
 */
package aux;

public class MercatorProjection extends AbstractProjection {

    @Override
    public double unitYToLatitude(double y) {
        return 90.0 - Math.atan(Math.exp((y - 0.5) * 2.0 * Math.PI)) * 360.0 / Math.PI;
    }

    @Override
    public double latitudeToY(double latitude) {
        final double siny = Math.sin(latitude* Math.PI/180);
        // The equator gives 0.5, and northern latitudes give smaller y, so north points toward
        // zero.
        return 0.5-Math.log((1+siny)/(1-siny)) / (4*Math.PI);
    }

    @Override
    public double getMinLatitude() {
        // At this latitude latitudeToY reaches about 0, so the projected map stays square.
        return -85.05112877980659;
    }

    @Override
    public double getMinLongitude() {
        return -180;
    }

    @Override
    public double getMaxLongitude() {
        return 180.0;
    }

    @Override
    public double getMaxLatitude() {
        return 85.05112877980659;
    }

    @Override
    public double fromUnit(double x) {
        return getMinLongitude() + (getMaxLongitude()-getMinLongitude())*x;
    }

    @Override
    public double toUnit(double lng) {
        // For example, longitude 0 gives (0+180)/360 = 0.5.
        return (lng-getMinLongitude())/(getMaxLongitude()-getMinLongitude());
    }
}
