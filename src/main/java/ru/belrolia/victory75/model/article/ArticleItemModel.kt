package ru.belrolia.victory75.model.article

import java.io.Serializable

/** One photo of a photobook: preview, full-size source and download URLs with sizes, and its texts. */
data class ArticleItemModel(
    val articleId: String,
    val issuer: String?,
    val articleTitle: String,
    val imagePreviewUrl: String,
    val imagePreviewWidth: Int,
    val imagePreviewHeight: Int,
    val imageSourceUrl: String?,
    val imageSourceWidth: Int,
    val imageSourceHeight: Int,
    val imageDownloadUrl: String?,
    val imageTitle: String?,
    val imageDescription: String?,
    val imageCopyright: String?,
) : IArticleModel, Serializable {
    /** A photo offered without a download URL. */
    constructor(
        articleId: String,
        issuer: String?,
        articleTitle: String,
        imagePreviewUrl: String,
        imagePreviewWidth: Int,
        imagePreviewHeight: Int,
        imageSourceUrl: String?,
        imageSourceWidth: Int,
        imageSourceHeight: Int,
        imageTitle: String?,
        imageDescription: String?,
        imageCopyright: String?,
    ) : this(
        articleId, issuer, articleTitle, imagePreviewUrl, imagePreviewWidth, imagePreviewHeight,
        imageSourceUrl, imageSourceWidth, imageSourceHeight, null, imageTitle, imageDescription, imageCopyright,
    )
}
