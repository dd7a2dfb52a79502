/*
 * Extends ArticleBody with a getter for a collection of Article upper bounds.
 */
package aux;

import java.util.Collection;

public interface TypeWithUpperBounds extends ArticleBody {
    Collection<Article> getUpperBounds();
}
