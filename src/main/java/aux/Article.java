/*
 * Declares what an article exposes to readers: body, title, premium flag, type string and tags.
 */
package aux;

import java.util.List;

public interface Article extends NamedBase, ContentType{
    public ArticleBody getBody();
    public String getTitle();
    public boolean isPremium();
    public String getType();
    public List<ContentType> getTags();
}
