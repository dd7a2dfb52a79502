/*
 * Turns RecyclerView scroll callbacks into NewsScrolled events: one per drag gesture, plus an
 * event with dy 100 posted 3000 ms after scrolling goes idle.
 */
package aux;

import androidx.recyclerview.widget.RecyclerView;

import ru.belrolia.reader4.event.feed.NewsScrolled;

public class NewsScrollListener extends RecyclerView.OnScrollListener {
    public boolean posted = false;
    public int scrollState;
    public final NewsScrolled newsScrolled = new NewsScrolled();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        scrollState = newState;
        // Each state change re-arms posting, so a new gesture can post again.
        posted = false;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            newsScrolled.setDy(100);
            newsScrolled.postDelayed(3000L);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
            return;
        }

        if (posted) {
            return;
        }

        // Small upward moves are skipped: dy -30 returns, dy -80 or any dy of zero or more posts.
        if (Math.abs(dy) < 70 && dy < 0) {
            return;
        }

        posted = true;
        newsScrolled.setDy(dy);
        newsScrolled.post();
    }
}
