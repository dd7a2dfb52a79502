package aux;

public interface TrackLoader {

    /**
     * Builds a BlockDataProvider from the given FeedSource.
     */
    BlockDataProvider createLoader(FeedSource source);

}
