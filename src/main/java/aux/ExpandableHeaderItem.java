/*
 * Models a header row in a FlexibleAdapter list that can expand to show SubItem children and
 * stores its expanded state as a boolean under persistKey through ApiEngineHelper. The
 * constructors set the initial state without writing that preference, while later setExpanded
 * calls do write it. bindViewHolder sets the title only on a full bind, then copies the expanded
 * flag to the holder on every bind.
 */
package aux;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IExpandable;
import eu.davidea.flexibleadapter.items.IFlexible;
import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.victory75.R;

public class ExpandableHeaderItem extends ThemeManager<HeaderViewHolder> implements IExpandable<HeaderViewHolder, SubItem>, ListItem<HeaderViewHolder> {

	public String persistKey;
	public boolean expanded = false;
	public List<SubItem> subItems;

	@Override
	public boolean isExpanded() {
		return expanded;
	}

	@Override
	public void setExpanded(boolean expanded) {
		setExpanded(expanded, true);
	}

	public final boolean hasSubItems() {
		return subItems != null && subItems.size() > 0;
	}

	@Override
	public String toString() {
		return "ExpandableHeaderItem[" + super.toString() + "//SubItems" + subItems + "]";
	}

	@Override
	public List<SubItem> getSubItems() {
		return subItems;
	}

	public ExpandableHeaderItem(String title, String persistKey, boolean expanded) {
		super(title);
		this.persistKey = persistKey;
		setHidden(false);
		// Passing false keeps construction from overwriting the stored preference with the initial
		// value it was just given.
		setExpanded(expanded, false);
		setChildrenExpanded(false);
		setSelectable(true);
	}

	public void setExpanded(boolean expanded, boolean savePreference) {
		this.expanded = expanded;
		// A null or empty persistKey skips the write, so such headers keep their expanded state
		// only in memory.
		if (savePreference && !TextUtils.isEmpty(persistKey)) ApiEngineHelper.dutyHelperToken().putBooleanValue(persistKey, this.expanded);
	}

	public void addSubItem(SubItem subItem) {
		// The list is created lazily on the first add, so until then getSubItems returns null and
		// hasSubItems returns false.
		if (subItems == null) subItems = new ArrayList<>();
		subItems.add(subItem);
	}

	public ExpandableHeaderItem(String title, String persistKey, boolean expanded, SectionItem ms) {
		this(title, persistKey, expanded);
		this.payload = ms.getPayload();
	}


	@Override
	public HeaderViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
		return new HeaderViewHolder(view, adapter);
	}

	@Override
	public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, HeaderViewHolder holder, int position, List<Object> payload) {
		// A non-empty payload marks a partial rebind, so the title bound earlier is left as it is.
		if (payload.size() > 0) {
			String message = "ExpandableHeaderItem Payload " + payload + " - " + getItem();
		} else {
			//Bind all data because we have no payload
			String message = "ExpandableHeaderItem NoPayload - " + getItem();
			holder.title.setText(getItem());
		}

		holder.expanded = isExpanded();
		holder.bindChildren();
		holder.setPayloadType(ThemeManager.ITEM_PAYLOAD);
	}

	@Override
	public int getLayoutRes() {
		return R.layout.menu_recycler_expandable_header_item;
	}


	@Override
	public int getSpanSize(int spanCount, int position) {
		return 0;
	}
}
