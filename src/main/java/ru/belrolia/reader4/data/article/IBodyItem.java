package ru.belrolia.reader4.data.article;

import java.io.Serializable;

/**
 * One block of an article body; the adapter picks its view by getIntType().
 */
public interface IBodyItem extends Serializable {
    String getType();

    int getIntType();
}
