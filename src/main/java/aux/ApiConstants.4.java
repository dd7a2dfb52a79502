package aux;

import android.text.TextUtils;
import java.util.Timer;
import java.util.TimerTask;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.hs.Handshake;

public class ApiConstants {
	public static final Object lock = new Object();

	public static boolean handshakeReady;
	public static Handshake handshake;

	public static void loadHandshake() {
		SettingsHolder.instance.init();
		prepareStore();
		String jsonHandshake = ApiEngineHelper.getDutyStore().getStringValue(String.valueOf(-1437692969), "");
		// With nothing stored, handshake keeps its current value.
		if (TextUtils.isEmpty(jsonHandshake)) {
			return;
		}
		Handshake hs;
		try {
			hs = JsonParser.fromJson(jsonHandshake, Handshake.class);
		} catch (Exception e) {
			// Drop the stored handshake if it can no longer be parsed
			ApiEngineHelper.getDutyStore().removeStringValue(String.valueOf(-1437692969));
			ApiEngineHelper.getDutyStore().commitStringDutyValues();
			return;
		}
		synchronized (lock) {
			handshake = hs;
		}
	}

	public static void refreshIfStale() {
		long lastUpdate = ApiEngineHelper.getDutyStore().getLongValue(String.valueOf(746430218), 0L);
		long currentTime = System.currentTimeMillis();
		String tmp = "lastUpdate:" + lastUpdate + ", currentTime:" + currentTime + ", diff:" + (currentTime - lastUpdate);
		// Stale means more than 60000 ms since the stored time; a missing value reads as 0, so a
		// handshake that was never stored always counts as stale.
		boolean outdated = System.currentTimeMillis() - lastUpdate > 1000 * 60;
		if (!outdated) {
			return;
		}
		boolean handshakeReady = false;
		synchronized (lock) {
			handshakeReady = ApiConstants.handshakeReady;
		}
		if (handshakeReady) {
			return;
		}
		Timer timer = new Timer();
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				prepareHandshakeRequest();
				requestHandshake();
			}
		};

		// Setting the flag before scheduling makes later calls return at the check above, so only
		// one delayed request gets queued.
		synchronized (lock) {
			ApiConstants.handshakeReady = true;
		}
		// Request a fresh handshake after a 20 second delay
		timer.schedule(timerTask, 20000L);
	}
}
