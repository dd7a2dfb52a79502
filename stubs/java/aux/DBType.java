package aux;

/** Stand-in for a myTarget SDK internal (not served): the data type a Widget.Binder binds. */
public interface DBType {
}
