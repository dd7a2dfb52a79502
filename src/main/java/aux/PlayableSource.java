/*
 * Declares a ContentType that reports readiness and returns a delegate ContentType.
 */
package aux;

public interface PlayableSource extends ContentType
{
  boolean isReady();


  ContentType getDelegate();

}
