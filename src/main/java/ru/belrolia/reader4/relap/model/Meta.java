/*
 * Serializable metadata shared by a batch of recommendations. Each id getter returns null and
 * getCount returns zero.
 */
package ru.belrolia.reader4.relap.model;

import java.io.Serializable;

public class Meta implements Serializable  {

    public String getRgid() {
        return null;
    }

    public String getRid() {
        return null;
    }

    public String getEntityId() {
        return null;
    }

    public int getCount() {
        return 0;
    }
}
