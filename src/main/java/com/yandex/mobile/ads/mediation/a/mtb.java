/*
 * Wraps two maps and answers typed lookups from them. Every getter returns null instead of
 * throwing when a key is missing or its value has the wrong form.
 */
package com.yandex.mobile.ads.mediation.a;

import java.util.Map;

// Reads targeting values from the local parameters (a) and the server extras (b).
public final class mtb {
    public final Map<String, String> b;
    /**
     * Values here are converted by cast or String.valueOf. The map b is parsed from strings.
     */
    public final Map<String, Object> a;

    public mtb(Map<String, Object> params, Map<String, String> extras) {
        this.a = params;
        this.b = extras;
    }

    public final String a() {
        // Any value type is accepted; an Integer 25 gives "25".
        Object obj = this.a.get("age");
        if (obj != null) {
            return String.valueOf(obj);
        }
        return null;
    }

    public final String b() {
        Object obj = this.a.get("gender");
        if (obj != null) {
            return String.valueOf(obj);
        }
        return null;
    }

    public final Integer c() {
        try {
            // A null value casts to null. A Long or String value throws ClassCastException and
            // yields null.
            return (Integer) this.a.get("width");
        } catch (Exception unused) {
            return null;
        }
    }

    public final Integer d() {
        try {
            return (Integer) this.a.get("height");
        } catch (Exception unused) {
            return null;
        }
    }

    public final Integer e() {
        try {
            // Integer.valueOf(null) and a value such as "abc" both throw NumberFormatException,
            // which is caught and gives null.
            return Integer.valueOf(this.b.get("width"));
        } catch (Exception unused) {
            return null;
        }
    }

    public final Integer f() {
        try {
            return Integer.valueOf(this.b.get("height"));
        } catch (Exception unused) {
            return null;
        }
    }

    public final Integer g() {
        try {
            return Integer.parseInt(this.b.get("slot_id"));
        } catch (Exception unused) {
            return null;
        }
    }

    public final Boolean h() {
        Object obj = this.a.get("user_consent");
        // Only a real Boolean counts; the string "true" gives null.
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        return null;
    }
}
