/*
 * Declares the article cache type as a ProtoMessage with no members of its own.
 */
package aux;

public interface ArticleCache extends ProtoMessage {
}
