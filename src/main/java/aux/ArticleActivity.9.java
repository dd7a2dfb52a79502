package aux;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.event.FavoriteOperationFinishedEvent;
import ru.belrolia.reader4.event.TagCallbackEvent;
import ru.belrolia.reader4.event.like_dislike.LikeDislikeOperationFinishedEvent;
import ru.belrolia.reader4.event.like_dislike.LikeDislikeOperationStartedEvent;
import ru.belrolia.reader4.ui.view.ProgressView;

public class ArticleActivity extends ArticleActivity2 implements LinkedItemCallback, TagItemHandler {
    public boolean                  inProgress;
    public long                     currentTagId;

    public ProgressView progressView;

    public void onEventMainThread(FavoriteOperationFinishedEvent event) {
        progressView.hide();
        progressView.setVisibility(View.GONE);
        inProgress = false;

        if(!TextUtils.isEmpty(event.getMessage())) Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();

        invalidateOptionsMenu();
    }

    /**
     * Unlike the favorite handler, this leaves inProgress and the options menu unchanged.
     */
    public void onEventMainThread(LikeDislikeOperationFinishedEvent event) {
        progressView.hide();
        progressView.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(event.getMessage())) Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public void onEventMainThread(LikeDislikeOperationStartedEvent event) {
        // Showing is gated by canShowProgress(), while hiding in the finished handler is
        // unconditional.
        if(canShowProgress()) {
            progressView.setVisibility(View.VISIBLE);
            progressView.show();
        }
    }

    public void onEventMainThread(TagCallbackEvent event) {
        String callback = "CallbackEvent, id:" + event.getEventId() +
                ", errCode:" + event.getErrorCode() +
                ", errMess:" + event.getErrorDescription();

        String currentId = "current TagCallback id:" + currentTagId;

        // Callbacks for any tag id other than currentTagId are dropped without touching the
        // progress view, so only the latest request ends the spinner.
        if (event.getEventId() != currentTagId) {
            return;
        } else {
            progressView.hide();
            progressView.setVisibility(View.GONE);

        }

        // open the tag screen unless the callback returned one of the handled codes
        if ((event.getErrorCode() != 200) && (event.getErrorCode() != 2) && (event.getErrorCode() != 300)) {
            final StarterActivity.StarterActivityBuilder builder = new StarterActivity.StarterActivityBuilder(TagActivity.class);
            builder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With CLEAR_TOP, an existing TagActivity in the task is brought forward and the
            // activities above it are closed.
            builder.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            builder.putExtra("tagItem", event.getTagItem());
            builder.putExtra("tagFeed", event.getTagFeed());

            final StarterActivity starter = builder.build();
            // The launch is posted to the app's main handler, so it runs on a later pass of that
            // handler rather than inside this event callback.
            ReaderApp.getInstance().getMainHandler().post(starter);
        }


    }
}
