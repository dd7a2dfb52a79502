package aux;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import ru.belrolia.reader4.event.BaseStateEvent;
import ru.belrolia.reader4.event.feed.SelectedNewsTab;
import ru.belrolia.reader4.ui.view.ProgressView;

public class TargetScreen extends BaseActivity implements ArticleHost, TagSearchHost {

    public BaseStateEvent stateEvent = null;
    public ArticlePagerAdapter adapter;
    public String articleIssuer;
    public String articleId;
    public ProgressView progressView;
    public boolean isBookmarked;

    @Override
    public boolean onNavigateUpFromChild(Activity child) {
        return super.onNavigateUpFromChild(child);
    }

    @Override
    public boolean onNavigateUp() {
        return super.onNavigateUp();
    }

    /**
     * Any tab selection closes this screen.
     */
    public void onEvent(SelectedNewsTab e) {
        finish();
    }

    /**
     * Only a result equal to the pending stateEvent is handled; others leave the progress showing.
     * Status code 2 goes on to handleIntent, and any other code closes the screen.
     */
    public void onEventMainThread(BaseStateEvent result) {
        if (stateEvent == null)
            return;

        if (!stateEvent.equals(result))
            return;

        progressView.stopProgress();
        progressView.setVisibility(View.GONE);

        if (stateEvent.getStatusCode() == 2) {
            handleIntent();
        } else {
            finish();
        }
    }


    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.removePendingAds();
        }

        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A bookmarked article returns true without adding items, so its menu stays empty.
        if (isBookmarked) {
            return true;
        }

        buildOptionsMenu(menu, articleIssuer, articleId);
        return true;
    }

}
