/*
 * Models a linked-article body item that also holds a list of media. It can be built from explicit
 * fields or by copying another linked item. Equality and hashing extend the parent's checks with
 * that media list.
 */
package ru.belrolia.reader4.data.article.body

import ru.belrolia.reader4.data.article.Media

class ArticlePhotobookItem : LinkedArticleItem {
    var medias: ArrayList<Media>? = null

    constructor(
        pId: String,
        pIssuer: String,
        pTitle: String,
        pUrl: String,
        pPublishedAt: Long
    ) : super(pId, pIssuer, pTitle, pUrl, pPublishedAt) {
        // Both constructors set the type tag to this class's simple name, so either path tags the
        // item the same way.
        mType = ArticlePhotobookItem::class.java.simpleName
    }

    // View type code of the photobook block
    override fun getIntType(): Int {
        return 410
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check means a subclass or a plain LinkedArticleItem never equals this,
        // even with matching parent fields.
        if (other?.javaClass != ArticlePhotobookItem::class.java) return false
        if (!super.equals(other)) return false

        other as ArticlePhotobookItem

        if (medias != other.medias) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (medias?.hashCode() ?: 0)
        return result
    }

    /**
     * Throws NullPointerException if the source's id, issuer, title or url is null; medias is not
     * copied and starts null.
     */
    constructor(linkedArticleItem: LinkedArticleItem) : super(
        linkedArticleItem.linkedArticleId!!,
        linkedArticleItem.linkedArticleIssuer!!,
        linkedArticleItem.linkedArticleTitle!!,
        linkedArticleItem.url!!,
        linkedArticleItem.publishedAt
    ) {
        mType = ArticlePhotobookItem::class.java.simpleName
    }
}
