/*
 * Times a block of code from a Clock reading taken just before it runs, returning elapsed
 * milliseconds, either alone or paired with the block's result.
 */
package aux;

import kotlin.Pair;

public final class Benchmark {
   public static final <T> Pair<T, Double> measureWithResult(final Provider<? extends T> code) {
      Intrinsics.checkNotNull(code, "code");
      final Payload2 start = Clock.INSTANCE.now();
      // Arguments are evaluated left to right, so invoke() finishes before mark() reads the
      // elapsed time.
      return new Pair<>(
         code.invoke(), Durations.toMillis(start.mark()));
   }

   public static final double measure(final Provider<NoResult> code) {
      Intrinsics.checkNotNull(code, "code");
      final Payload2 start = Clock.INSTANCE.now();
      code.invoke();
      return Durations.toMillis(start.mark());
   }
}
