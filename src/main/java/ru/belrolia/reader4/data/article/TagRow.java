/*
 * Collects tags into an ordered row, lets callers add them and read them by index, and measures
 * the row by the total length of the tag titles.
 */
package ru.belrolia.reader4.data.article;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class TagRow implements Serializable {

    public ArrayList<TagItem> tags = new ArrayList<TagItem>();

    public void addTag(final TagItem pTagItem) {
        tags.add(pTagItem);
    }

    @Override
    public boolean equals (final Object o) {
        if (this == o) {
            return true;
        }

        if (null == o) {
            return false;
        }

        if (TagRow.class != o.getClass()) {
            return false;
        }

        final TagRow argTagRow = (TagRow) o;

        // The lists compare element by element in order, so equal rows hold equal tags in the same
        // sequence.
        if ( ! Objects.equals(this.tags, argTagRow.tags) ) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(tags);
    }

    /**
     * Sums the character counts of the titles: titles "ab" and "cde" give 5, and an empty row
     * gives 0. A tag with a null title throws NullPointerException.
     */
    public int getLength() {
        int length = 0;

        for (final TagItem tagItem : this.tags) {
            length += tagItem.getTitle().length();
        }

        return length;
    }

    public int getNumberTags() {
        return this.tags.size();
    }

    /**
     * The index must lie in 0 to getNumberTags() - 1, or the list throws
     * IndexOutOfBoundsException.
     */
    public TagItem getTag(final int pIdx) {
        return this.tags.get(pIdx);
    }
}
