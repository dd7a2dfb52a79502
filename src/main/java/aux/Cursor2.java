package aux;

public final class Cursor2<V>
{
    public static final Cursor2<Object> EMPTY = new Cursor2<>(IntMapNode.EMPTY);

    // Shares one empty instance across all value types.
    public static <V> Cursor2<V> empty()
    {
        return (Cursor2<V>) EMPTY;
    }

    public final IntMapNode<V> node;

    public Cursor2(IntMapNode<V> j)
    {
        node = j;
    }

    public V get(int i)
    {
        return node.get(i);
    }

    // Reuses this cursor when the node did not change.
    public final Cursor2<V> withNode(IntMapNode<V> j)
    {
        if (j == node)
        {
            return this;
        }
        return new Cursor2<>(j);
    }

    /**
     * Returns a cursor rather than changing this one, because node is final; callers must keep the
     * result.
     */
    public Cursor2<V> set(int i, V o)
    {
        return withNode(node.set(i, o));
    }
}
