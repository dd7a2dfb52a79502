/*
 * Marks an external embed by URL alone, tags itself with its simple class name as mType, and
 * reports kind 250.
 */
package ru.belrolia.reader4.data.article.body;

public class ExternalStubBodyItem extends BaseBodyItem {
    public String mUrl;

    public ExternalStubBodyItem() {
        super();
        mType = ExternalStubBodyItem.class.getSimpleName();
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public int getIntType() {
        return 250;
    }
}
