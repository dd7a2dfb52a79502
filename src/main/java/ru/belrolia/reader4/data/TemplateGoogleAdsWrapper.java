package ru.belrolia.reader4.data;

import ru.belrolia.reader4.data.article.IArticle;

/**
 * A feed list item that holds the place of a Google (AdMob template) native ad.
 */
public class TemplateGoogleAdsWrapper implements IArticle {
}
