package aux;

/** Base of NumberParsingKt (no members of its own). */
public class NumberSupport {
}
