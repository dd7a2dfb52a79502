// Stand-in for myTarget com.my.target.common.CustomParams (not served): keeps the targeting values.
package com.my.target.common;

import java.util.HashMap;
import java.util.Map;

public final class CustomParams {
    public int age = -1;
    public int gender = -1;
    public final Map<String, String> extras = new HashMap<>();

    public void setAge(int age) {
        this.age = age;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void addExtra(String key, String value) {
        extras.put(key, value);
    }
}
