/*
 * Defines a concrete class with no fields or methods beyond its default constructor.
 */
package aux;

public class Placeholder {
}
