/*
 * Extends FlexibleAdapter to keep its own copy of the item list, run handler messages on the main
 * looper and select an entry by feed id. selectById searches that copy, expands the header whose
 * sub item matches, then makes that item the only selection. Bubble text gives fixed labels to
 * scrollable header and footer positions and shifts other positions before the base class builds
 * the text.
 */
package aux;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public class ArticleAdapter extends FlexibleAdapter<ListItem> {

    /**
     * Runs the base handling first for every message, then chooses which result to report.
     */
    public class HandlerCallback extends FlexibleAdapter.HandlerCallback {
        @Override
        public boolean handleMessage(Message message) {
            final boolean handled = super.handleMessage(message);
            // messages 1, 2, 3 and 8 keep the base result, 10 and 11 are reported as handled
            switch (message.what) {
                case 1:
                case 2:
                case 3:
                case 8:
                    return handled;
                default:
                    // All other codes report unhandled, even when the base class handled them.
                    return message.what == 10 || message.what == 11;
            }
        }
    }

    /**
     * Copy of the list last passed in; selectById searches this copy, so updateDataSet must
     * refresh it.
     */
    public ArrayList<ListItem> items;

    public ArticleAdapter(List<ListItem> items, Object clickListener) {
        super(items, clickListener, true);
        this.items = new ArrayList<ListItem>(items);
        // Replaces the base handler with one bound to the main looper that uses the callback
        // above.
        mHandler = new Handler(Looper.getMainLooper(), new HandlerCallback());
    }

    @Override
    public void updateDataSet(List<ListItem> items, boolean animate) {
        super.updateDataSet(items, animate);
        this.items = new ArrayList<ListItem>(items);
    }

    /**
     * Ids are matched case-insensitively against each feed id; an unknown id leaves the selection
     * as it was.
     */
    public void selectById(String categoryId) {
        ListItem isc = null;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ExpandableHeaderItem) {
                List<SubItem> subS = ((ExpandableHeaderItem)items.get(i)).getSubItems();
                for (int j = 0; j < subS.size(); j++) {
                    SubItem sub = subS.get(j);
                    if (categoryId.equalsIgnoreCase(sub.getFeed().getId())) {
                        isc = sub;
                        // The header is expanded before the position lookup, so the sub item has
                        // an adapter position when getGlobalPositionOf runs.
                        expand(items.get(i));
                        notifyDataSetChanged();
                        break;
                    }
                }
                if (isc != null) {
                    break;
                }
            } else if (items.get(i) instanceof SubItem) {
                if (categoryId.equalsIgnoreCase(((SubItem)items.get(i)).getFeed().getId())) {
                    isc = items.get(i);
                }
            }
        }
        if (isc == null) { // couldn't find category or sub-category with this id
            return;
        }
        int scrollIndex = getGlobalPositionOf(isc);
        // Returning here when the item is already selected skips clearing the selection and
        // refreshing the list again.
        if (isSelected(scrollIndex)) {
            return;
        }
        // Clearing first keeps at most one item selected.
        clearSelection();
        toggleSelection(scrollIndex);
        notifyDataSetChanged();
    }

    @Override
    public String onCreateBubbleText(int position) {
        if (position < getScrollableHeaders().size()) {
            return "Top";
        }
        // For example, 20 items with 2 scrollable footers give 18, so positions 18 and 19 read
        // "Bottom".
        int pos = getItemCount() - getScrollableFooters().size();
        if (position >= pos) {
            return "Bottom";
        }
        // For example, with 2 scrollable headers, position 5 becomes 5 - 3 = 2 before the base
        // text is built.
        position -= (getScrollableHeaders().size() + 1);
        return super.onCreateBubbleText(position);
    }

    // How the main menu sets up its list: the controller's choices, kept for the menu's items.
    public boolean selectable, clickable, enabled, dividers, footer;

    /**
     * Each setter only stores its flag and does not refresh the list.
     */
    public void setSelectable(boolean selectable) { this.selectable = selectable; }

    public void setClickable(boolean clickable) { this.clickable = clickable; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public void setDividers(boolean dividers) { this.dividers = dividers; }

    public void setFooter(boolean footer) { this.footer = footer; }
}
