/*
 * A view holder for one sub-item row of a menu list. bind() styles the row from a SubItem and
 * stores the item's header as the view tag and its list position in a field. The click listener
 * later reads both to make this row the adapter's only selection and to tell the hosting activity
 * which tab was picked. Styling starts from theme colors chosen by colorIndex and selection state.
 * When the item has a Menu, its background and font settings override those colors, and the theme
 * colors are used again when a color string is missing or fails to parse.
 */
package aux;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import ru.belrolia.reader4.data.hs.Menu;
import ru.belrolia.reader4.event.feed.SelectedNewsTab;
import ru.belrolia.victory75.R;

/**
 * Класс расширения меню - полосы редакций
 */
public class MenuItemHolder extends FlexibleViewHolder {
    public final ImageView background;
    public TextView title;
    /**
     * Set by bind and read by the click handler through getPosition, so clicks use the position
     * from the last bind rather than asking the adapter.
     */
    public int position;

    public MenuItemHolder(final View view, final FlexibleAdapter adapter) {
        super(view, adapter);
        background = (ImageView) view.findViewById(R.id.menu_recycler_sub_item_bg_view);
        title = (TextView) view.findViewById(R.id.menu_recycler_sub_item_title);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the row that is already selected does nothing, so the event is not
                // posted again and navigation is not reset again.
                if (getBinder(MenuItemHolder.this).isSelected(getPosition(MenuItemHolder.this))) {
                    return;
                }
                // The tag is the header stored by bind; instanceof already rejects null, so a row
                // whose tag was never set as a String ignores clicks.
                if (itemView.getTag() != null && itemView.getTag() instanceof String) {
                    // Clearing before toggling leaves only this row selected; the full refresh
                    // then rebinds every row, so each repaints with its selected or unselected
                    // colors.
                    getAdapter(MenuItemHolder.this).clearSelection();
                    getOwner(MenuItemHolder.this).toggleSelection(getPosition(MenuItemHolder.this));
                    getController(MenuItemHolder.this).notifyDataSetChanged();
                    Context context = itemView.getContext();
                    if (context instanceof MainActivity) {
                        String header = (String)itemView.getTag();
                        if (!TextUtils.isEmpty(header)) {
                            SelectedNewsTab selectedNewsTab = new SelectedNewsTab(header);
                            // An empty header skips the event but still resets navigation below.
                            selectedNewsTab.postDelayed(200L);
                        }
                        ((MainActivity) context).resetNavigation();
                    } else if (context instanceof ArticleActivity) {
                        ((ArticleActivity) context).setSelectedTab((String)itemView.getTag());
                    }
                }
            }
        });
    }

    /**
     * This and the three getters below all return the same mAdapter, so the selection check,
     * clear, toggle and refresh all act on one adapter.
     */
    public static FlexibleAdapter getAdapter(MenuItemHolder holder) {
        return holder.mAdapter;
    }

    public static FlexibleAdapter getOwner(MenuItemHolder holder) {
        return holder.mAdapter;
    }

    public static FlexibleAdapter getController(MenuItemHolder holder) {
        return holder.mAdapter;
    }

    public static FlexibleAdapter getBinder(MenuItemHolder holder) {
        return holder.mAdapter;
    }

    public static int getPosition(MenuItemHolder holder) {
        return holder.position;
    }

    @Override
    public float getActivationElevation() {
        // Scaling 0 by density still gives 0, so an activated row gets no raised elevation.
        return ScreenUtils.scaleByDensity(0.0F);
    }

    /**
     * Метод задаёт внешний вид строки/полосы редакции в списке.
     * @param item пункт/строка в списке меню расширения
     * @param position позиция строки/полосы в списке расширения меню
     * @param colorIndex индекс перемалежающегося цвета
     */
    public void bind(SubItem item, int position, int colorIndex) {
        final Context context = itemView.getContext();
        this.position = position;
        // Read back as the click header; a null header leaves a null tag, and clicks on that row
        // are then ignored.
        itemView.setTag(item.getHeader());
        boolean isSelected = mAdapter.isSelected(this.position);
        title.setText(item.getFeed().getTitle());
        // Defaults are reapplied on every bind because holders are recycled; otherwise a previous
        // item's hidden title, size, gravity or typeface would carry over.
        title.setTypeface(FontCache.getInstance().getItalic());
        title.setTextSize(16.0F);
        title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        title.setVisibility(View.VISIBLE);
        if (item.getMenu() == null) {
            // Clears any image left in the recycled view from an earlier item.
            background.setImageBitmap(null);
            if (isSelected) {
                background.setBackgroundColor(ThemeColors.getMenuSubitemSelectedBgColor(context, colorIndex));
                title.setTextColor(ThemeColors.getMenuSubitemSelectedTextColor(context, colorIndex));
            } else {
                background.setBackgroundColor(ThemeColors.getMenuSubitemUnselectedBgColor(context, colorIndex));
                title.setTextColor(ThemeColors.getMenuSubitemUnselectedTextColor(context, colorIndex));
            }
        } else {
            Menu menu = item.getMenu();
            /* Применяем дополнительные атрибуты */
            boolean isBgColorSet = false;
            if (menu.getBackground() != null && !TextUtils.isEmpty(menu.getBackground().getColor())) {
                // The color is stored without '#'; for example "FF0000" becomes "#FF0000" and
                // parses to red. A parse failure is swallowed and the theme color below is used.
                String colorString = "#" + menu.getBackground().getColor();
                try {
                    int color = Color.parseColor(colorString);
                    background.setBackgroundColor(color);
                    isBgColorSet = true;
                } catch (Exception ignore) {
                }
            }
            if (!isBgColorSet) {
                if (isSelected) {
                    background.setBackgroundColor(ThemeColors.getMenuSubitemSelectedBgColor(context, colorIndex));
                } else {
                    background.setBackgroundColor(ThemeColors.getMenuSubitemUnselectedBgColor(context, colorIndex));
                }
            }
            if (menu.getBackground() != null && !TextUtils.isEmpty(menu.getBackground().getImage())) {
                // The image is set as the view's content and drawn over the background color set
                // above.
                ImageLoader.getInstance().displayImage(menu.getBackground().getImage(), background);
            } else {
                // Cancelling any pending load keeps a late image from a previous item from landing
                // in this recycled view.
                ImageLoader.getInstance().cancelDisplayTask(background);
                background.setImageBitmap(null);
            }
            // The "hidden" style, in any letter case, keeps the title's space but skips all other
            // font handling.
            if (menu.getFont() != null && "hidden".equalsIgnoreCase(menu.getFont().getStyle())) {
                title.setVisibility(View.INVISIBLE);
            } else {
                boolean isTextColorSet = false;
                if (menu.getFont() != null && !TextUtils.isEmpty(menu.getFont().getColor())) {
                    String colorString = "#" + menu.getFont().getColor();
                    try {
                        int color = Color.parseColor(colorString);
                        title.setTextColor(color);
                        isTextColorSet = true;
                    } catch (Exception ignore) {
                    }
                }
                if (!isTextColorSet) {
                    if (isSelected) {
                        title.setTextColor(ThemeColors.getMenuSubitemSelectedTextColor(context, colorIndex));
                    } else {
                        title.setTextColor(ThemeColors.getMenuSubitemUnselectedTextColor(context, colorIndex));
                    }
                }
                // Only a positive size overrides; a size of 0 or less keeps the default 16.
                if (menu.getFont() != null && menu.getFont().getSize() > 0) {
                    title.setTextSize(menu.getFont().getSize());
                }
                if (menu.getFont() != null && !TextUtils.isEmpty(menu.getFont().getAlignment())) {
                    String align = menu.getFont().getAlignment();
                    // Values other than right or center, such as left, keep the default left
                    // gravity set above.
                    if ("right".equalsIgnoreCase(align)) {
                        title.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    } else if ("center".equalsIgnoreCase(align)) {
                        title.setGravity(Gravity.CENTER);
                    }
                }
                if (menu.getFont() != null && !TextUtils.isEmpty(menu.getFont().getFamily())) {
                    // The family name is passed with the cache's bold typeface as the second
                    // argument.
                    title.setTypeface(FontCache.getInstance().getTypeface(menu.getFont().getFamily(), FontCache.getInstance().getBold()));
                }
            }
        }
    }

    @Override
    public void scrollAnimators(List<Animator> animatorList, int duration, boolean isSelected) {
        // The row is scaled in from 0.0; the duration and isSelected arguments are not used.
        ViewAnimationHelper.addScaleAnimators(animatorList, itemView, 0.0F);
    }
}
