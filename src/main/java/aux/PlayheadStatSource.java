/*
 * Declares a TypeSource subtype with no members of its own.
 */
package aux;

public interface PlayheadStatSource extends TypeSource {
}
