package ru.belrolia.reader4.data;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.IArticle;

/**
 * The reader's article list kept across a recreation of the screen, with the hash that identifies it.
 */
public class TempArticlesCache {
    private final ArrayList<IArticle> articles = new ArrayList<>();
    private int hash;

    public ArrayList<IArticle> getArticles() {
        return articles;
    }

    public int getHash() {
        return hash;
    }

    public void setHash(int hash) {
        this.hash = hash;
    }
}
