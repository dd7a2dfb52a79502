package aux;

import org.osmdroid.util.MapTileIndex;

/**
 * Dilates a set of grid cells: every cell within {@code radius} (in both x and y) of an input cell is added to the
 * output, wrapping around the grid edges of the cell's level. Cells that are part of the input are only added when
 * {@code includeInput} is set.
 */
public class Dilator implements Merger {

    public final int radius;
    public final boolean includeInput;

    public Dilator(int radius, boolean includeInput) {
        this.radius = radius;
        this.includeInput = includeInput;
    }

    @Override
    public LongList merge(final LongList input, LongList output) {
        if (output == null) output = new LongList();
        for (int q = 0; q < input.getSize(); q++) {
            long current = input.valueAt(q);
            int z = MapTileIndex.getZoom(current), x = MapTileIndex.getX(current), y = MapTileIndex.getY(current), zx = 1 << z;
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dy = -radius; dy <= radius; dy++) {
                    // Wrap onto the level's grid of zx cells per side, looping because radius may
                    // exceed zx. With z=2, x=0 and dx=-1, newX becomes 3.
                    int newX = x + dx, newY = y + dy;
                    while (newX < 0) newX += zx;
                    while (newY < 0) newY += zx;
                    while (newX >= zx) newX -= zx;
                    while (newY >= zx) newY -= zx;
                    long newData = MapTileIndex.getTileIndex(z, newX, newY);
                    // Checking output keeps each cell once, including cells already in a
                    // caller-supplied output list.
                    if (!output.contains(newData) && (!input.contains(newData) || includeInput)) {
                        output.append(newData);
                    }
                }
            }
        }
        return output;
    }
}
