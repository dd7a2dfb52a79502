/*
 * Mutable pair of long column and row indices with value-based equality, hashing and text form;
 * changing a field while the point is a hash key changes its hash.
 */
package aux;

public class PointL {

    public long columnIndex;
    public long rowIndex;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PointL)) return false;
        PointL rhs = (PointL) o;
        return columnIndex == rhs.columnIndex && rowIndex == rhs.rowIndex;
    }

    @Override
    public int hashCode() {
        // Folds each 64-bit index to 32 bits by XORing its halves, then computes 31 * column part
        // + row part; (0, 1) hashes to 1.
        int result = (int) (columnIndex ^ (columnIndex >>> 32));
        return 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    }

    @Override
    public String toString() {
        return "PointL(" + columnIndex + ", " + rowIndex + ')';
    }
}
