/*
 * Iterates integers from first toward last by step, as a Kotlin IntIterator; more records whether
 * the end value is still to be returned.
 */
package aux;

import java.util.NoSuchElementException;
import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
    public boolean more;
    public int nextValue;
    public final int step;
    public final int end;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        end = last;
        more = (step > 0) ? (first <= last) : (first >= last);
        nextValue = more ? first : end;
    }

    @Override
    public boolean hasNext() {
        return more;
    }

    @Override
    public int nextInt() {
        int value = nextValue;
        // Returning end clears more, so the next call throws instead of stepping past last.
        if (value == end) {
            if (!more) throw new NoSuchElementException();
            more = false;
        } else {
            nextValue += step;
        }
        return value;
    }
}
