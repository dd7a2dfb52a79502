package aux;

public final class StubValue
{
	/**
	 * throw null raises NullPointerException, so hashing any instance fails.
	 */
	@Override
	public int hashCode()
	{
		throw null;
	}


	public final String describe()
	{
		throw null;
	}
}
