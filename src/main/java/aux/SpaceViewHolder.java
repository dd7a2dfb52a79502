/*
 * Holds a spacer row in an article body list, painting its background and separator image from the
 * holder's theme each time it is bound.
 */
package aux;

import android.view.View;
import android.widget.ImageView;

import ru.belrolia.reader4.data.article.body.SpaceItem;
import ru.belrolia.victory75.R;

public class SpaceViewHolder extends BaseViewHolder2 {

    public final ImageView spaceImage;

    public SpaceViewHolder(View itemView) {
        super(itemView);
        spaceImage = (ImageView) itemView.findViewById(R.id.item_body_space_image_view);
    }

    public void setupScheme() {
        View itemView = this.itemView;
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(itemView.getContext(), theme));
        ThemeColors.setBlockSeparatorImage(spaceImage, theme);
    }

    public void bind(SpaceItem data) {
        // The item's data is not read; binding only reapplies the theme colours.
        setupScheme();
    }
}
