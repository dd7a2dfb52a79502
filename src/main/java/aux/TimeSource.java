/*
 * A code block that also reports its kind as a content type.
 */
package aux;

public interface TimeSource extends CodeBlock {
    ContentType getKind();
}
