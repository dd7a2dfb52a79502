package aux;

import java.util.Iterator;
import kotlin.collections.IndexedValue;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * An iterator wrapper that pairs each element of the underlying iterator with its consumption index.
 */
public final class IndexingIterator<T>
    implements Iterator<IndexedValue<? extends T>>, KMappedMarker
{
    //region Fiels Region
    public final Iterator<T> source;
    public int index;
    //endregion

    //region .ctor Region
    public  IndexingIterator(Iterator<? extends T> iterator) {
        super();

        Preconditions.checkNotNullParameter(iterator, "iterator");

        this.source = (Iterator<T>) iterator;
    }
    //endregion

    //region Operation::Iterator Region
    @Override
    public final boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    public final IndexedValue<T> next() {
        int index;

        // Post-increment hands out the current index. After Integer.MAX_VALUE elements it wraps
        // negative, and the overflow is raised before the source advances.
        if ((index = this.index++) < 0) {
            CollectionsKt.throwIndexOverflow();
            // Ends this path for the compiler, since throwIndexOverflow's return is not expected.
            throw null;
        }

        var element = this.source.next();

        return new IndexedValue<>(index, element);
    }

    @Override
    public void remove() {
        // Read-only, so elements cannot be removed through this iterator.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
    //endregion
}
