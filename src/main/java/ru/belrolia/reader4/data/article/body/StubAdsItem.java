package ru.belrolia.reader4.data.article.body;

/**
 * Marks an ad slot in the article body; the body adapter swaps it for an ad wrapper.
 */
public class StubAdsItem extends BaseBodyItem {

    public StubAdsItem() {
        mType = "advertisement";
    }
}
