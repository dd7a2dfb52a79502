/*
 * Implements back-button exit handling for one activity. A first back press shows a toast and
 * posts a delayed ExitEvent, and a second press before that event arrives finishes the activity.
 * The controller registers itself on the shared event bus when constructed. unregister must be
 * called when the activity goes away, and it also drops the activity reference. With the
 * confirmed-exit setting on, back opens a themed yes/no dialog instead.
 */
package aux;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.widget.Toast;

import ru.AppState;
import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.event.ExitEvent;
import ru.belrolia.victory75.R;

public class ExitController {

	public static final String TAG = "yr0";

	public Activity activity;
	public boolean backPressed = false;

	public ExitController(Activity activity) {
		this.activity = activity;
		if(!EventBusHolder.getInstance().isRegistered(this)) {
			EventBusHolder.getInstance().register(this);
		}
	}

	/**
	 * Receives ExitEvent from the bus. With callFinish set, it marks AppState.isExit and finishes
	 * the activity; otherwise it only closes the press-again window.
	 */
	public void onEvent(ExitEvent event) {
		if(event.callFinish) {
			if(activity != null) {
				AppState.isExit = true;
				activity.finish();
			}
		} else {
			// The delayed event resets the "press back again" window
			backPressed = false;
		}
	}

	/**
	 * Returns true when the activity is absent or finishing, and false when only the first press
	 * was recorded.
	 */
	public final boolean tryExit() {
		if(activity == null) {
			return true;
		}
		if(backPressed) {
			AppState.isExit = true;
			activity.finish();
			return true;
		}
		backPressed = true;
		Toast.makeText(activity, R.string.click_one_more_time_to_exit, Toast.LENGTH_SHORT).show();
		// The non-finishing event clears backPressed after 4000 ms, so two presses 5 s apart each
		// only show the toast.
		new ExitEvent(false).postDelayed(4000L);
		return false;
	}

	public void unregister() {
		activity = null;
		if(EventBusHolder.getInstance().isRegistered(this)) {
			EventBusHolder.getInstance().unregister(this);
		}
	}

	public boolean onBackTapped(KeyEvent event) {
		// Long presses are consumed without exiting
		if(event.getEventTime() - event.getDownTime() > 700) {
			return true;
		}
		if(!ApiEngineHelper.getInstance().getBooleanValue("settings_confirmed_exit", false)){
			boolean result = tryExit();
			return result;
		}
		boolean isDark = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0) == 1;
		Resources resources = ReaderApp.getInstance().getResources();
		AlertDialog d = new AlertDialog.Builder(new ContextThemeWrapper(activity, isDark ? R.style.Base_V7_Theme_AppCompat_Dialog : R.style.Base_V7_Theme_AppCompat_Light_Dialog))
				.setTitle(resources.getString(R.string.closing_title))
				.setMessage(resources.getString(R.string.closing_question))
				.setPositiveButton(resources.getString(R.string.yes_text), new ExitConfirmListener())
				.setNegativeButton(resources.getString(R.string.no_text), null)
				.create();
		d.show();
		// The dialog's buttons are only available after show(), so their colors are set after it.
		d.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.main_blue));
		d.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.main_blue));
		return true;
	}

}
