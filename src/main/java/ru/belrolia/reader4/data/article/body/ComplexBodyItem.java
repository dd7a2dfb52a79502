/*
 * Groups several body items into one ordered list that callers append to and read back directly;
 * it reports its simple class name as its type and 0 as its code.
 */
package ru.belrolia.reader4.data.article.body;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.IBodyItem;

public class ComplexBodyItem implements IBodyItem {

    public ArrayList<IBodyItem> items = new ArrayList<IBodyItem>();

    public void addItem(final IBodyItem pBodyItem) {
        items.add(pBodyItem);
    }

    public ArrayList<IBodyItem> getItems() {
        return items;
    }

    @Override
    public String getType() {
        return ComplexBodyItem.class.getSimpleName();
    }

    @Override
    public int getIntType() {
        return 0;
    }
}
