package aux;

/**
 * An item that takes a poster (cover image) read by PosterParser.
 */
public interface PosterHolder {
    void setPosterUrl(String posterUrl);

    void setPosterWidth(int posterWidth);

    void setPosterHeight(int posterHeight);

    void setPosterPointerType(int posterPointerType);
}
