/*
 * Passes each page that a ViewPager2's layout manager has laid out to a page transformer while the
 * pager scrolls, along with how far that page sits from the scrolled position. Register it on a
 * pager that uses the given layout manager. Scroll events do nothing until a delegate is set.
 */
package aux;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Locale;

/**
 * Page change callback that passes every laid-out child of the layout manager to a
 * {@link ViewPager2.PageTransformer}, together with its offset from the current scroll position.
 */
@SuppressWarnings({"AccessStaticViaInstance",
                   "SameParameterValue"})
public final class OffsetPageTransformer extends ViewPager2.OnPageChangeCallback {

    public final LinearLayoutManager layoutManager;

    public ViewPager2.PageTransformer delegate;


    public OffsetPageTransformer(final LinearLayoutManager layoutManager) {

        this.layoutManager = layoutManager;
    }

    @Override
    public void onPageScrolled(final int position,
                               final float positionOffset,
                               final int positionOffsetPixels) {

        // With no transformer set, the loop over children is skipped entirely.
        if (this.delegate == null) {

            return;
        }

        float transformOffset;

        transformOffset = -positionOffset;

        for (int i = 0; i < this.layoutManager.getChildCount(); i++) {

            final View nextChild = this.layoutManager.getChildAt(i);

            // A missing child means the layout manager's count and contents disagree, so this
            // fails loudly instead of skipping.
            if (nextChild == null) {

                throw new IllegalStateException(String.format(Locale.US,
                                                              "LayoutManager returned a null child at pos %d/%d while transforming pages",
                                                              i,
                                                              this.layoutManager.getChildCount()));
            }

            // The adapter position is used because child index i only reflects which views are
            // currently laid out.
            final int currentPosition = this.layoutManager.getPosition(nextChild);

            float offsetPos = currentPosition - position;

            // At position 2 with positionOffset 0.25, the child at position 3 gets 3 - 2 - 0.25 =
            // 0.75, and the child at position 2 gets -0.25.
            offsetPos += transformOffset;

            this.delegate.transformPage(nextChild, offsetPos);
        }
    }

    public ViewPager2.PageTransformer getDelegate() {

        return this.delegate;
    }

    public void setDelegate(final ViewPager2.PageTransformer delegate) {

        this.delegate = delegate;
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public void onPageScrollStateChanged(final int state) {

    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public void onPageSelected(final int position) {

    }
}
