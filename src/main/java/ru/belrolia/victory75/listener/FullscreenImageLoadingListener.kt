/*
 * Shows or hides a stub view while the image loader fetches a fullscreen photo, so the stub is
 * seen while loading or after a failure and hidden once the bitmap has arrived.
 */
package ru.belrolia.victory75.listener

import android.graphics.Bitmap
import android.view.View
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener

/** Shows the stub picture until the fullscreen photo has loaded. */
class FullscreenImageLoadingListener(private val stubView: View) : SimpleImageLoadingListener() {
    override fun onLoadingStarted(imageUri: String?, view: View?) {
        // The stub covers the space while the photo loads.
        stubView.visibility = View.VISIBLE
    }

    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
        // Hidden only after a successful load.
        stubView.visibility = View.GONE
    }

    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
        // After a failure the stub stays shown, so a broken photo is never left blank.
        stubView.visibility = View.VISIBLE
    }
}
