/*
 * Token kinds are int bit masks: keywords report every kind bit but the low and high ones, spaces
 * report none, and each subclass keeps one shared instance.
 */
package aux;

public
abstract
class Token
{
	public
	abstract
	int kind();

	@Override
	public
	String toString()
	{
		return getClass().getSimpleName();
	}

	public
	static
	final
	class Keyword
		extends Token
	{
		public static
		final
		Token.Keyword INSTANCE =
			new Token.Keyword();

		// every kind bit except the low and the high ones
		public static
		final
		int TYPE_BITS =
			TokenFlags.Bits.bitsAll()
				&
			~(TokenFlags.Bits.bitsLow() | TokenFlags.Bits.bitsHigh());

		@Override
		public
		int kind()
		{
			return TYPE_BITS;
		}

	}

	public
	static
	final
	class Space
		extends Token
	{
		public static
		final
		Token.Space INSTANCE =
			new Token.Space();

		@Override
		public
		int kind()
		{
			// Zero sets no kind bit, so masking a space token's kind with any bits always yields
			// zero.
			return 0;
		}
	}
}
