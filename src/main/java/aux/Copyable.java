/*
 * Narrows the inherited copy() so its builder produces a Copyable.
 */
package aux;

public interface Copyable extends Throw {
   @Override
   Throw.Builder<? extends Copyable> copy();
}
