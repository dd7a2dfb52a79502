/*
 * Fragment that shows one article image full screen in a zoomable PhotoView. It reads an
 * ArticleItemModel from its arguments and has the shared ImageLoader fetch the image from that
 * model's URL asynchronously. A loading listener gets the stub view. Photo taps and outside taps
 * are both passed to the hosting context, which must implement
 * IOnStateAdditionalFullscreenViewsChangedListener.
 */
package ru.belrolia.victory75.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

import aux.ViewIds

import com.github.chrisbanes.photoview.PhotoView
import com.nostra13.universalimageloader.core.ImageLoader

import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper
import ru.belrolia.victory75.R
import ru.belrolia.victory75.interfaces.IOnStateAdditionalFullscreenViewsChangedListener
import ru.belrolia.victory75.listener.FullscreenImageLoadingListener
import ru.belrolia.victory75.listener.OnFullscreenPhotoTapListener
import ru.belrolia.victory75.listener.OnOutsideFullscreenPhotoTapListener
import ru.belrolia.victory75.model.article.ArticleItemModel

class VictoryFullscreenFragment : Fragment() {

    companion object {
        const val TAG = "VictoryArticleFragment"
    }

    private lateinit var imageView: PhotoView
    private lateinit var stubView: ImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.victory_fullscreen_fragment, container, false)

        // These casts are unchecked, so a layout without these ids or with other view types fails
        // here with an exception.
        stubView = view.findViewById(ViewIds.victoryFullscreenFragmentStubView) as AppCompatImageView
        imageView = view.findViewById(ViewIds.victoryFullscreenFragmentPhotoView) as PhotoView

        // the host context listens for changes of the additional fullscreen views
        val listener = context as IOnStateAdditionalFullscreenViewsChangedListener

        // The same host listener gets both the tap on the photo and the tap outside it.
        imageView.attacher.setOnPhotoTapListener(OnFullscreenPhotoTapListener(listener))
        imageView.attacher.setOnOutsidePhotoTapListener(OnOutsideFullscreenPhotoTapListener(listener))

        // A missing argument bundle or key gives null, so no image load starts.
        val model = arguments?.getSerializable("ArticleImageItem") as ArticleItemModel?

        model?.let {
            val imageLoader = ImageLoader.getInstance()
            // The load uses the full-image configuration, and the stub is handed to the loading
            // listener.
            imageLoader.displayImage(it.imageSourceUrl,
                    imageView, ImageLoaderHelper.getInstance().configFullImage,
                    FullscreenImageLoadingListener(stubView))
        }

        return view
    }
}
