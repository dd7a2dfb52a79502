/*
 * Handles taps on tag views: reads the TagItem stored on the view, sends a TagOpen analytics event
 * labelled with its lowercase title, then asks the hosting context to search for it.
 */
package aux;

import android.view.View;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.TagItem;
import ru.belrolia.victory75.R;

public class TagClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Object tag = view.getTag(R.id.tags_tag_object);

        if (!(tag instanceof TagItem)) {
            return;
        }

        // Does nothing unless the view's context implements TagSearchHost.
        if (!(view.getContext() instanceof TagSearchHost)) {
            return;
        }

        Analytics.Builder builder = new Analytics.Builder();
        TagItem item = (TagItem) tag;
        builder.setLabel(item.getTitle().toLowerCase());
        AnalyticsHelper.getInstance().sendEvent(ReaderApp.getInstance(), "TagOpen", builder.build());


        ((TagSearchHost) view.getContext()).search(item);
    }


}
