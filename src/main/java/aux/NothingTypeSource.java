/*
 * Adds to TypeSource a single getter that returns a KotlinType2 for Nothing.
 */
package aux;

public interface NothingTypeSource extends TypeSource {
   KotlinType2 getNothingType();
}
