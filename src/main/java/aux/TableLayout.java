package aux;

/**
 * Where an index table's records start, how long each is and their byte order.
 */
public class TableLayout {
    public boolean bigEndian;
    public long dataOffset;
    public long recordSize;
}
