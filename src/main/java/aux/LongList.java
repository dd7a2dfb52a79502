/*
 * A growable list of long values backed by a public array, where size counts the used prefix and
 * clear keeps the array for reuse.
 */
package aux;

public class LongList implements LongCollection {
       
    public long[] data;
    public int size;
        
    public LongList() {}    
    
    public int getSize() {
        return size;
    }
    
    public void clear() {
        size = 0;
    }
    
    public long valueAt(int i) {
        return data[i];
    }

    /**
     * Grows data to exactly i slots and copies the old contents; a request of 0, or one within
     * capacity, changes nothing.
     */
    public void ensureCapacity(int i) {
        if (i==0) return;
        if (data == null || data.length<i) synchronized(this) {
            final long[] newData = new long[i];
            if (data != null) System.arraycopy(data, 0, newData, 0, data.length);
            data = newData;
        }
    }

    public void append(long increment) {
        ensureCapacity(size+1);
        data[size++] = increment;
    }
    
   @Override
    public boolean contains(long element) {
       if (data == null)
           return false;
       // Scans only the first size entries, so values left behind by clear never match.
       for (int i=0; i<size; ++i)
           if (data[i] == element)
               return true;
       return false;
    }
}
