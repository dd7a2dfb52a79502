/*
 * Declares a tile fetcher type that adds no members beyond Member.
 */
package aux;

public interface TileFetcher extends Member {
}
