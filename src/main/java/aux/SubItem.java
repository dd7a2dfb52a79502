package aux;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;
import ru.belrolia.reader4.data.Feed;
import ru.belrolia.reader4.data.hs.Menu;
import ru.belrolia.victory75.R;

/** One feed in the drawer menu; its header (the feed id) names the news tab it opens. */
public class SubItem extends ThemeManager<SubItem.ItemHolder> implements ListItem<SubItem.ItemHolder> {
    public final Feed feed;
    public Menu menu;

    public SubItem(Feed feed) {
        super(feed.getTitle());
        this.feed = feed;
    }

    public Feed getFeed() {
        return feed;
    }

    public Menu getMenu() {
        return menu;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public String getHeader() {
        return feed.getId();
    }

    public String getId() {
        return feed.getId();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.menu_recycler_sub_item;
    }

    @Override
    public ItemHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ItemHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ItemHolder holder, int position, List<Object> payloads) {
        holder.itemView.setTag(getHeader());
        holder.title.setText(feed.getTitle());
        holder.itemView.setActivated(adapter.isSelected(position));
    }

    public static class ItemHolder extends FlexibleViewHolder {
        public final TextView title;

        public ItemHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            title = view.findViewById(R.id.menu_recycler_sub_item_title);
        }
    }
}
