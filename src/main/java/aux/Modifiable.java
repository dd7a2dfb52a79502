package aux;

/**
 * Read-only view of modifier flags; no setters are declared here.
 */
public interface Modifiable extends FeedSource {

  boolean isFinal();

  boolean isStatic();

  boolean isAbstract();

  Visibility getVisibility();
}
