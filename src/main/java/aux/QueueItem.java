/*
 * Mutable queue entry that holds a label, a JSON payload, a PageSettings handler and an enabled
 * flag. create() returns a blank instance, which is then filled through the public fields or the
 * setters; as an ItemList, its size depends only on the handler.
 */
package aux;

import org.json.JSONObject;

public final class QueueItem extends ItemList {
    public String label;
    public JSONObject json;
    public PageSettings handler;
    public boolean enabled = true;

    public static QueueItem create() {
        return new QueueItem();
    }

    public final PageSettings getHandler() {
        return this.handler;
    }

    public final String getLabel() {
        return this.label;
    }

    public final JSONObject getJson() {
        return this.json;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setJson(JSONObject json) {
        this.json = json;
    }

    public final void setHandler(PageSettings handler) {
        this.handler = handler;
    }

    @Override
    public final int size() {
        // A null handler gives 0, and any attached handler gives 1.
        return this.handler == null ? 0 : 1;
    }
}
