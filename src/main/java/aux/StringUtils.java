/*
 * Adds no members of its own, so everything it offers comes from NumberParsingKt.
 */
package aux;

public class StringUtils extends NumberParsingKt {
}
