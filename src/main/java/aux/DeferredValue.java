/*
 * Runs the given Callable once on the executor from TaskExecutors, stores its result, and then
 * opens a one-count latch. get() waits on that latch before it reads the value, so if the callable
 * throws, value stays unset.
 */
package aux;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

// Computes a value on a background executor; get() blocks until it is available.
public class DeferredValue<T> {
	public CountDownLatch ready = new CountDownLatch(1);
	public T value;
	public DeferredValue(final Callable<T> callable) {
		TaskExecutors.executor().execute(
			new FutureTask<Void>(new Callable<Void>() {
				public Void call() throws Exception {
					try {
						value = callable.call();
					}
					finally {
						// Counting down in finally releases waiters even when the callable throws.
						latchOf(DeferredValue.this).countDown();
					}
					return null;
				}
			})
		);
	}

	public static Object setValue(DeferredValue deferred, Object o) {
		deferred.value = o;
		return o;
	}

	public final void awaitReady() {
		CountDownLatch local = ready;
		if (local == null) return;
		boolean interrupted = false;
		while (true) {
			try {
				local.await();
				break;
			}
			catch (InterruptedException e) { interrupted = true; }
		}
		if (interrupted) Thread.currentThread().interrupt();
	}

	public static CountDownLatch latchOf(DeferredValue deferredString) {
		return deferredString.ready;
	}
	
	
	public T get() {
		awaitReady();
		return value;
	}
}
