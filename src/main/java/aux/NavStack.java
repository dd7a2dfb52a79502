/*
 * Keeps one shared stack of history entries, reached through getInstance, which returns the
 * instance built when Holder is initialized. enter updates the top entry in place when its key
 * matches case-insensitively, and otherwise pushes a new entry; pop and peek return null on an
 * empty stack instead of throwing.
 */
package aux;

import java.util.Stack;

/**
 * Simple singleton object holding a stack of history entries.
 */
public class NavStack {
    public Stack<HistoryEntry> entries;

    public static NavStack getInstance() {
        return Holder.get();
    }

    /**
     * A null stack is replaced with an empty one before returning null, so later calls work.
     */
    public HistoryEntry pop() {
        if (entries == null) {
            reset();
            return null;
        }
        if (entries.size() == 0) {
            return null;
        }
        return entries.pop();
    }

    public HistoryEntry peek() {
        if (entries == null) {
            reset();
            return null;
        }
        if (entries.size() == 0) {
            return null;
        }
        return entries.peek();
    }

    public HistoryEntry push(HistoryEntry item) {
        if (entries == null) {
            reset();
        }
        return entries.push(item);
    }

    public NavStack() {
        reset();
    }

    public HistoryEntry enter(String key, String value, String url, long timestamp, boolean flag, int position) {
        if (entries == null) {
            reset();
        }
        HistoryEntry top;
        // A top entry with a null key is popped and replaced by the new entry rather than updated.
        if (entries.size() != 0) {
            top = peek();
            // check for same key values
            if (top != null && top.getKey() != null) {
                // A null key argument never matches, since equalsIgnoreCase returns false for
                // null.
                if (top.getKey().equalsIgnoreCase(key)) {
                    top.setValue(value);
                    top.setUrl(url);
                    top.setTimestamp(timestamp);
                    top.setFlag(flag);
                    top.setPosition(position);
                    return top;
                }
            } else {
                //if this is not a valid history entry, remove the top entry
                pop();
            }
        }
        top = new HistoryEntry();
        top.setKey(key);
        top.setValue(value);
        top.setUrl(url);
        top.setTimestamp(timestamp);
        top.setFlag(flag);
        top.setPosition(position);
        return push(top);
    }

    public final void reset() {
        entries = new Stack<>();
    }

    /**
     * The public constructor still allows instances apart from INSTANCE.
     */
    public static class Holder {
        public static final NavStack INSTANCE = new NavStack();

        public static NavStack get() {
            return INSTANCE;
        }
    }
}
