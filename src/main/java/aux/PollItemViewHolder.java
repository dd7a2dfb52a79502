/*
 * Article body row that shows a poll and paints its background from the current theme; bind sets
 * the poll, then reapplies the theme colour.
 */
package aux;

import android.view.View;

import ru.belrolia.reader4.data.article.body.Poll;
import ru.belrolia.reader4.ui.view.PollView;
import ru.belrolia.victory75.R;

public class PollItemViewHolder extends ArticleBodyViewHolder {

    public final PollView pollView;

    public PollItemViewHolder(View itemView) {
        super(itemView);

        // The cast assumes the poll view id is a PollView in the layout.
        pollView = (PollView) itemView.findViewById(R.id.item_body_poll_view);
    }

    @Override
    public void setupScheme() {
        View itemView = PollItemViewHolder.this.itemView;
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(itemView.getContext(), mTheme));
    }

    public void bind(Poll poll) {
        pollView.setPoll(poll);
        // Calling setupScheme on each bind refreshes the background for the current mTheme.
        setupScheme();
    }
}
