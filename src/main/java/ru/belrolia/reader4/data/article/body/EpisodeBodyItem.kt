/*
 * Converts an episode body item into a Media and can wrap that single Media as the only entry of a
 * new BodyItem's media list.
 */
package ru.belrolia.reader4.data.article.body

import ru.belrolia.reader4.data.article.Media

fun EpisodeBodyItem.getBodyItem(): BodyItem {
    val media = getMedia()
    val item = BodyItem()
    item.medias = ArrayList()
    (item.medias as ArrayList<Media>).add(media)
    return item
}

fun EpisodeBodyItem.getMedia(): Media {
    return Media(
        id,
        issuer,
        sourceUrl,
        null,
        35,
        title,
        description,
        null,
        posterUrl,
        posterWidth,
        posterHeight,
        null
    ).apply {
        this.podcastId = this@getMedia.podcastId
        // Duration is copied as a Long only when non-null; otherwise the Media's duration is left
        // untouched.
        this@getMedia.duration?.let { this.duration = it.toLong() }
    }
}
