/*
 * The adapter keeps its own copy of the model list, which setArticleItems replaces as a whole.
 * Each row is a ScaledRoundedImageView that gets the preview's width-to-height ratio and is filled
 * by Universal Image Loader with the list-image config. The row's article_item_tag holds the bound
 * ArticleItemModel for the shared listener.
 */
package ru.belrolia.victory75.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nostra13.universalimageloader.core.ImageLoader
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper
import ru.belrolia.victory75.R
import ru.belrolia.victory75.model.article.ArticleItemModel
import ru.belrolia.victory75.model.article.IArticleModel
import ru.belrolia.victory75.ui.view.ScaledRoundedImageView

/** An article's photo previews, each at its own aspect ratio; a click goes to listener with the photo as tag. */
class ArticleVictoryAdapter(
    private val context: Context,
    private val listener: View.OnClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<IArticleModel>()

    /**
     * Copying into items means later changes to the caller's list do not show up;
     * notifyDataSetChanged then redraws every row.
     */
    fun setArticleItems(list: List<IArticleModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /** A photo may stand twice in an article, so the position is the id. */
    override fun getItemId(position: Int) = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.victory_article_item, parent, false)
        // The listener is attached once per created view, not per bind; the tag set in
        // onBindViewHolder tells it which photo was clicked.
        view.setOnClickListener(listener)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every item must be an ArticleItemModel, because any other IArticleModel makes this cast
        // throw ClassCastException.
        val item = items[position] as ArticleItemModel
        val imageView = holder.itemView.findViewById<ScaledRoundedImageView>(R.id.victoryArticleItemImageView)
        // Both sizes must be positive, which avoids dividing by zero. For example, an 800 by 600
        // preview gives a ratio of about 1.33.
        if (item.imagePreviewWidth > 0 && item.imagePreviewHeight > 0) {
            imageView.setRatio(item.imagePreviewWidth.toDouble() / item.imagePreviewHeight)
        }
        holder.itemView.setTag(R.id.article_item_tag, item)
        ImageLoader.getInstance().displayImage(
            item.imagePreviewUrl,
            imageView,
            ImageLoaderHelper.getInstance().configItemListArticleImage,
        )
    }
}
