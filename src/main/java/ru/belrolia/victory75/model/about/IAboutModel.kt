package ru.belrolia.victory75.model.about

/** What the About screen shows: client id text, version, privacy link (HTML) and the about page HTML. */
interface IAboutModel {
    val clientIdData: String
    val versionData: String
    val privacyPolicy: String?
    val htmlData: String?
}
