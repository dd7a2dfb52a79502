package ru.belrolia.reader4.data.article;

import java.util.ArrayList;

import ru.belrolia.reader4.data.hs.Block;

/**
 * One list item holding the articles of a grid block (display type 2 or 5), shown side by side.
 */
public class NewsHorizontalBlockItem implements IArticle {

    public final Block block;
    public final ArrayList<IArticle> list = new ArrayList<>();

    public NewsHorizontalBlockItem(Block block) {
        this.block = block;
    }

    public ArrayList<IArticle> getList() {
        return list;
    }
}
