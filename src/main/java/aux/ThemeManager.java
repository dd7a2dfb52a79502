package aux;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

/** Base of the titled drawer menu items; items are equal when their titles are; a text payload is shown in place of the title. */
public abstract class ThemeManager<VH extends RecyclerView.ViewHolder> extends AbstractFlexibleItem<VH> {
    public static final int ITEM_PAYLOAD = 1;

    public final String item;
    public Object payload;
    public boolean childrenExpanded;

    public ThemeManager(String item) {
        this.item = item;
    }

    public String getItem() {
        return payload instanceof String ? (String) payload : item;
    }

    public void setChildrenExpanded(boolean childrenExpanded) {
        this.childrenExpanded = childrenExpanded;
    }

    public int getExpansionLevel() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ThemeManager && String.valueOf(item).equals(String.valueOf(((ThemeManager<?>) o).item));
    }

    @Override
    public int hashCode() {
        return String.valueOf(item).hashCode();
    }
}
