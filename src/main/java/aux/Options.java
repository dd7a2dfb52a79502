package aux;

/** Options handed to a substitution. */
public interface Options {
}
