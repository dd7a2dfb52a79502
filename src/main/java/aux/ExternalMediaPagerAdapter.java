package aux;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.body.ExternalMedia;
import ru.belrolia.reader4.ui.view.ScaledImageView;
import ru.belrolia.victory75.R;

/**
 * Pager adapter that shows the images of external media items.
 */
public class ExternalMediaPagerAdapter extends PagerAdapter
{

    /** The click listener. */
    public View.OnClickListener clickListener;

    /** The media list. */
    public ArrayList<ExternalMedia> mediaList = new ArrayList<>();

    /** The inflater. */
    public LayoutInflater inflater;

    /**
     * Instantiates a new external media pager adapter.
     * 
     * @param context
     *        the context
     * @param data
     *        the media items to show
     */
    public ExternalMediaPagerAdapter( Context context, ArrayList<ExternalMedia> data )
    {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // are not seen; a null list throws here.
        inflater = LayoutInflater.from(context);
        mediaList.addAll(data);
    }

    @Override
    public void destroyItem( ViewGroup container, int position, Object object )
    {
        // The object is the view returned by instantiateItem.
        final View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getCount()
    {
        return mediaList.size();
    }

    @Override
    public Object instantiateItem( ViewGroup container, int position )
    {

        // Not attached on inflation; the view is added to the container below.
        final View view = inflater.inflate(R.layout.item_external_media, container, false);

        ScaledImageView image = (ScaledImageView) view.findViewById(R.id.item_external_media_enclosure_scaled_image_view);
        // Tablets get 6dp side margins; phones keep the layout's margins.
        if( !ScreenUtils.isPhone() )
        {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) image.getLayoutParams();
            lp.rightMargin = lp.leftMargin = ScreenUtils.dpToPxTruncated(6);

            image.setLayoutParams(lp);
        }

        image.setRatio(1.5);

        // The placeholder color shows until an image loads, and stays when none is loaded.
        image.setBackgroundColor(ThemeColors.getImagePlaceholderColor(view.getContext(),
                ApiEngineHelper.getSettings().getIntValue("settings_theme", 0)));

        ExternalMedia media = mediaList.get(position);

        boolean loadingImage = ApiEngineHelper.getSettings().getBooleanValue("settings_loading_image", true);

        String url = null;

        if( mediaList != null && !mediaList.isEmpty() )
        {

            // A null item leaves the url null, so the page shows only the placeholder.
            if( mediaList.get(position) != null )
            {
                // media types 20 and 60 are shown by their poster image
                if( media.getType() != 20 && media.getType() != 60 )
                {
                    url = media.getSourceUrl();
                }
                else
                {
                    url = media.getPosterUrl();
                }
            }

        }

        // Images load only when the loading-image setting is on, which is its default.
        if( !TextUtils.isEmpty(url) && loadingImage )
        {
            ImageLoader.getInstance().displayImage(url, image);
        }

        container.addView(view, 0);

        view.setClickable(true);

        if( clickListener != null )
            view.setOnClickListener(clickListener);

        return view;
    }

    @Override
    public boolean isViewFromObject( View view, Object object )
    {
        // Works because instantiateItem returns the page view itself as the key.
        return view.equals(object);
    }

    @Override
    public void restoreState( Parcelable state, ClassLoader loader )
    {
    }

    @Override
    public Parcelable saveState()
    {
        return null;
    }

    public void setClickListener( View.OnClickListener clickListener )
    {
        this.clickListener = clickListener;
    }

    /**
     * Always reports the item as gone so that pages are recreated on refresh.
     */
    @Override
    public int getItemPosition( Object object )
    {
        // -2 is PagerAdapter.POSITION_NONE.
        return -2;
    }

    @Override
    public float getPageWidth( int position )
    {
        // On tablets each page takes half the pager width, so two show at once.
        return ((ScreenUtils.isPhone()) ? 1F : 0.5F);
    }
}
