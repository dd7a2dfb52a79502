package aux;

import android.view.View;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.TagItem;
import ru.belrolia.victory75.R;

public class TagClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Object tag = view.getTag(R.id.tags_tag_object);

        // Clicks on views without a TagItem stored under this key are ignored.
        if (!(tag instanceof TagItem)) {
            return;
        }

        if (!(view.getContext() instanceof TagItemHandler)) {
            return;
        }

        // The event is tracked before the handler runs, with the tag title lowercased as its
        // label.
        ReportParams.Builder builder = new ReportParams.Builder();
        TagItem item = (TagItem) tag;
        builder.setLabel(item.getTitle().toLowerCase());
        EventTracker.getTracker().trackEvent(ReaderApp.getInstance(), "TagOpen", builder.build());


        ((TagItemHandler) view.getContext()).onTagClick(item);
    }


}
