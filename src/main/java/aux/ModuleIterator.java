package aux;

import java.util.List;

import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase;

/**
 * Cursor over a fixed list of modules. Tracks exhaustion and the last-returned
 * module, and carries a stamp plus an owner callback given at creation time.
 */
public class ModuleIterator {
    /** The list being walked. */
    public final List<MapTileModuleProviderBase> modules;

    /** The current position in {@link #modules}. */
    public int index;

    /** The last module returned by {@link #next()}, or null before the first call and after exhaustion. */
    public MapTileModuleProviderBase current;

    /** Stamp given at creation time. */
    public final long stamp;

    /** The callback given at creation time. */
    public final DrawableCallback owner;

    /**
     * @param stamp   the stamp to carry
     * @param modules the modules to iterate
     * @param owner   the callback to carry
     */
    public ModuleIterator(final long stamp, final List<MapTileModuleProviderBase> modules, final DrawableCallback owner) {
        // index starts at 0, so the first next() returns the first module.
        this.modules = modules;
        this.stamp = stamp;
        this.owner = owner;
    }

    /**
     * @return the next module, or null if the iteration is exhausted
     */
    public MapTileModuleProviderBase next() {
        // Once exhausted, current is reset to null and index stops advancing, so repeated calls
        // keep returning null without reading past the end.
        return this.current = isExhausted() ? null : modules.get(index++);
    }

    /**
     * @return true if all modules have been walked (or the list is null)
     */
    public boolean isExhausted() {
        // A null list counts as exhausted, so next() returns null instead of throwing.
        return modules == null || index >= modules.size();
    }

    /**
     * @return the stamp given at creation time
     */
    public long getStamp() {
        return stamp;
    }

    /**
     * @return the callback given at creation time
     */
    public DrawableCallback getOwner() {
        return owner;
    }
}
