package aux;

import androidx.viewpager.widget.ViewPager;

import ru.belrolia.reader4.event.feed.SelectedNewsFragment;

/**
 * Keeps the adapter's current position and tells the pages which feed is now shown, so that page loads it.
 */
public class FeedPageListener implements ViewPager.OnPageChangeListener {

    public final FeedPagerAdapter adapter;
    public boolean announced;

    public FeedPageListener(FeedPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager selects no page it opens on; its first layout only scrolls to it.
        if (!announced && positionOffset == 0 && position < adapter.getCount()) onPageSelected(position);
    }

    @Override
    public void onPageSelected(int position) {
        announced = true;
        adapter.setPosition(position);
        new SelectedNewsFragment(position, adapter.getFeedId(position)).post();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
