/*
 * Supplies item_tablet_photo rows for a list of IArticle objects to a vlayout DelegateAdapter. It
 * adjusts margins per position according to layoutType2 and binds each article with the stored
 * theme. setArticles must run before any bind, because it records the trailing NextPageItem. The
 * first time that item is bound, updateTextSize waits for a connection check and then asks
 * FeedSelection to load the next page on a new thread. nextPageShown limits this to once per
 * distinct next-page id.
 */
package aux;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.NextPageItem;
import ru.belrolia.victory75.R;

public class TabletPhotoAdapter extends DelegateAdapter.Adapter<TabletPhotoHolder> {

    public static final String TAG = TabletPhotoAdapter.class.getSimpleName();
    public NextPageItem nextPageItem;
    public boolean nextPageShown;
    public LayoutHelper delegate;
    public int layoutType2;
    public ArrayList<IArticle> articles;
    public static String getTag() {
        return TAG;
    }

    public static NextPageItem getNextPageItem(TabletPhotoAdapter o) {
        return o.nextPageItem;
    }

    public Context context;
    public VirtualLayoutManager.LayoutParams layoutParams;
    public int theme;

    @Override
    public int getItemCount() {
        // A null list, as before setArticles is called, reports zero items, so onBindViewHolder,
        // which dereferences articles, is not reached in that state.
        return articles == null ? 0 : articles.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The helper passed to the constructor decides where the VirtualLayoutManager places this
        // adapter's items.
        return delegate;
    }

    public TabletPhotoAdapter(Context context, LayoutHelper delegate, int viewType, VirtualLayoutManager.LayoutParams layoutParams) {
        this.context = context;
        this.delegate = delegate;
        this.layoutParams = layoutParams;
        // This value selects a margin variant (2, 3 or 4) and is unrelated to the viewType that
        // onCreateViewHolder receives.
        this.layoutType2 = viewType;
    }

    @Override
    public TabletPhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the view to the RecyclerView.
        return new TabletPhotoHolder(LayoutInflater.from(context).inflate(R.layout.item_tablet_photo, parent, false));
    }

    // Once the connection check succeeds, starts loading the feed of the next page item in the background.
    public final void updateTextSize(final int i) {
        // The item is captured before the asynchronous check, so a later setArticles that replaces
        // nextPageItem doesn't change which feed gets loaded.
        final NextPageItem item = nextPageItem;

        InternetChecker kj = new InternetChecker(new InternetChecker.Callback() {
            @Override
            public void onResult(Boolean result) {
                // Without a connection the item is left untouched, and because nextPageShown is
                // already true, rebinding doesn't retry until setArticles sees a new id.
                if (!result) return;
                item.setInProgress(true);
                final String complexId = item.getComplexId();
                Thread t = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        FeedSelection.getInstance().loadNextPage(complexId, null);
                    }
                };
                t.start();
                getTag();
                String message = "startPreDownload at:" + i;
            }
        });
        kj.execute("inetChecker", new Void[]{null});
    }

    public void setTheme(int resultStyleResId) {
        theme = resultStyleResId;
    }

    @Override
    public void onBindViewHolderWithOffset(TabletPhotoHolder holder, int position, int offsetTotal) {}

    @Override
    public void onBindViewHolder(TabletPhotoHolder holder, int position) {
        // Each bind starts from a fresh copy of the template params, so margins set for one
        // position don't carry over when a view is recycled to another position.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));

        // Variant 2 gives position 0 a left margin of -12dp and a right margin of +12dp, which
        // shifts it left; position 2 mirrors this, and position 1 keeps the template margins.
        if (layoutType2 == 2) {
            VirtualLayoutManager.LayoutParams lp = (VirtualLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            switch (position) {
                case 0:
                    lp.leftMargin = -ScreenUtils.dpToPxTruncated(12);
                    lp.rightMargin = ScreenUtils.dpToPxTruncated(12);
                    break;
                case 1:
                    break;
                case 2:
                    lp.leftMargin = ScreenUtils.dpToPxTruncated(12);
                    lp.rightMargin = -ScreenUtils.dpToPxTruncated(12);
                    break;
            }
            holder.itemView.setLayoutParams(lp);
        }

        // Variant 3 zeroes the left margin of position 0 and gives it a 12dp right margin;
        // position 1 gets zero side margins and a 24dp bottom margin; position 2 only has its
        // right margin zeroed.
        if (layoutType2 == 3) {
            VirtualLayoutManager.LayoutParams lp = (VirtualLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            switch (position) {
                case 0:
                    lp.leftMargin = 0;
                    lp.rightMargin = ScreenUtils.dpToPxTruncated(12);
                    break;
                case 1:
                    lp.rightMargin = 0;
                    lp.leftMargin = 0;
                    lp.bottomMargin = ScreenUtils.dpToPxTruncated(24);
                    break;
                case 2:
                    lp.rightMargin = 0;
                    break;
            }
            holder.itemView.setLayoutParams(lp);
        }

        // Variant 4 changes only position 0, giving it a 12dp right margin.
        if (layoutType2 == 4) {
            VirtualLayoutManager.LayoutParams lp = (VirtualLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            switch (position) {
                case 0:
                    lp.rightMargin = ScreenUtils.dpToPxTruncated(12);
                    break;
                case 1:
                    break;
            }
            holder.itemView.setLayoutParams(lp);
        }

        holder.setTheme(theme);
        // The flag is set right after the preload starts, so later binds of the same next-page
        // item skip it.
        if (articles.get(position) instanceof NextPageItem && !nextPageShown && nextPageItem != null) {
            updateTextSize(position);
            nextPageShown = true;
        }
        holder.bind(articles.get(position), position, layoutType2);
    }

    /**
     * Only the last element can be the next-page item. If it has the same id as the current one
     * (case-insensitive), nextPageShown keeps its value so the preload isn't started again; a new id
     * resets it. An empty or item-less list clears both fields.
     */
    public void setArticles(ArrayList<IArticle> newarticles) {
        // The isEmpty check comes first so that get(size - 1) is never called on an empty list.
        if (!newarticles.isEmpty() && newarticles.get(newarticles.size() - 1) instanceof NextPageItem) {
            if (this.nextPageItem == null || !this.nextPageItem.getId().equalsIgnoreCase(((NextPageItem) newarticles.get(newarticles.size() - 1)).getId())) {
                nextPageShown = false;
            }
            this.nextPageItem = (NextPageItem) newarticles.get(newarticles.size() - 1);
        } else {
            this.nextPageItem = null;
            this.nextPageShown = false;
        }
        this.articles = newarticles;
    }
}
