/*
 * An image view with rounded corners whose height is set from its measured width and a ratio. With
 * no ratio set, the normal measure is kept.
 */
package ru.belrolia.victory75.ui.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import ru.belrolia.victory75.R

/** An image with rounded corners whose height follows its width at the given ratio (width / height). */
class ScaledRoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    /**
     * A value of 0 or less means no ratio, so the normal measure stays.
     */
    private var ratio = 0.0

    init {
        val radius = resources.getDimension(R.dimen.victory_image_corner_radius)
        outlineProvider = object : ViewOutlineProvider() {
            // Built from the size at the time of the call, so the rounding follows the view as it
            // resizes.
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        // Drawing is clipped to the rounded outline.
        clipToOutline = true
    }

    /**
     * Applies from the next measure.
     */
    fun setRatio(ratio: Double) {
        this.ratio = ratio
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (ratio > 0) {
            // Height is width over ratio, rounded down. A width of 300 with ratio 1.5 gives a
            // height of 200.
            setMeasuredDimension(measuredWidth, (measuredWidth / ratio).toInt())
        }
    }
}
