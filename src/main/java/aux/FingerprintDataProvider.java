/*
 * Gathers device details into one shared singleton. collectData is synchronized, so concurrent
 * calls run one at a time; it gathers data through all four collectors from the Context, then has
 * each write its entries into the map from createMap.
 */
package aux;

import android.content.Context;
import android.os.Looper;

import java.util.Map;

public final class FingerprintDataProvider extends StringMapCache {

	public static final FingerprintDataProvider instance = new FingerprintDataProvider();

	public final HardwareInfo hardware = new HardwareInfo();
	public final SystemInfo system = new SystemInfo();
	public final NetworkInfo2 network = new NetworkInfo2();
	public final StorageInfo storage = new StorageInfo();

	public static FingerprintDataProvider getInstance() {
		return instance;
	}

	public SystemInfo getSystem() {
		return system;
	}

	public synchronized void collectData(Context context) {
		// On the main thread nothing is collected: the call only reports through Diagnostics and
		// returns.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Diagnostics.report("FingerprintDataProvider: You must not call collectData method from main thread");
		} else {
			clear();

			// Every collector gathers before any of them fills the map.
			hardware.collect(context);
			system.collect(context);
			network.collect(context);
			storage.collect(context);

			Map<String, String> data = createMap();

			hardware.fill(data);
			system.fill(data);
			network.fill(data);
			storage.fill(data);
		}
	}
}
