package aux;

public interface Player2 {

	interface Callback2 {

		void onEvent(EventType type);

		/**
		 * Second overload passes an error reason along with the event type.
		 */
		void onEvent(EventType type, String errorReason);
	}

	void destroy();

	void pause();

	void start();

	void stop();

	void reset();

	void load(Callback2 callback);
}
