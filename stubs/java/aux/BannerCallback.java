// Stand-in for a myTarget SDK internal (not served): the owner a banner queue reports to.
package aux;

public interface BannerCallback {
}
