/*
 * A named, labelled item with an enabled flag that starts false and can be changed directly or
 * through its accessors.
 */
package aux;

public class StatFlag extends ZoomableBaseItem{
    public boolean enabled;

    public StatFlag(String name, String label) {
        super(name, label);
    }

    public static StatFlag create(String label){
        // Every instance built here gets the same fixed name, so only the label tells them apart.
        return new StatFlag("ovvStat", label);
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
