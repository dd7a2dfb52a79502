/*
 * Groups a feed id and title with an array of Block entries; serializing a Feed also serializes
 * each Block in that array.
 */
package ru.belrolia.reader4.data;

import java.io.Serializable;

public class Feed implements Serializable {

    public Block[] blocks;

    public String id;

    public String title;

    public Block[] getBlocks() {
        return blocks;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Feed() {

    }

    /**
     * Keeps the caller's array reference as given, so later changes to that array show through
     * getBlocks.
     */
    public Feed(String id, String title, Block[] blocks) {
        this.id = id;
        this.title = title;
        this.blocks = blocks;
    }
}
