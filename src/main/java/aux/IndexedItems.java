/*
 * Holds a map from integer keys to IndexedItem values, checked for null, exposed as a public field
 * and via getMap.
 */
package aux;

import java.util.Map;

public final class IndexedItems {
    public final Map<Integer, IndexedItem> map;

    public IndexedItems(final Map<Integer, IndexedItem> map) {
        Preconditions.checkNotNull(map, "map");
        this.map = map;
    }

    /**
     * @return the map passed to the constructor
     */
    public final Map<Integer, IndexedItem> getMap() {
        return map;
    }
}
