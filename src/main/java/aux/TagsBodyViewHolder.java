/*
 * Holds the tags row of an article body: the constructor looks up its tags view once, and bind
 * fills that view, then repaints the row background.
 */
package aux;

import android.view.View;

import ru.belrolia.reader4.data.article.body.TagsBodyItem;
import ru.belrolia.reader4.ui.view.TagsView;
import ru.belrolia.victory75.R;

public class TagsBodyViewHolder extends ArticleBodyViewHolder {

    public final TagsView tagsView;

    public TagsBodyViewHolder(View view) {
        super(view);
        tagsView = view.findViewById(R.id.item_body_tags_view);
    }

    @Override
    public void setupScheme() {
        // The colour depends on the inherited mTheme value.
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(itemView.getContext(), mTheme));
    }

    public void bind(TagsBodyItem item) {
        tagsView.setItem(item);
        setupScheme();
    }
}
