/*
 * Declares one operation that combines two LongList values into a resulting LongList.
 */
package aux;

public interface Merger {
    LongList merge(LongList longListP, LongList longListQ);
}
