package ru.belrolia.victory75.util

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import ru.belrolia.victory75.R

/** Status bar and system bar set-up of the victory75 screens. */
object BarHelper {

    @JvmStatic
    fun setupColorOfStatusBar(activity: Activity) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.victory_status_bar)
    }

    /** Hides the status and navigation bars; a swipe shows them for a while. */
    @JvmStatic
    fun enableImmersiveFullScreenMode(activity: Activity) {
        activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }
}
