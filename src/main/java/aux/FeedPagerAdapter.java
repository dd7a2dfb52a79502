/*
 * Turns the visible feeds into view-pager pages, one NewsPageFragment per feed id. Feeds are
 * loaded on construction, dropping those without an id or switched off in settings, and the count,
 * titles and fragments are all read from that list by index. setPosition stores a selected index
 * that getCurrentFeed reads.
 */
package aux;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.fragment.NewsPageFragment;

public class FeedPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<Feed> feeds;
    public int position;

    /**
     * Feeds load here so that getCount never sees a null list.
     */
    public FeedPagerAdapter(FragmentManager inFragmentManager, Context context) {
        super(inFragmentManager);
        this.loadFeeds();
    }

    @Override
    public int getCount() {
        return feeds.size();
    }

    @Override
    public Fragment getItem(int position) {
        return NewsPageFragment.newInstance(feeds.get(position).getId());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String feedTitle = feeds.get(position).getTitle();
        if(TextUtils.isEmpty(feedTitle)){
            return "";
        }
        // Titles of 10 characters or more break at their first space, so "World News" becomes
        // "World\nNews".
        if(feedTitle.length() < 10){
            return feedTitle;
        }else{
            return feedTitle.replaceFirst(" ", "\n");
        }
    }

    public ArrayList<Feed> getFeeds() {
        return feeds;
    }

    public void loadFeeds() {
        ArrayList<Feed> feeds = FeedStore.getArticleFeeds();

        // Removal goes through the iterator to avoid a concurrent modification error while walking
        // the list.
        Iterator<Feed> iterator = feeds.iterator();
        while (iterator.hasNext()) {
            Feed feed = iterator.next();
            if (TextUtils.isEmpty(feed.getId())) {
                iterator.remove();
                continue;
            }

            // 2 = switched off by the user; optional feeds are shown only once switched on
            String key = "settings_feed_enabled_" + feed.getId();
            // An unset key reads as 0, so an optional feed stays hidden until its setting holds a
            // value other than 0 or 2.
            int value = ApiEngineHelper.dutyHelperToken().getIntValue(key, 0);
            if (2 == value) iterator.remove();
            else if (feed.isOptional() && value == 0) iterator.remove();
        }

        this.feeds = feeds;
    }

    public Feed getCurrentFeed() {
        Feed feed = null;
        // Returns null instead of throwing when nothing is loaded or the index is past the end.
        if (feeds != null && feeds.size() > position) {
            feed = feeds.get(position);
        }

        return feed;
    }

    /**
     * After clearing, getCount is 0, and getItemPosition makes the pager drop every page.
     */
    public void clearFeeds() {
        if (feeds != null) {
            this.feeds.clear();
            this.notifyDataSetChanged();
        }
    }

    public void setPosition(int index) {
        position = index;
    }

    public String getFeedId(int position) {
        return feeds.get(position).getId();
    }

    public Feed getFeedAt(int position) {
        return feeds.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are always recreated
        return -2;
    }
}
