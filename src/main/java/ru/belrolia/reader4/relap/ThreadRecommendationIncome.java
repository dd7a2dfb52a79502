/*
 * Meant to deliver a RelapCacheItem, but the constructor and the static send both ignore their
 * argument and do nothing.
 */
package ru.belrolia.reader4.relap;

import ru.belrolia.reader4.relap.model.RelapCacheItem;

public class ThreadRecommendationIncome {

    public ThreadRecommendationIncome(RelapCacheItem pRelapCacheItem) {
    }

    public static void send(RelapCacheItem pRelapCacheItem) {
    }
}
