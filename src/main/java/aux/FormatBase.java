package aux;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;

/**
 * An online map tile source (osmdroid's OnlineTileSourceBase) under the names CountFormatter and DurationLabel use:
 * base is the source's name, unit and suffix the tile files' ending, getPattern()/prefix() the base URL.
 */
public abstract class FormatBase extends OnlineTileSourceBase {
    public final String base;
    public final String unit;
    public final String suffix;

    public FormatBase(String base, int minZoom, int maxZoom, int tileSize, String unit, String[] baseUrls) {
        this(base, minZoom, maxZoom, tileSize, unit, baseUrls, null);
    }

    public FormatBase(String base, int minZoom, int maxZoom, int tileSize, String unit, String[] baseUrls,
                      String copyright) {
        super(base, minZoom, maxZoom, tileSize, unit, baseUrls, copyright);
        this.base = base;
        this.unit = unit;
        this.suffix = unit;
    }

    /** The URL of the tile with this osmdroid tile index. */
    public abstract String formatDetails(long tileIndex);

    @Override
    public String getTileURLString(long tileIndex) {
        return formatDetails(tileIndex);
    }

    /** The folder of the tile cache. */
    public String describe() {
        return base;
    }

    @Override
    public String pathBase() {
        return describe();
    }

    public String getPattern() {
        return getBaseUrl();
    }

    public String prefix() {
        return getBaseUrl();
    }

    public int getWidth() {
        return getTileSizePixels();
    }

    public String label() {
        return name();
    }
}
