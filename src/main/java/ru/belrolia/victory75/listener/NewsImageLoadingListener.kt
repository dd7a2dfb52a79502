package ru.belrolia.victory75.listener

import android.graphics.Bitmap
import android.view.View
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import ru.belrolia.victory75.ui.holder.news.NewsVictoryItemHolder

/** Remembers in the holder which image it shows, so a rebind with the same link does not load it again. */
class NewsImageLoadingListener(private val holder: NewsVictoryItemHolder) : SimpleImageLoadingListener() {
    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
        holder.loadedLink = imageUri
    }
}
