/*
 * Declares a Map that is also Keyed and adds a lookup by key.
 */
package aux;

import java.util.Map;

public interface KeyedMap<K, V> extends Map<K, V>, Keyed
{
	public V lookup(K key);
}
