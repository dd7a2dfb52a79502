/*
 * An event that wraps a RelapCacheItem. As written, the constructor keeps nothing,
 * getRelapCacheItem returns null, and both posting overrides do nothing.
 */
package ru.belrolia.reader4.relap;

import ru.belrolia.reader4.event.BaseEvent;
import ru.belrolia.reader4.relap.model.RelapCacheItem;

public class RelapRecommendationIncomeEvent extends BaseEvent {

    public RelapRecommendationIncomeEvent(RelapCacheItem pRelapCache) {
    }

    public RelapCacheItem getRelapCacheItem() { return null; }

    @Override
    public void post() { }

    @Override
    public void postDelayedOnce(long delayMillis) { }
}
