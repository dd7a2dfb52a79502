/*
 * Shows a divider row in a RecyclerView, coloring its background from the holder's style code,
 * which setType should set before bind.
 */
package aux;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.victory75.R;

/***
 * Вьюхолдер для элементов-разделителей
 */
public class DelimiterViewHolder extends RecyclerView.ViewHolder {

    /**
     * Resolved once at class load through the app instance, which must already exist.
     */
    public static final int barColor = ContextCompat.getColor(ReaderApp.getInstance(), R.color.bar_bg_b_theme);
    public static final int delimiterColor = ContextCompat.getColor(ReaderApp.getInstance(), R.color.white_delimiter_settings);

    public int type;

    public DelimiterViewHolder(View itemView) {
        super(itemView);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Items of any other type leave the background as it was, so a recycled view keeps its earlier
     * color.
     */
    public void bind(SettingItem item, int position) {
        // 5 - разделитель; при type == 1 используется цвет панели
        if (item.getType() == 5) {
            if (type == 1) {
                itemView.setBackgroundColor(barColor);
            } else {
                itemView.setBackgroundColor(delimiterColor);
            }
        }
    }
}
