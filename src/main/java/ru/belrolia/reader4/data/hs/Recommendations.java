/*
 * Gson model of the handshake's recommendations block, with a service name and two nested provider
 * blocks. Each field is bound by @SerializedName and carries @Expose, so a Gson that skips
 * unexposed fields still reads them. A key absent from the JSON leaves its field null.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Handshake extra.recommendations: which recommendation service the article shows, and the
 * Taboola publisher id.
 */
public class Recommendations implements Serializable {

    @Expose
    @SerializedName("service")
    public String service;
    @Expose
    @SerializedName("taboola")
    public Taboola taboola;

    public String getService() {
        return service;
    }

    public Taboola getTaboola() {
        return taboola;
    }

    /**
     * Compares service and taboola only. Two objects that differ only in their engageya block
     * compare equal and hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Recommendations that = (Recommendations) o;
        return Objects.equals(service, that.service) && Objects.equals(taboola, that.taboola);
    }

    @Override
    public int hashCode() {
        return Objects.hash(service, taboola);
    }

    public static class Taboola implements Serializable {
        @Expose
        @SerializedName("publisher")
        public String publisher;

        public String getPublisher() {
            return publisher;
        }

        @Override
        public boolean equals(Object o) {
            // instanceof also rejects null, so no separate null check is needed. Two null
            // publishers count as equal.
            return o instanceof Taboola && Objects.equals(publisher, ((Taboola) o).publisher);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(publisher);
        }
    }
    /**
     * Engageya defines no equals, so two Engageya blocks are equal only when they are the same
     * object.
     */
    @Expose
    @SerializedName("engageya")
    public Engageya engageya;

    public Engageya getEngageya() {
        return engageya;
    }

    /** Handshake extra.recommendations.engageya: the Engageya publisher, web and widget ids. */
    public static class Engageya implements Serializable {
        @Expose
        @SerializedName("pubid")
        public String pubid;
        @Expose
        @SerializedName("webid")
        public String webid;
        @Expose
        @SerializedName("wid")
        public String wid;

        public String getPubid() {
            return pubid;
        }

        public String getWebid() {
            return webid;
        }

        public String getWid() {
            return wid;
        }
    }
}
