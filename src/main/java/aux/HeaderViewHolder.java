package aux;

import android.view.View;
import android.widget.TextView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.ExpandableViewHolder;
import ru.belrolia.reader4.ApiEngineHelper;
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

    /** Shows the header in its expanded or collapsed state, in the colours of the saved theme. */
    public void bindChildren() {
        itemView.setActivated(expanded);
        int theme = ApiEngineHelper.getSettings().getIntValue("settings_theme", 0);
        title.setTextColor(ThemeColors.getMenuItemHeaderTextColor(itemView.getContext(), theme));
        title.setBackgroundColor(ThemeColors.getMenuItemHeaderBgColor(itemView.getContext(), theme));
    }

    public void setPayloadType(int payloadType) {
        this.payloadType = payloadType;
    }
}
