/*
 * Holds mutable page layout settings (header, footer, page length and margins) on top of
 * BaseSettings, through public fields and matching accessors.
 */
package aux;

public final class PageSettings extends BaseSettings {
    public String header;
    public String footer;
    /**
     * Defaults to 60; the setter stores any value, including zero or a negative number.
     */
    public int pageLength = 60;
    /**
     * Final and created once, so getMargins always returns this same instance and callers change
     * the margins in place.
     */
    public final Margins margins = new Margins();

    public static PageSettings create() {
        return new PageSettings();
    }

    public final String getHeader() {
        return this.header;
    }

    public final void setHeader(String header) {
        this.header = header;
    }

    public final String getFooter() {
        return this.footer;
    }

    public final void setFooter(String footer) {
        this.footer = footer;
    }

    public final int getPageLength() {
        return this.pageLength;
    }

    public final void setPageLength(int pageLength) {
        this.pageLength = pageLength;
    }

    public final Margins getMargins() {
        return this.margins;
    }
}
