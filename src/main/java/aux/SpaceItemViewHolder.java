/*
 * Shows a spacer row in an article body: binding repaints the row background and the block
 * separator image using the colors for mTheme.
 */
package aux;

import android.view.View;
import android.widget.ImageView;

import ru.belrolia.reader4.data.article.body.SpaceItem;
import ru.belrolia.victory75.R;

public class SpaceItemViewHolder extends ArticleBodyViewHolder {
    public final ImageView spaceImageView;

    public SpaceItemViewHolder(View itemView) {
        super(itemView);
        spaceImageView = (ImageView) itemView.findViewById(R.id.item_body_space_image_view);
    }

    @Override
    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(itemView.getContext(), mTheme));
        ThemeColors.setBlockSeparatorImage(spaceImageView, mTheme);
    }

    public void bind(SpaceItem item) {
        // The item's fields are not read, so binding only reapplies the theme colors.
        setupScheme();
    }
}
