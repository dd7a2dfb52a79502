/*
 * Holds a settings header row. The constructor gives its title the extra-bold font and a text size
 * shared by all holders. bind applies a theme text color looked up from colorRes and sets the
 * title, so setColorRes must run before bind for that bind to use the new color.
 */
package aux;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.belrolia.victory75.R;

public class SettingHeaderViewHolder extends RecyclerView.ViewHolder {

    public final TextView textView;
    public int colorRes;
    /**
     * Starts below 1 so the first constructor replaces it: 12 on phones, 18 otherwise.
     */
    public static float defaultTextSize = 1.1754944e-38F;
    public SettingItem item;

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public SettingHeaderViewHolder(final View view) {
        super(view);
        textView = view.findViewById(R.id.item_setting_header_text_view);
        textView.setTypeface(FontCache.getInstance().getExtraBold());
        view.setClickable(false);
        // The text size is picked once, on first use, by device type
        if (defaultTextSize < 1) {
            if (ScreenUtils.isPhone()) {
                defaultTextSize = 12;
            } else {
                defaultTextSize = 18f;
            }
        }
        textView.setTextSize(defaultTextSize);
    }

    public void bind(SettingItem settingItem, int settingItemSize) {
        ThemeColors.getArticleCommentBodyColor(itemView.getContext(), colorRes);
        //Text color
        textView.setTextColor(ThemeColors.getValueTextColor(itemView.getContext(), colorRes));
        //Set title text only when the item changed
        if (item == null || !item.equals(settingItem)) {
            // The last bound item is kept so that an equal item leaves the text as is, while the
            // color is still reapplied.
            item = settingItem;
            textView.setText(item.getTitle());
        }
    }
}
