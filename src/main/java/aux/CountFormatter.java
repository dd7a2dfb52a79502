/*
 * Builds display strings from a base text and an integer count. describe() gives a short label,
 * and formatDetails() fills the pattern from getPattern() with map-tile coordinates decoded from a
 * packed index. setStyle() sets the count used by both methods, so call it before formatting to
 * change the count.
 */
package aux;

import org.osmdroid.tileprovider.util.CloudmadeUtil;
import org.osmdroid.util.MapTileIndex;

public class CountFormatter extends FormatBase implements Logger2<Integer>{
    /**
     * Starts at 1, so describe() returns the bare base until setStyle() sets a larger count.
     */
    public Integer count = 1;

    public CountFormatter(String base, 
                          int width, 
                          int offset, 
                          int quotientWidth, 
                          String unit, 
                          String[] args) {
        super(base, width, offset, quotientWidth, unit, args);
    }

    @Override
    public String describe() {
        Integer c = this.count;
        // A null count is treated as 0, so it falls to the bare-base case.
        if (c == null) {
            c = 0;
        }

        // Only counts above 1 are appended: base "Tile" with count 3 gives "Tile3", while count 1
        // gives "Tile".
        if (c > 1) {
            return base + this.count;
        }
        return base;
    }

    @Override
    public String formatDetails(long step) {
        String title = CloudmadeUtil.getCloudmadeKey();
        title.length();

        String progressBar = CloudmadeUtil.getCloudmadeToken();

        // The pattern gets title, count, width, zoom, x, y, unit and token, in that order.
        return String.format(getPattern(),
                title,
                this.count,
                Integer.valueOf(getWidth()),
                Integer.valueOf(MapTileIndex.getZoom(step)),
                Integer.valueOf(MapTileIndex.getX(step)),
                Integer.valueOf(MapTileIndex.getY(step)),
                unit,
                    progressBar);
    }

    @Override
    public void setStyle(String style) {
        try {
            // Non-numeric input leaves the previous count unchanged.
            this.count = Integer.parseInt(style);
        } catch (NumberFormatException e) {
            String errorMessage = "Error setting integer style: " + style;
        }
    }
}
