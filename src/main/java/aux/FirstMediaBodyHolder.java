/*
 * Binds an article's headline item to a row with a title text and an image pager. The constructor
 * gives the pager a cover adapter created with null data and sets the title typeface to bold. Each
 * bind sets the title and, when a cover exists, passes it to the adapter together with the body
 * items. It then reapplies the text size and background colour.
 */
package aux;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.body.HeadlineBodyItem;
import ru.belrolia.victory75.R;

public class FirstMediaBodyHolder extends ArticleBodyViewHolder {

    public final ViewPager imagePager;
    public final TextView titleText;

    public FirstMediaBodyHolder(View itemView) {
        super(itemView);
        imagePager = (ViewPager) itemView.findViewById(R.id.item_article_image_title_enclosure_viewpager);
        QuizCoverPagerAdapter coverPagerAdapter = new QuizCoverPagerAdapter(itemView.getContext(), null);
        imagePager.setAdapter(coverPagerAdapter);
        titleText = (TextView) itemView.findViewById(R.id.item_article_image_title_value_text_view);
        titleText.setTypeface(FontCache.getInstance().getBold());
    }

    @Override
    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(itemView.getContext(), mTheme));
    }

    public final void setupTypefaceSize() {
        final Context context = itemView.getContext();
        final ApiEngineHelper tokenProvider = ApiEngineHelper.dutyHelperToken();
        final int percent = tokenProvider.getIntValue("settings_font_size", 100);
        // The stored "settings_font_size" percent, defaulting to 100, scales the article-title
        // dimension.
        final float size = TextSizeCalculator.scaleTextSize(percent, context.getResources().getDimension(R.dimen.text_size_article_title));
        titleText.setTextSize(size);
    }

    public void setCurrentPage(int page) {
        // Jumps straight to the page, without a scroll animation.
        imagePager.setCurrentItem(page, false);
    }

    public void bind(HeadlineBodyItem headlineBodyItem, ArrayList<IBodyItem> bodyItems) {
        titleText.setText(headlineBodyItem.getTitle());
        // Without a cover, the adapter is not updated and the pager keeps its current page.
        if (headlineBodyItem.getCover() != null){
            ArrayList<Media> cover = new ArrayList<>();
            // The adapter takes a list, so the single cover is wrapped in a one-element list.
            cover.add(headlineBodyItem.getCover());
            ((QuizCoverPagerAdapter)(imagePager.getAdapter())).setData(cover, bodyItems);
            imagePager.setCurrentItem(0);
        }

        // Runs on every bind, covered or not, so font-size and theme changes apply to reused rows.
        setupTypefaceSize();
        setupScheme();
    }

}
