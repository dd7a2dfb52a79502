package aux;

import android.view.View;
import android.widget.TextView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.ExpandableViewHolder;
import ru.belrolia.victory75.R;

/** The view of a drawer menu section header; a click expands or collapses its feeds. */
public class HeaderViewHolder extends ExpandableViewHolder {
    public final TextView title;
    public boolean expanded;
    public int payloadType;

    public HeaderViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
        title = view.findViewById(R.id.menu_recycler_expandable_header_title);
    }

    /** Shows the header in its expanded or collapsed state. */
    public void bindChildren() {
        itemView.setActivated(expanded);
    }

    public void setPayloadType(int payloadType) {
        this.payloadType = payloadType;
    }
}
