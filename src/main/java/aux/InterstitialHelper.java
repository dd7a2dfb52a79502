/*
 * Runs a full-screen interstitial inside either a Bundle2 activity or a FullScreenDialog and
 * tracks which container holds it. create picks a subclass from the snapshot's runtime type. show
 * marks the helper as showing, parks it in Bundle2.pendingHelper and starts Bundle2. The create
 * callbacks record the container and fire onDisplay, the dismiss callbacks clear it and fire
 * onDismiss, and closeAd ends whichever container is still alive.
 */
package aux;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public abstract class InterstitialHelper implements FullScreenDialog.DismissListener, Bundle2.DismissListener {

	public boolean showing;
	public final HostContext host;
	/**
	 * Weak references do not keep the activity or dialog from being collected, so get() may return
	 * null.
	 */
	public WeakReference<Bundle2> activityRef;
	public WeakReference<FullScreenDialog> dialogRef;

	/**
	 * The first matching branch wins; a null snapshot or any other type yields null.
	 */
	public static InterstitialHelper create(HostContext host, SnapshotBase snapshot, PayloadHolder payload) {
		if (snapshot instanceof NativeAd) {
			return NativeInterstitial.create(host, (NativeAd) snapshot, payload);
		} else if (snapshot instanceof Snapshot) {
			return VideoInterstitial.create(host, (Snapshot) snapshot, payload);
		} else if (snapshot instanceof PageState) {
			return FullscreenInterstitial.create(host, (PageState) snapshot);
		}
		return null;
	}

	public InterstitialHelper(HostContext host) {
		this.host = host;
	}

	@Override
	public void onActivityDismissed() {
		// Clearing showing here is what lets show() launch another ad afterwards.
		showing = false;
		activityRef = null;
		HostContext.DisplayListener listener = host.getListener();
		if (listener != null) {
			listener.onDismiss(host);
		}
	}

	@Override
	public void onDialogDismissed() {
		showing = false;
		dialogRef = null;
		HostContext.DisplayListener listener = host.getListener();
		if (listener != null) {
			listener.onDismiss(host);
		}
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onFocusChanged(boolean hasFocus) {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}

	@Override
	public void onActivityCreated(Bundle2 activity, Intent intent, FrameLayout parent) {
		activityRef = new WeakReference<>(activity);
		activity.setTheme(android.R.style.Theme_NoTitleBar);
		// Passing the same bit as both value and mask turns on FLAG_FULLSCREEN and leaves the
		// other window flags unchanged.
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		HostContext.DisplayListener listener = host.getListener();
		if (listener != null) {
			listener.onDisplay(host);
		}
	}

	@Override
	public void onDialogCreated(FullScreenDialog dialog, FrameLayout parent) {
		dialogRef = new WeakReference<>(dialog);
		if (host.isAttached()) {
			dialog.detach();
		}
		HostContext.DisplayListener listener = host.getListener();
		if (listener != null) {
			listener.onDisplay(host);
		}
	}

	@Override
	public boolean canShow() {
		return true;
	}

	public final void closeAd() {
		showing = false;
		// The live activity takes priority; the dialog is dismissed only when no activity is held
		// and it is still showing.
		Bundle2 activity = activityRef == null ? null : activityRef.get();
		if (activity != null) {
			activity.finish();
		} else {
			FullScreenDialog dialog = dialogRef == null ? null : dialogRef.get();
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	//This helper will only show one interstitial view at a time and log a warning if the user
	//tries to show one more than once.
	public final void show(Context context) {
		if (showing) {
			Logs.warn("Unable to open Interstitial Ad twice, please dismiss currently showing ad first");
		} else {
			showing = true;
			// A static field hands this helper to the activity, because the Intent carries no
			// reference to it.
			Bundle2.pendingHelper = this;
			Intent intent = new Intent(context, Bundle2.class);
			// Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
			// context.
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		}
	}
}
