/*
 * Declares an EditionCallback that also exposes a PropertyRef content and a readiness flag.
 */
package aux;

public interface MediaItemProvider extends EditionCallback
{

    public PropertyRef getContent();

    public boolean isReady();
}
