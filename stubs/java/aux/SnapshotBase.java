// Stand-in for a myTarget SDK internal (not served): the base of the interstitial ad models.
package aux;

public class SnapshotBase {
}
