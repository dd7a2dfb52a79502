/*
 * Opens FullscreenPhotoActivity from a tapped article photo; the bundle of all photos must be set
 * before the click, and the photo itself comes from the view's tag.
 */
package ru.belrolia.victory75.listener

import android.content.Intent
import android.view.View
import ru.belrolia.victory75.R
import ru.belrolia.victory75.model.article.ArticleBundleModel
import ru.belrolia.victory75.model.article.ArticleItemModel
import ru.belrolia.victory75.ui.activity.FullscreenPhotoActivity

/** Opens the tapped photo of the article fullscreen, with the article's other photos to swipe through. */
class ImageOnClickListener : View.OnClickListener {

    /**
     * Holds the whole article, sent along so the fullscreen screen can page through all its
     * photos.
     */
    private var articleBundle: ArticleBundleModel? = null

    fun setArticleBundle(bundle: ArticleBundleModel) {
        articleBundle = bundle
    }

    override fun onClick(view: View?) {
        // Does nothing when the view is null or its tag is missing or is not an ArticleItemModel.
        val item = view?.getTag(R.id.article_item_tag) as? ArticleItemModel ?: return
        // Before setArticleBundle is called, taps are ignored.
        val bundle = articleBundle ?: return
        // Both models are Serializable, so they travel as serializable extras.
        view.context.startActivity(
            Intent(view.context, FullscreenPhotoActivity::class.java)
                .putExtra("ArticleModel", bundle)
                .putExtra("ArticleImageItem", item)
        )
    }
}
