package aux;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter side of a view holder type VH (super-interface of ViewHolderBinder).
 */
public interface BindableAdapter<VH extends RecyclerView.ViewHolder> {
}
