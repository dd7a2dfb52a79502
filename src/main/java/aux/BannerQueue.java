/*
 * Supplies an ObservableQueue of ItemCache items whose behaviour comes from a fixed BannerConfig,
 * which reports itself disabled and builds a new loader, encoder and result object on each call.
 */
package aux;

public final class BannerQueue extends ObservableQueue<ItemCache> {

	public static ObservableQueue<ItemCache> create(BannerCallback callback) {
		return new BannerQueue(callback);
	}

	public BannerQueue(BannerCallback callback) {
		super(new BannerConfig(), callback);
	}

	public interface BannerListener extends Listener {

	}

	public static final class BannerConfig implements Config<ItemCache> {
		public BannerConfig() {

		}

		@Override
		public final boolean isEnabled() {
			// Final and constant, so no subclass or caller state can enable this config.
			return false;
		}

		@Override
		public final Deferred<ItemCache> getLoader() {
			return BannerLoader.create();
		}

		@Override
		public final Encoder<ItemCache> getEncoder() {
			return Encoders.create();
		}

		@Override
		public final Result getResult() {
			return Options2.create();
		}
	}
}
