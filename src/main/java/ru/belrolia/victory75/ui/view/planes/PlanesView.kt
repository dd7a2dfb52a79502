/*
 * A frame with a progress bar and an update button stacked at its centre. The show methods switch
 * which one is seen, and a tap on the button is handed to the listener that was set.
 */
package ru.belrolia.victory75.ui.view.planes

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import ru.belrolia.victory75.R

/** The dashboard's loading view: progress while loading, else an update button that asks for a retry. */
class PlanesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val progress = ProgressBar(context)
    /**
     * The button's text is set once, from a string resource.
     */
    private val updateButton = AppCompatButton(context).apply { setText(R.string.victory_dashboard_update) }
    private var repeatListener: OnRepeatClickListener? = null

    init {
        // Both children sit centred on top of each other; only visibility decides which one is
        // seen.
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(updateButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // With no listener set, a tap does nothing.
        updateButton.setOnClickListener { repeatListener?.onRepeatClicked() }
        // The view starts with nothing shown until a show method is called.
        hideAll()
    }

    fun setOnRepeatClickListener(listener: OnRepeatClickListener?) {
        repeatListener = listener
    }

    /**
     * Each show method sets both children, so at most one is visible at a time.
     */
    fun showProgress() {
        progress.visibility = View.VISIBLE
        updateButton.visibility = View.GONE
    }

    fun showUpdateButton() {
        progress.visibility = View.GONE
        updateButton.visibility = View.VISIBLE
    }

    fun hideAll() {
        progress.visibility = View.GONE
        updateButton.visibility = View.GONE
    }
}
