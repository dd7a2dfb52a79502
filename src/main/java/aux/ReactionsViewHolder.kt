/*
 * Shows an article body's reactions in a ReactionsView with theme colors, and starts a reactions
 * load unless the item was just bound, lacks ids, or has recent cached reactions.
 */
package aux

import android.text.TextUtils
import android.view.View
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem
import ru.belrolia.reader4.ui.view.ReactionsView
import ru.belrolia.victory75.R

class ReactionsViewHolder(itemView: View) : ArticleBodyViewHolder(itemView) {

    val reactionsView: ReactionsView = itemView.findViewById(R.id.item_body_reactions_view)
    var item: ReactionsBodyItem? = null

    override fun setupScheme() {

        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(itemView.context, mTheme))
        reactionsView.setupScheme(mTheme)
    }

    fun bind(pData: ReactionsBodyItem) {
        reactionsView.setData(pData)
        setupScheme()
        // The view and colors refresh on every bind, but the load checks below run only when the
        // item differs by equality from the last bound one.
        if (pData == item) return  //binded again
        item = pData

        if (pData == null) return
        if (TextUtils.isEmpty(pData.articleId) || TextUtils.isEmpty(pData.articleIssuer)) return
        // Reactions loaded less than two minutes ago are not reloaded
        if (pData.reactionsEntity != null && !TextUtils.isEmpty(pData.reactionsEntity?.articleId) && pData.reactionsEntity?.lastUpdate != null) {
            // For example, lastUpdate 1000000 skips reloading until the clock passes 1120000.
            if ((pData.reactionsEntity?.lastUpdate as Long) + 120000L >= System.currentTimeMillis()) return
        }
        
        LoadReactionsData(pData).start()
    }
}
