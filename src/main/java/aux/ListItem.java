package aux;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.items.IFlexible;

/** An entry of the drawer menu list (a header with its feeds, or one feed). */
public interface ListItem<VH extends RecyclerView.ViewHolder> extends IFlexible<VH> {
}
