/*
 * Builds the refresh header as a frame holding one centred, square planes picture.
 */
package ru.belrolia.victory75.ui.view

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import ru.belrolia.victory75.R

/** The pull-to-refresh header of a feed: the planes picture. */
class PlanesHeaderView(context: Context) : FrameLayout(context) {
    init {
        // Both width and height use this one size, so the picture is square.
        val size = resources.getDimensionPixelSize(R.dimen.victory_planes_size)
        // Centred in the frame, so it stays in the middle however tall the header is drawn.
        addView(
            AppCompatImageView(context).apply { setImageResource(R.drawable.ic_victory_planes) },
            LayoutParams(size, size, Gravity.CENTER),
        )
    }
}
