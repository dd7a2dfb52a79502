/*
 * Immutable About screen data; htmlData is null in answers that carry no about page.
 */
package ru.belrolia.victory75.model.about

data class AboutModel(
    override val clientIdData: String,
    override val versionData: String,
    override val privacyPolicy: String?,
    override val htmlData: String? = null,
) : IAboutModel
