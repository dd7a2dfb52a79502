/*
 * Read-only contract for a point given as a double-precision latitude and longitude.
 */
package aux;

public interface GeoLocation {
    double getLatitude();
    double getLongitude();
}
