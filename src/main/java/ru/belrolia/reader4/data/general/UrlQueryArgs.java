/*
 * Holds URL query arguments as two arrays, names and values, and compares and hashes them by array
 * content.
 */
package ru.belrolia.reader4.data.general;

import java.io.Serializable;
import java.util.Arrays;

public class UrlQueryArgs implements Serializable {
    public static final long serialVersionUID = -5057206438170727153L;

    public String [] names;

    public String [] values;

    /**
     * Stores both arrays as given, without copying, so later changes to them by the caller show
     * through here. Nothing checks that the two lengths match.
     */
    public UrlQueryArgs(String [] n, String [] v){
        names = n;
        values = v;
    }

    public String[] getNames() {
        return names;
    }

    public String[] getValues() {
        return values;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || UrlQueryArgs.class != obj.getClass()) return false;

        UrlQueryArgs that = (UrlQueryArgs) obj;

        // Arrays.equals goes element by element, so order matters: {"a","b"} and {"b","a"} differ.
        // Two null arrays count as equal.
        if (!Arrays.equals(names, that.names)) return false;
        return Arrays.equals(values, that.values);

    }

    @Override
    public int hashCode() {
        // Arrays.hashCode gives 0 for a null array, so a missing names or values array still
        // hashes.
        int result = Arrays.hashCode(names);
        result = 31 * result + Arrays.hashCode(values);
        return result;
    }
}
