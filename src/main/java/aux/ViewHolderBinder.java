/*
 * Contract for binding one typed list item and reading it back.
 */
package aux;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderBinder<VH extends RecyclerView.ViewHolder, T extends ListItem> extends BindableAdapter<VH> {
	void bind(final T item);
	T getItem();
}
