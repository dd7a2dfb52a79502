@file:JvmName("ActivityUtilsKt")

package aux

import android.app.Activity
import android.view.WindowManager

/**
 * Window set-up run before setContentView: by default the window draws its own system bar
 * backgrounds, so the status bar colour can be set.
 */
@JvmOverloads
fun configureWindow(activity: Activity, flags: Int? = null) {
    activity.window.addFlags(flags ?: WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
}

/** Window set-up of a fullscreen screen. */
fun setupWindow(activity: Activity) = configureWindow(activity, WindowManager.LayoutParams.FLAG_FULLSCREEN)
