/*
 * Holds one content block: an id, a title, a limit, a size, a sort key and a flag telling whether
 * another page may be requested. Values are set through the public fields or a constructor and
 * read back through plain getters. Being Serializable lets Block arrays be serialized inside Feed.
 */
package ru.belrolia.reader4.data;

import java.io.Serializable;

public class Block implements Serializable {

    public String id;

    public boolean isNextPageAllowed;
    public int limit;
    public int size;

    public String sortBy;

    public String title;

    public String getId() {
        return id;
    }

    public int getLimit() {
        return limit;
    }

    public int getSize() {
        return size;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNextPageAllowed() {
        return isNextPageAllowed;
    }

    public Block() {

    }

    public Block(String id, String title, int limit, int size, String sortBy) {
        this.id = id;
        this.title = title;
        this.limit = limit;
        this.size = size;
        this.sortBy = sortBy;
    }

    public Block(String rubricId, String rubricName, int rubricLimit, int rubricSize, String rubricSortBy, boolean isNextPageAllowed) {
        // Delegates the five shared values to the shorter constructor before setting the flag; the
        // five-argument form leaves isNextPageAllowed false.
        this(rubricId, rubricName, rubricLimit, rubricSize, rubricSortBy);

        this.isNextPageAllowed = isNextPageAllowed;
    }
}
