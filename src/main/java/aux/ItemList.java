package aux;

import java.util.ArrayList;

/**
 * Manages many KeyValue items
 */
public abstract class ItemList {

    final public ArrayList<KeyValue> items = new ArrayList<>();

    /**
     * Add new values to list
     * @param aItemsList - KeyValues of added values
     */
    public void addAll(ArrayList<KeyValue> aItemsList) {
        items.addAll(aItemsList);
    }

    /**
     * Obtain list of all items with given value
     * @param aItemValue - needed value
     * @return - list of all items, matching predicate
     */
    public ArrayList<KeyValue> filterByValue(String aItemValue) {
        // Each call builds a new list, leaves items unchanged and keeps its order.
        ArrayList<KeyValue> matchingKEWords = new ArrayList<>();
        // A null aItemValue throws NullPointerException, while items whose value is null never
        // match.
        for (KeyValue itemKEWord : items)
            if (aItemValue.equals(itemKEWord.getValue()))
                matchingKEWords.add(itemKEWord);
        return matchingKEWords;
    }

    /**
     * Get amount of items in list
     * @return - list size
     */
    public abstract int size();
}
