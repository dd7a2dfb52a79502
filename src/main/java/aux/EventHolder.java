/*
 * Shows an event item of an article body. The constructor finds the title and start-time views
 * once, and bind fills them and then colours them for the current theme through setupScheme.
 */
package aux;

import android.view.View;
import android.widget.TextView;

import ru.belrolia.reader4.data.article.body.EventBodyItem;
import ru.belrolia.victory75.R;

/** An event in the article body: its title and start time. */
public class EventHolder extends ArticleBodyViewHolder {

    public final TextView titleView;
    public final TextView startView;

    public EventHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.item_body_event_title_text_view);
        startView = itemView.findViewById(R.id.item_body_event_start_text_view);
    }

    @Override
    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(ctx, mTheme));
        titleView.setTextColor(ThemeColors.getArticleTextColor(ctx, mTheme));
        startView.setTextColor(ThemeColors.getArticleTextColor(ctx, mTheme));
    }

    public void bind(EventBodyItem item) {
        titleView.setText(item.getTitle());
        startView.setText(TimeFormatter.getInstance().formatDateTime(item.getStartAt()));
        // setupScheme runs after the text is set, so each rebind also reapplies the colours for
        // mTheme.
        setupScheme();
    }
}
