/*
 * A drawer row for one Feed. The feed's title goes to the ThemeManager base, which uses it for
 * equality and hashing, and both getHeader and getId return the feed id. The adapter inflates
 * menu_recycler_sub_item and wraps it in a MenuItemHolder. Each bind passes the item, its position
 * and the theme read from settings at that moment. The menu field is optional and is set after
 * construction.
 */
package aux;

import android.view.View;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.Feed;
import ru.belrolia.reader4.data.hs.Menu;
import ru.belrolia.victory75.R;

/** One feed in the drawer menu; its header (the feed id) names the news tab it opens. */
public class SubItem extends ThemeManager<MenuItemHolder> implements ListItem<MenuItemHolder> {
    public final Feed feed;
    public Menu menu;

    public SubItem(Feed feed) {
        // feed.getTitle() runs before the field is assigned, so a null feed throws here. Two rows
        // whose feeds share a title count as equal.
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
    public MenuItemHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new MenuItemHolder(view, adapter);
    }

    /** The row takes the colours of the saved theme. */
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, MenuItemHolder holder, int position, List<Object> payloads) {
        // The theme is read on every bind (default 0), so a changed theme shows once rows are
        // bound again.
        holder.bind(this, position, ApiEngineHelper.getSettings().getIntValue("settings_theme", 0));
    }
}
