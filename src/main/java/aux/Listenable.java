/*
 * Declares state and range queries, value scaling, and adding and removing Listener instances.
 */
package aux;

public interface Listenable
{
	public boolean isDisposed();
	public boolean isActive();
	public boolean isInRange(int start, int end);

	public double scale(double value);

	public void addListener(Listener listener);
	public void removeListener(Listener listener);
}
