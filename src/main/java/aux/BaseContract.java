package aux;

/** Super-interface of Lifecycle (no members of its own). */
public interface BaseContract {
}
