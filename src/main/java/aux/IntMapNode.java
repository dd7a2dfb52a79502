package aux;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/** An immutable int-keyed map: set gives a new node, or this one when nothing changes. */
public final class IntMapNode<V> {
    public static final IntMapNode<Object> EMPTY = new IntMapNode<>(new HashMap<>());

    public final Map<Integer, V> entries;

    public IntMapNode(Map<Integer, V> entries) {
        this.entries = entries;
    }

    public V get(int key) {
        return entries.get(key);
    }

    public IntMapNode<V> set(int key, V value) {
        if (entries.containsKey(key) && Objects.equals(entries.get(key), value)) {
            return this;
        }
        Map<Integer, V> copy = new HashMap<>(entries);
        copy.put(key, value);
        return new IntMapNode<>(copy);
    }
}
