/*
 * Shows a like/dislike body item as two count buttons. bind stores the item, writes its counts,
 * applies the theme background and starts a LikeDislikeFetcher for it. Each button tap starts a
 * LikeDislikeThread with the item bound at that moment (true for like, false for dislike).
 */
package aux;

import android.view.View;
import android.widget.Button;

import ru.belrolia.reader4.data.article.body.LikeDislikeBodyItem;
import ru.belrolia.victory75.R;

/** Like and dislike buttons with their counts; a tap sends the like or dislike. */
public class LikeDislikeHolder extends ArticleBodyViewHolder {

    public final Button likeButton;
    public final Button dislikeButton;
    public LikeDislikeBodyItem item;

    public LikeDislikeHolder(View itemView) {
        super(itemView);
        likeButton = itemView.findViewById(R.id.item_body_like_button);
        dislikeButton = itemView.findViewById(R.id.item_body_dislike_button);
        // The listeners read the item field when tapped, not when created, so a recycled holder
        // sends for the item bound last, and a tap before any bind passes null.
        likeButton.setOnClickListener(v -> new LikeDislikeThread(item, true).start());
        dislikeButton.setOnClickListener(v -> new LikeDislikeThread(item, false).start());
    }

    @Override
    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(ctx, mTheme));
    }

    public void bind(LikeDislikeBodyItem item) {
        this.item = item;
        likeButton.setText(String.valueOf(item.getLike()));
        dislikeButton.setText(String.valueOf(item.getDislike()));
        setupScheme();
        new LikeDislikeFetcher(item).start();
    }
}
