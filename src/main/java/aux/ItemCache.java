/*
 * Keeps an ordered list of banner items per instance and records each added item's key in one LRU
 * map shared by all instances, so key tracking outlives any single cache.
 */
package aux;

import android.util.LruCache;

import java.util.ArrayList;
import java.util.List;

public final class ItemCache extends ItemList {
   // Keys of recently added items, each mapped to itself.
   public static final LruCache<String, String> cache = new LruCache<>(10);
   public final ArrayList<BannerItem> items = new ArrayList<>();

   public static ItemCache create() {
      return new ItemCache();
   }

   public static LruCache<String, String> getCache() {
      return cache;
   }

   public final List<BannerItem> getItems() {
      // Returns a copy, so callers cannot add to or remove from the internal list, though the
      // items themselves are shared.
      return new ArrayList<>(this.items);
   }

   public final BannerItem getFirst() {
      // Gives null for an empty list instead of throwing.
      return this.items.size() > 0 ? this.items.get(0) : null;
   }

   public final void add(BannerItem item) {
      this.items.add(item);
      // Re-adding a key only refreshes its recency; past ten keys the least recently used is
      // evicted, while its item stays in the list.
      cache.put(item.getKey(), item.getKey());
   }

   @Override
   public final int size() {
      return this.items.size();
   }
}
