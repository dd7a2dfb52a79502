/*
 * A minimal IArticle that carries only an id, set in the constructor and returned unchanged.
 */
package aux;

import ru.belrolia.reader4.data.article.IArticle;

public class SimpleArticle implements IArticle {

    public String id;

    public SimpleArticle(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

}
