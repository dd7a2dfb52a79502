package common;

/**
 * The value Holder2 holds once for the process.
 */
public class Value {
}
