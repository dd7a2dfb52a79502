package aux;

/**
 * Subclasses supply values through provide; attach keeps the view bound to it and cannot be overridden.
 */
public abstract class Provider2<T> {
  public abstract T provide();

  public Bounded<?> bounded;

  public final void attach(Bounded<?> bounded) {
    this.bounded = bounded;
  }
}
