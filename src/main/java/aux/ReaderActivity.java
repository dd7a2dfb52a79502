package aux;

/**
 * A screen that holds a text size while the user picks it (the settings screen): TypefaceSettingsView reads and sets
 * it through this, and the size is written to the preferences only by savePendingFontSize.
 */
public interface ReaderActivity {
    int getFontSize();

    void setFontSize(int fontSize);

    void savePendingFontSize();
}
