/*
 * Records exception as a suppressed exception of cause, after both pass
 * Preconditions.checkNotNull.
 */
package aux;

public class SuppressedFailure extends Base
{
	@Override
	public void suppress(Throwable cause, Throwable exception)
	{
		Preconditions.checkNotNull(cause, "cause");
		Preconditions.checkNotNull(exception, "exception");
		// Throwable.addSuppressed throws IllegalArgumentException if both arguments are the same
		// object.
		cause.addSuppressed(exception);
	}	
}
