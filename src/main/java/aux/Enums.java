/*
 * Looks up an enum constant by its exact name, given a wildcard-typed enum class.
 */
package aux;

public class Enums {
  public static Object byName(Class<? extends Enum<?>> cls, String value) {
    // The double cast erases the wildcard so Enum.valueOf accepts it; an unknown name throws
    // IllegalArgumentException.
    return Enum.valueOf((Class<Enum>) (Class<?>) cls, value);
  }
}
