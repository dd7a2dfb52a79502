/*
 * Maps a Gson "article" object of issuer and id, with equality delegated to that pair.
 */
package aux

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AnswerArticleId {
    @Expose
    @SerializedName(
        value = "article"
    )
    /**
     * If the JSON lacks "article", this stays unset, and equals, hashCode and toString then throw
     * on access.
     */
    lateinit var article: Article

    /**
     * Data class equality: Articles match when issuer and id both match, nulls included.
     */
    data class Article(val issuer: String?, val id: String?)

    // Equal only to instances of exactly this class, not of subclasses.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AnswerArticleId

        return article == other.article
    }

    override fun hashCode(): Int {
        return article.hashCode()
    }

    override fun toString(): String {
        return "AnswerArticleId(article=" + article + ")"
    }
}
