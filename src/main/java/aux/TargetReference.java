/*
 * Keeps no state; the constructor only hands its target and name to of.
 */
package aux;

public final class TargetReference {
    public TargetReference(dj target) {
        of.ʾˆˆˆʾ(target, "target");
    }
}
