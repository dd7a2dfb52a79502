package aux;

import android.graphics.Typeface;

import ru.belrolia.reader4.ReaderApp;

public class FontCache {

    public static FontCache getInstance() {
        return Holder.getInstance();
    }

    /**
     * Initialization-on-demand holder: the JVM creates instance when Holder is first initialized,
     * for example by the first FontCache.getInstance call.
     */
    public static class Holder {
        public static final FontCache instance = new FontCache();

        public static FontCache getInstance() {
            return instance;
        }
    }

    /**
     * Cached faces stay null until their getter first succeeds. Field names do not line up one to
     * one with getter names: semiBold is filled by getItalic from semibold.ttf, and regular is
     * filled by getSemiBold from regular.ttf.
     */
    public Typeface semiBold;
    public Typeface regular;
    public Typeface bold;
    public Typeface italic;
    public Typeface boldItalic;
    public Typeface extraBold;
    public Typeface extraBoldItalic;
    public Typeface semiBoldItalic;

    public Typeface regularSmallCell;

    public FontCache() {}

    /**
     * Matches family case-insensitively, so "opensans-bold" resolves through getBold to
     * fonts/sans/bold.ttf. A null or unknown family matches no branch and falls through to
     * defaultValue, which is returned as given.
     */
    public Typeface getTypeface(String family, Typeface defaultValue) {
        if ("OpenSans".equalsIgnoreCase(family)) {
            // Plain "OpenSans" resolves to the face loaded from regular.ttf.
            return getSemiBold();
        } else if ("OpenSans-Italic".equalsIgnoreCase(family)) {
            return getItalicTypeface();
        } else if ("OpenSans-SemiBold".equalsIgnoreCase(family)) {
            // This name resolves to the face loaded from semibold.ttf.
            return getItalic();
        } else if ("OpenSans-SemiBoldItalic".equalsIgnoreCase(family)) {
            return getSemiBoldItalic();
        } else if ("OpenSans-Bold".equalsIgnoreCase(family)) {
            return getBold();
        } else if ("OpenSans-BoldItalic".equalsIgnoreCase(family)) {
            return getBoldItalicTypeface();
        } else if ("OpenSans-ExtraBold".equalsIgnoreCase(family)) {
            return getExtraBold();
        } else if ("OpenSans-ExtraBoldItalic".equalsIgnoreCase(family)) {
            // This name resolves to the face loaded from extra_bold_italic.ttf.
            return getBoldItalic();
        }
        return defaultValue;
    }

    public Typeface getRegularSmallCell() {
        if (regularSmallCell == null) {
            try {
                regularSmallCell = Typeface
                        .createFromAsset(ReaderApp.getInstance().getAssets(), fontPath("regular_smallcell.ttf"));
            } catch (Exception e) {
                return Typeface.DEFAULT;
            }
        }
        return regularSmallCell;
    }

    /**
     * Fills the semiBold field from semibold.ttf.
     */
    public Typeface getItalic() {
        if (semiBold == null) {
            try {
                semiBold = Typeface
                        .createFromAsset(ReaderApp.getInstance().getAssets(), fontPath("semibold.ttf"));
            } catch (Exception e) {
                return Typeface.DEFAULT;
            }
        }
        return semiBold;
    }

    /**
     * Fills the regular field from regular.ttf.
     */
    public Typeface getSemiBold() {
        if (regular == null) {
            try {
                regular = Typeface
                        .createFromAsset(ReaderApp.getInstance().getAssets(), fontPath("regular.ttf"));
            } catch (Exception e) {
                return Typeface.DEFAULT;
            }
        }
        return regular;
    }

    public Typeface getItalicTypeface() {
        if (italic == null) {
            try {
                italic = Typeface
                        .createFromAsset(ReaderApp.getInstance().getAssets(), fontPath("italic.ttf"));
            } catch (Exception e) {
                return Typeface.DEFAULT;
            }
        }
        return italic;
    }

    public Typeface getBold() {
        if (bold == null) {
            try {
                bold = Typeface
                        .createFromAsset(ReaderApp.getInstance().getAssets(), fontPath("bold.ttf"));
            } catch (Exception e) {
                return Typeface.DEFAULT;
            }
        }
        return bold;
    }

    /**
     * Fills extraBoldItalic from extra_bold_italic.ttf, while getBoldItalicTypeface below fills
     * boldItalic from bold_italic.ttf.
     */
    public Typeface getBoldItalic() {
        if (extraBoldItalic == null) {
            try {
                extraBoldItalic = Typeface
                        .createFromAsset(ReaderApp.getInstance().getAssets(), fontPath("extra_bold_italic.ttf"));
            } catch (Exception e) {
                return Typeface.DEFAULT;
            }
        }
        return extraBoldItalic;
    }

    public Typeface getBoldItalicTypeface() {
        if (boldItalic == null) {
            try {
                boldItalic = Typeface
                        .createFromAsset(ReaderApp.getInstance().getAssets(), fontPath("bold_italic.ttf"));
            } catch (Exception e) {
                return Typeface.DEFAULT;
            }
        }
        return boldItalic;
    }

    public Typeface getExtraBold() {
        if (extraBold == null) {
            try {
                extraBold = Typeface
                        .createFromAsset(ReaderApp.getInstance().getAssets(), fontPath("extra_bold.ttf"));
            } catch (Exception e) {
                return Typeface.DEFAULT;
            }
        }
        return extraBold;
    }

    public Typeface getSemiBoldItalic() {
        if (semiBoldItalic == null) {
            try {
                semiBoldItalic = Typeface
                        .createFromAsset(ReaderApp.getInstance().getAssets(), fontPath("semibold_italic.ttf"));
            } catch (Exception e) {
                return Typeface.DEFAULT;
            }
        }
        return semiBoldItalic;
    }

    /**
     * Builds a path relative to the assets root: "bold.ttf" becomes "fonts/sans/bold.ttf".
     * fontName is appended as given.
     */
    public static String fontPath(String fontName) {
        return "fonts/sans/" + fontName;
    }
}
