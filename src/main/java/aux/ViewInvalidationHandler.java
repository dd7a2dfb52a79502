package aux;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handler that invalidates the View attached to it when it receives an
 * invalidation message. Works as a Handler and attaches to a given View.
 * 
 * @see android.view.View
 */
public class ViewInvalidationHandler extends Handler {
	public View v;

	/**
	 * Create a handler attached to provided View
	 * 
	 * @param view
	 *            View to which invalidations must be requested
	 */
	public ViewInvalidationHandler(View view) {
		v = view;
	}

	/**
	 * Only message code 0 invalidates; any other code is ignored.
	 */
	@Override
	public void handleMessage(Message msg) {
		// If it's an invalidation message and the view is still attached, do
		// invalidation
		if (msg.what == 0 && v != null) {
			v.invalidate();
		}
	}

	// Throw away View reference
	public void clearView() {
		// Once cleared, messages still queued are dropped by the null check in handleMessage, so
		// none reach a detached View.
		v = null;
	}
}
