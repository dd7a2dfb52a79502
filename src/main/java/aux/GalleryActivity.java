package aux;

import android.os.Bundle;

import ru.belrolia.reader4.ui.gallery.GalleryFragment;
import ru.belrolia.reader4.ui.gallery.GalleryViewPagerItemView;
import ru.belrolia.victory75.R;

/**
 * Full-screen photo gallery, started by MediaUtils.openGallery with the extras "position" and "mDatas" (the media
 * list), which its GalleryFragment reads from this activity's intent.
 */
public class GalleryActivity extends GalleryHost implements GalleryViewPagerItemView.GalleryListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.gallery_container, new GalleryFragment())
                    .commit();
        }
    }

    /** A tap on a photo shows or hides the gallery's panel and description. */
    @Override
    public void onGalleryTap() {
        EventBusHolder.getBus().post(new ReservedStub());
    }
}
