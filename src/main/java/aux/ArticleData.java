package aux;

import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.data.hs.Section;

/**
 * A feed of the handshake together with the section that holds it (copies, from ApiConstants.findFeedLocation).
 */
public class ArticleData {
    public Feed feed;
    public Section section;
}
