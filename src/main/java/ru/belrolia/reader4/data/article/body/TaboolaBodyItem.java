package ru.belrolia.reader4.data.article.body;

/**
 * The recommendations widget at the end of an article (view type 380).
 */
public class TaboolaBodyItem extends BaseBodyItem {

    public TaboolaBodyItem() {
        mType = "recommendations";
    }

    @Override
    public int getIntType() {
        return 380;
    }
}
