/*
 * Gson-mapped ad description: a network name plus a list of banners whose elements are left
 * untyped. Both fields take part in equality and hashing.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Ad implements Serializable {
    /**
     * With Object as the element type, Gson turns each JSON element into its default form (maps,
     * lists, strings, doubles, booleans), and those objects then decide whether two banner lists
     * are equal.
     */
    @Expose
    @SerializedName("banners")
    public List<Object> banners = null;
    @Expose
    @SerializedName("network")
    public String network;

    public List<Object> getBanners() {
        return banners;
    }

    public String getNetwork() {
        return network;
    }

    public void setBanners(List<Object> banners) {
        this.banners = banners;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    /**
     * Null-safe comparison of network and banners, over the same two fields hashCode uses, so
     * equal ads hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || Ad.class != obj.getClass()) return false;

        Ad ad = (Ad) obj;

        if (network != null ? !network.equals(ad.network) : ad.network != null) return false;
        return banners != null ? banners.equals(ad.banners) : ad.banners == null;

    }

    @Override
    public int hashCode() {
        int result = network != null ? network.hashCode() : 0;
        result = 31 * result + (banners != null ? banners.hashCode() : 0);
        return result;
    }
}
