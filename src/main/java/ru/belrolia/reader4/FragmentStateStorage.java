package ru.belrolia.reader4;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers, per article id, where its page was scrolled to, so a recreated page returns there.
 */
public final class FragmentStateStorage {
    public static final FragmentStateStorage INSTANCE = new FragmentStateStorage();

    private final Map<String, Integer> scrollPositions = new HashMap<>();

    private FragmentStateStorage() {
    }

    public Map<String, Integer> getScrollPositions() {
        return scrollPositions;
    }
}
