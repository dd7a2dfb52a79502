package aux;

/** A code block (super-interface of TimeSource). */
public interface CodeBlock {
}
