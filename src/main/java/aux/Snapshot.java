/*
 * Builds snapshots, either empty or filled from a Source2 by copying its time, size and weight and
 * passing its layer to addEntry, and stores a settable label.
 */
package aux;

public final class Snapshot
    extends SnapshotBase {

  public static Snapshot create() {
    return new Snapshot();
  }

  public static Snapshot fromSource(Source2 x) {
    Snapshot q = create();
    q.setTime(x.getTime());
    q.setSize(x.getSize());
    q.getLayer().addEntry(x.getLayer(),0.0F);
    q.weight = x.weight;
    return q;
  }

  public String label;
  public final String getLabel() { return label; }
  public final void setLabel(String x) { label = x; }
}
