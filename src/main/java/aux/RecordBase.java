package aux;

/**
 * One record of an index table: its key, where its data lies and its type.
 */
public class RecordBase {
    public int key;
    public int offset;
    public int length;
    public int type;
}
