package aux;

/**
 * Subclasses supply values through provide; attach is final and cannot be overridden.
 */
public abstract class Provider2<T> {
  public abstract T provide();

  // Stub body: always fails with a NullPointerException.
  public final void attach(Bounded<?> bounded) {
    throw null;
  }
}
