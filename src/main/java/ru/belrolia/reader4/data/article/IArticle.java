package ru.belrolia.reader4.data.article;

import java.io.Serializable;

/**
 * Marker for the items of a feed list (articles, bundles, page and block markers, ads).
 */
public interface IArticle extends Serializable {
}
