/*
 * Feeds a ViewPager one ImageView per cover Media; each page is built fresh in instantiateItem,
 * added to the container and removed again in destroyItem. The view itself serves as the page key,
 * which is why isViewFromObject compares by identity. setData swaps both lists and notifies the
 * pager, and because getItemPosition answers POSITION_NONE every existing page is dropped and
 * rebuilt. A tap on any page passes that page's media and the adapter's body items to the gallery.
 */
package aux;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.Quiz;

/**
 * Pages of cover images above an article or quiz title; a tap opens the gallery over the body items.
 */
public class QuizCoverPagerAdapter extends PagerAdapter {

    public final Context context;
    public ArrayList<Media> covers = new ArrayList<>();
    public ArrayList<IBodyItem> bodyItems = new ArrayList<>();

    public QuizCoverPagerAdapter(Context context, ArrayList<Media> covers) {
        this.context = context;
        // A null list keeps the empty default, so getCount returns 0 instead of throwing.
        if (covers != null) {
            this.covers = covers;
        }
    }

    public void setData(ArrayList<Media> covers, ArrayList<IBodyItem> bodyItems) {
        // Both lists are kept by reference, not copied.
        this.covers = covers;
        this.bodyItems = bodyItems;
        notifyDataSetChanged();
    }

    public void setQuizData(Quiz quiz, ArrayList<IBodyItem> slides) {
        ArrayList<Media> cover = new ArrayList<>();
        // A quiz always gets exactly one page, showing its cover.
        cover.add(quiz.getCover());
        setData(cover, slides);
    }

    @Override
    public int getCount() {
        return covers.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Media media = covers.get(position);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder colour for the theme under "settings_theme" (default 0) fills the page
        // while the image loads, or stays alone when loading is off.
        image.setBackgroundColor(ThemeColors.getImagePlaceholderColor(context,
                ApiEngineHelper.getSettings().getIntValue("settings_theme", 0)));
        // With "settings_loading_image" turned off (it defaults to on), no request is made and
        // only the background colour shows.
        if (ApiEngineHelper.getSettings().getBooleanValue("settings_loading_image", true)) {
            ImageLoader.getInstance().displayImage(media.getPosterUrl(), image);
        }
        // The lambda reads the bodyItems field when the tap happens, so a later setData is seen by
        // pages already built.
        image.setOnClickListener(v -> MediaUtils.openGallery(v, media, bodyItems));
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Pages are rebuilt whenever the data changes, since a reused holder shows another cover. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
