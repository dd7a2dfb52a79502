/*
 * Plain holder for an id and a position string, both null until assigned.
 */
package ru.belrolia.reader4.data.article;

public class Reference {

    public String mId;
    public String mPosition;

    public Reference() {
    }

    public String getId() {
        return mId;
    }

    public String getPosition() {
        return mPosition;
    }
}
