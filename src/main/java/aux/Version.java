/*
 * Binary version made of int components, with CURRENT fixed at 1.0.7 and a parser that reads a
 * version from a stream. isAtLeastCurrent compares against CURRENT using the inherited check.
 */
package aux;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.IntRange;
import kotlin.collections.IntIterator;
import kotlin.collections.CollectionsKt;

public final class Version extends BinaryVersion {

    public static final Version.Parser PARSER = new Version.Parser((DefaultConstructorMarker) null);
    public static final Version CURRENT = new Version(1, 0, 7);

    static {
        new Version();
    }

    /**
     * The varargs array is copied, so later changes to the caller's array do not reach this
     * version.
     */
    public Version(int... numbers) {
        super(Arrays.copyOf(numbers, numbers.length));
    }

    public boolean isAtLeastCurrent() {
        return this.isAtLeast(CURRENT);
    }

    public static final class Parser {
        public Parser() {
        }

        // Reads a count followed by that many int components.
        public final Version parse(InputStream stream) throws IOException {
            Preconditions.checkNotNullParameter(stream, "stream");
            DataInputStream dis = new DataInputStream(stream);
            int size = dis.readInt();
            // A count of 0 or less makes the range 1..size empty, so no more ints are read and the
            // version has no components. A count of 3 reads three more big-endian ints, and a
            // stream that ends early throws EOFException.
            Iterable<Integer> range = new IntRange(1, size);
            Collection<Integer> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator<Integer> iterator = range.iterator();

            while (iterator.hasNext()) {
                ((IntIterator) iterator).nextInt();
                values.add(dis.readInt());
            }

            int[] array = CollectionsKt.toIntArray(values);
            return new Version(Arrays.copyOf(array, array.length));
        }

        public Parser(DefaultConstructorMarker config) {
            this();
        }
    }
}
