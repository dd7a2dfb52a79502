/*
 * Holds a set of service addresses that Gson fills from a JSON object, one nullable string per
 * key, and that can be passed on through Java serialization. Most fields are read and written
 * directly. The private search and geo fields are reached through getters that may rewrite the
 * stored value before returning it. equals and hashCode cover the same 39 stored fields, using the
 * raw search and geo values rather than the getter results, so two objects that compare equal also
 * hash alike.
 */
package ru.belrolia.reader4.data.hs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable with no explicit serialVersionUID, so the JVM derives one from the class shape, and
 * adding or removing a field changes it.
 */
class Sources : Serializable {
    @Expose
    @SerializedName("now")
    var now: String? = null

    @Expose
    @SerializedName("batch")
    var batch: String? = null

    @Expose
    @SerializedName("articles")
    var articles: String? = null

    @Expose
    @SerializedName("extra")
    var extra: String? = null

    @Expose
    @SerializedName("like")
    var like: String? = null

    @Expose
    @SerializedName("dislike")
    var dislike: String? = null

    @Expose
    @SerializedName("images")
    var images: String? = null

    /**
     * Private so that callers read it through getSearch, which decodes commas; the stored text
     * stays encoded, and that encoded text is what equals and hashCode see.
     */
    @Expose
    @SerializedName("search")
    private var search: String? = null

    @Expose
    @SerializedName("about")
    var about: String? = null

    @Expose
    @SerializedName("impressum")
    var impressum: String? = null

    @Expose
    @SerializedName("radio")
    var radio: String? = null

    @Expose
    @SerializedName("terms")
    var terms: String? = null

    @Expose
    @SerializedName("polls")
    var polls: String? = null

    /**
     * Private; read through getGeo and written through setGeo or by Gson, which sets the field
     * directly by reflection.
     */
    @Expose
    @SerializedName("geo")
    private var geo: String? = null

    @Expose
    @SerializedName("reactions")
    var reactions: String? = null

    @Expose
    @SerializedName("guess")
    var guess: String? = null

    /**
     * Declared val with no setter, so Kotlin code cannot change it; like the other val fields
     * here, it keeps null unless it is filled reflectively when the JSON is parsed.
     */
    @Expose
    @SerializedName("feedback")
    val feedback: String? = null

    @Expose
    @SerializedName("profile")
    var userProfile: String? = null

    @Expose
    @SerializedName("comments")
    var comments: String? = null

    @Expose
    @SerializedName("chatMessages")
    var chatMessages: String? = null

    @Expose
    @SerializedName("commentAdd")
    var commentAdd: String? = null

    @Expose
    @SerializedName("commentDelete")
    var commentDelete: String? = null

    @Expose
    @SerializedName("chatMessageReactions")
    var chatMessageReactions: String? = null

    /**
     * The JSON key differs from the property name, so renaming the property keeps parsing intact,
     * but changing the annotation string stops this entry from being filled.
     */
    @Expose
    @SerializedName("chatEventBusViaWebSocket")
    var chatSocketUrl: String? = null

    @Expose
    @SerializedName("loginViaEmail")
    var loginViaEmail: String? = null

    @Expose
    @SerializedName("loginViaFacebook")
    var loginViaFacebook: String? = null

    @Expose
    @SerializedName("loginViaVkontakte")
    var loginViaVkontakte: String? = null

    @Expose
    @SerializedName("profileExternal")
    var profileExternalUrl: String? = null

    /**
     * The key contains a hyphen, which is not a valid Kotlin identifier, so this annotation is the
     * only link between the key and the property.
     */
    @Expose
    @SerializedName("podcast-playlist")
    var podcastPlaylist: String? = null

    @Expose
    @SerializedName("registrationExternal")
    var registrationExternalUrl: String? = null

    @Expose
    @SerializedName("passwordRecoveryExternal")
    var passwordRecoveryExternalUrl: String? = null

    @Expose
    @SerializedName("informer")
    var informer: String? = null

    @Expose
    @SerializedName("privacy")
    var privacy: String? = null

    @Expose
    @SerializedName("onesignal")
    val oneSignalUrl: String? = null

    @Expose
    @SerializedName("popularLists")
    val popularLists: String? = null

    @Expose
    @SerializedName("searchSuggestions")
    val listSuggestion: String? = null

    @Expose
    @SerializedName("account")
    var account: String? = null

    @Expose
    @SerializedName("chat")
    var chat: String? = null

    @Expose
    @SerializedName("commentingRules")
    var commentingRules: String? = null
    /**
     * Has no Expose annotation, so Gson in expose-only mode neither reads nor writes it; as a
     * constant false it leaves getGeo returning the parsed geo value.
     */
    private val isGeoRus = false

    // Uses a fixed geo endpoint when the Russian region is forced
    fun getGeo(): String? {
        // Starts from the stored value, which stays null if the key was absent from the JSON.
        var url = geo
        // When the flag is set, the parsed value is ignored and the fixed address below is
        // returned instead, even if geo is null.
        if (isGeoRus) {
            url = "https://mobileapi.newsreader.example/geo?country=rus"
        }
        return url
    }

    /**
     * Accepts only non-null text, so this setter cannot clear the field back to null; only parsing
     * or construction leaves it null.
     */
    fun setGeo(geo: String) {
        this.geo = geo
    }

    // Decodes URL-encoded commas in the search address
    fun getSearch(): String? {
        // The null check comes first because search is a nullable var; the match is
        // case-sensitive, so a lowercase %2c is left unchanged.
        if (search != null && search!!.contains("%2C")) {
            // replace changes every occurrence and returns a new string, leaving the stored field
            // encoded; for example a%2Cb%2Cc comes back as a,b,c.
            return search!!.replace("%2C", ",")
        }
        // Reached for null or for text without an encoded comma, and returns it exactly as stored.
        return search
    }

    /**
     * Stores the text as given; decoding happens on each read in getSearch, not here.
     */
    fun setSearch(search: String) {
        this.search = search
    }

    /**
     * Compares every stored field in turn and returns false at the first mismatch, so the order of
     * the checks affects only how soon it stops.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same runtime class, so an object of any other class is never equal,
        // even if it carries the same values.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        // The cast cannot fail here because the class check above has already matched.
        val sources: Sources = other as Sources
        // Each check reads as follows: if this side is non-null, compare the strings; otherwise
        // the other side must be null too. Both null counts as equal, while one null and one
        // non-null does not.
        if (if (now != null) (now != sources.now) else sources.now != null) {
            return false
        }
        if (if (batch != null) (batch != sources.batch) else sources.batch != null) {
            return false
        }
        if (if (articles != null) (articles != sources.articles) else sources.articles != null) {
            return false
        }
        if (if (extra != null) (extra != sources.extra) else sources.extra != null) {
            return false
        }
        if (if (like != null) (like != sources.like) else sources.like != null) {
            return false
        }
        if (if (dislike != null) (dislike != sources.dislike) else sources.dislike != null) {
            return false
        }
        if (if (images != null) (images != sources.images) else sources.images != null) {
            return false
        }
        // Compares the raw encoded search text, so a%2Cb and a,b are not equal even though
        // getSearch returns the same string for both.
        if (if (search != null) (search != sources.search) else sources.search != null) {
            return false
        }
        if (if (about != null) (about != sources.about) else sources.about != null) {
            return false
        }
        if (if (impressum != null) (impressum != sources.impressum) else sources.impressum != null) {
            return false
        }
        if (if (radio != null) (radio != sources.radio) else sources.radio != null) {
            return false
        }
        if (if (terms != null) (terms != sources.terms) else sources.terms != null) {
            return false
        }
        if (if (polls != null) (polls != sources.polls) else sources.polls != null) {
            return false
        }
        // Uses the stored geo field, not getGeo, so the fixed override plays no part in equality.
        if (if (geo != null) (geo != sources.geo) else sources.geo != null) {
            return false
        }
        if (if (reactions != null) (reactions != sources.reactions) else sources.reactions != null) {
            return false
        }
        if (if (guess != null) (guess != sources.guess) else sources.guess != null) {
            return false
        }
        if (if (feedback != null) (feedback != sources.feedback) else sources.feedback != null) {
            return false
        }
        if (if (userProfile != null) (userProfile != sources.userProfile) else sources.userProfile != null) {
            return false
        }
        if (if (comments != null) (comments != sources.comments) else sources.comments != null) {
            return false
        }
        if (if (chatMessages != null) (chatMessages != sources.chatMessages) else sources.chatMessages != null) {
            return false
        }
        if (if (commentAdd != null) (commentAdd != sources.commentAdd) else sources.commentAdd != null) {
            return false
        }
        if (if (commentDelete != null) (commentDelete != sources.commentDelete) else sources.commentDelete != null) {
            return false
        }
        if (if (chatMessageReactions != null) (chatMessageReactions != sources.chatMessageReactions) else sources.chatMessageReactions != null) {
            return false
        }
        if (if (chatSocketUrl != null) (chatSocketUrl != sources.chatSocketUrl) else sources.chatSocketUrl != null) {
            return false
        }
        if (if (loginViaEmail != null) (loginViaEmail != sources.loginViaEmail) else sources.loginViaEmail != null) {
            return false
        }
        if (if (loginViaFacebook != null) (loginViaFacebook != sources.loginViaFacebook) else sources.loginViaFacebook != null) {
            return false
        }
        if (if (loginViaVkontakte != null) (loginViaVkontakte != sources.loginViaVkontakte) else sources.loginViaVkontakte != null) {
            return false
        }
        if (if (profileExternalUrl != null) (profileExternalUrl != sources.profileExternalUrl) else sources.profileExternalUrl != null) {
            return false
        }
        if (if (podcastPlaylist != null) (podcastPlaylist != sources.podcastPlaylist) else sources.podcastPlaylist != null) {
            return false
        }
        if (if (registrationExternalUrl != null) (registrationExternalUrl != sources.registrationExternalUrl) else sources.registrationExternalUrl != null) {
            return false
        }
        if (if (passwordRecoveryExternalUrl != null) (passwordRecoveryExternalUrl != sources.passwordRecoveryExternalUrl) else sources.passwordRecoveryExternalUrl != null) {
            return false
        }
        if (if (informer != null) (informer != sources.informer) else sources.informer != null) {
            return false
        }
        if (if (privacy != null) (privacy != sources.privacy) else sources.privacy != null) {
            return false
        }
        if (if (oneSignalUrl != null) (oneSignalUrl != sources.oneSignalUrl) else sources.oneSignalUrl != null) {
            return false
        }
        if (if (popularLists != null) (popularLists != sources.popularLists) else sources.popularLists != null) {
            return false
        }
        if (if (listSuggestion != null) (listSuggestion != sources.listSuggestion) else sources.listSuggestion != null) {
            return false
        }
        if (if (account != null) (account != sources.account) else sources.account != null) {
            return false
        }
        if (if (chat != null) (chat != sources.chat) else sources.chat != null) {
            return false
        }
        if (if (commentingRules != null) (commentingRules != sources.commentingRules) else sources.commentingRules != null) {
            return false
        }
        // Reached only when all 39 fields matched, including those that are null on both sides.
        return true
    }

    /**
     * Folds each field into a running total by multiplying by 31 and adding the field's hash, with
     * null adding 0; Int overflow wraps around without error.
     */
    override fun hashCode(): Int {
        // With every field null the result stays 0 throughout; if only now is set, its hash is
        // then multiplied by 31 once for each later field.
        var result = if ((now != null)) now.hashCode() else 0
        result = 31 * result + (if ((batch != null)) batch.hashCode() else 0)
        result = 31 * result + (if ((articles != null)) articles.hashCode() else 0)
        result = 31 * result + (if ((extra != null)) extra.hashCode() else 0)
        result = 31 * result + (if ((like != null)) like.hashCode() else 0)
        result = 31 * result + (if ((dislike != null)) dislike.hashCode() else 0)
        result = 31 * result + (if ((images != null)) images.hashCode() else 0)
        result = 31 * result + (if ((search != null)) search.hashCode() else 0)
        result = 31 * result + (if ((about != null)) about.hashCode() else 0)
        result = 31 * result + (if ((impressum != null)) impressum.hashCode() else 0)
        result = 31 * result + (if ((radio != null)) radio.hashCode() else 0)
        result = 31 * result + (if ((terms != null)) terms.hashCode() else 0)
        result = 31 * result + (if ((polls != null)) polls.hashCode() else 0)
        result = 31 * result + (if ((geo != null)) geo.hashCode() else 0)
        result = 31 * result + (if ((reactions != null)) reactions.hashCode() else 0)
        result = 31 * result + (if ((guess != null)) guess.hashCode() else 0)
        result = 31 * result + (if ((feedback != null)) feedback.hashCode() else 0)
        result = 31 * result + (if ((userProfile != null)) userProfile.hashCode() else 0)
        result = 31 * result + (if ((comments != null)) comments.hashCode() else 0)
        result = 31 * result + (if ((chatMessages != null)) chatMessages.hashCode() else 0)
        result = 31 * result + (if ((commentAdd != null)) commentAdd.hashCode() else 0)
        result = 31 * result + (if ((commentDelete != null)) commentDelete.hashCode() else 0)
        result = 31 * result + (if ((chatMessageReactions != null)) chatMessageReactions.hashCode() else 0)
        result = 31 * result + (if ((chatSocketUrl != null)) chatSocketUrl.hashCode() else 0)
        result = 31 * result + (if ((loginViaEmail != null)) loginViaEmail.hashCode() else 0)
        result = 31 * result + (if ((loginViaFacebook != null)) loginViaFacebook.hashCode() else 0)
        result = 31 * result + (if ((loginViaVkontakte != null)) loginViaVkontakte.hashCode() else 0)
        result =
            31 * result + (if ((profileExternalUrl != null)) profileExternalUrl.hashCode() else 0)
        result = 31 * result + (if ((podcastPlaylist != null)) podcastPlaylist.hashCode() else 0)
        result = 31 * result +
                (if ((registrationExternalUrl != null)) registrationExternalUrl.hashCode() else 0)
        result = 31 * result +
                (if ((passwordRecoveryExternalUrl != null)) passwordRecoveryExternalUrl.hashCode() else 0)
        result = 31 * result + (if ((informer != null)) informer.hashCode() else 0)
        result = 31 * result + (if ((privacy != null)) privacy.hashCode() else 0)
        result = 31 * result + (if ((oneSignalUrl != null)) oneSignalUrl.hashCode() else 0)
        result = 31 * result + (if ((popularLists != null)) popularLists.hashCode() else 0)
        result = 31 * result + (if ((listSuggestion != null)) listSuggestion.hashCode() else 0)
        result = 31 * result + (if ((account != null)) account.hashCode() else 0)
        // commentingRules is folded in before chat, the reverse of the order used in equals; the
        // set of fields is still the same, so equal objects still hash equally, but swapping these
        // lines changes the hash values produced.
        result = 31 * result + (if ((commentingRules != null)) commentingRules.hashCode() else 0)
        result = 31 * result + (if ((chat != null)) chat.hashCode() else 0)
        // The hash depends on every mutable field, including raw search and geo, so changing any
        // field after the object is stored in a hash-based set or map changes its hash.
        return result
    }
}
