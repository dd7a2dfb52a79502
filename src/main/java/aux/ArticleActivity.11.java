package aux;
import ru.belrolia.reader4.event.IncisionDataExpandEvent;
import ru.belrolia.victory75.R;

public class ArticleActivity extends ArticleActivity2 implements LinkedItemCallback, TagItemHandler {

    public ArticlePresenter bottomSheetDialog;

    public void onEventMainThread(ReaderEvent event) {
        // no-op
    }

    public void onEventMainThread(IncisionDataExpandEvent event) {
        // Events that arrive while the activity is not resumed are dropped, not queued.
        if (!getResumed()) return;
        // show the incision bottom sheet dialog, or refresh it when it is already visible
        if (bottomSheetDialog == null) {
            // Created once, then reused for later events.
            bottomSheetDialog = new ArticlePresenter(this, R.style.IncisionBottomSheetDialogTheme);
        }
        // Content is set before either branch, so both display this event.
        bottomSheetDialog.updateContent(event);
        if (bottomSheetDialog.isShowing()) {
            bottomSheetDialog.refreshVisible();
        } else {
            bottomSheetDialog.show();
        }
    }
}
