/*
 * Paints a red band across the full RecyclerView width while item animations run, covering the gap
 * between children sliding up and children sliding down. onDraw picks the boundary views by the
 * sign of their translationY, derives the band's top and bottom from their layout edges plus
 * translation, then calls the default drawing.
 */
package aux;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.victory75.R;

public class AnimatedItemDivider extends RecyclerView.ItemDecoration {

   /**
    * Public so callers can swap it; its colour comes from app resources, so ReaderApp must exist
    * before construction.
    */
   public Drawable divider = new ColorDrawable(ReaderApp.getInstance().getResources().getColor(R.color.material_color_red_400));


    /**
     * Leaves outRect untouched, so no extra space is reserved; the band only fills gaps opened by
     * animation.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        parent.getChildAdapterPosition(view); // item position
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // draw the animation here
        if (parent.getItemAnimator().isRunning()) {
            //get the width of the parent
            int dividerLeft = 0;

            int dividerRight = parent.getWidth();

            // Each child with negative translation overwrites mostBottomView, so the last one
            // found wins; only the first child with positive translation becomes mostTopView.
            View mostTopView = null;
            View mostBottomView = null;
            int dividerTop = 0;
            int dividerBottom = 0;
            int childCount = parent.getLayoutManager().getChildCount();


            //find the last view shifted upwards and the first view shifted downwards
            for (int i = 0; i < childCount; i++) {
                View view = parent.getLayoutManager().getChildAt(i);
                RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);

                int position = holder.getAdapterPosition();

                String log = "position:" + position;


                // One child without an adapter position aborts the whole draw, including
                // super.onDraw.
                if (position == RecyclerView.NO_POSITION) {
                    return; //ignore views being animated
                }


                if (view.getTranslationY() < 0) {
                    mostBottomView = view;
                    log = "// view is coming down" + position;
                    continue;

                } else if (view.getTranslationY() > 0) {
                    log = "// view is coming up" + position;
                    if (mostTopView == null) {
                        mostTopView = view;
                    }
                }


            }
            //fill the gap between the shifted views

            if (mostBottomView != null && mostTopView != null) {

                // Example: bottom 300 with translation -100 gives top 200; top 400 with
                // translation 50 gives bottom 450.
                dividerTop = mostBottomView.getBottom() + (int) mostBottomView.getTranslationY();
                dividerBottom = mostTopView.getTop() + (int) mostTopView.getTranslationY();

            } else if (mostBottomView != null) {
                dividerTop = mostBottomView.getBottom() + (int) mostBottomView.getTranslationY();
                dividerBottom = mostBottomView.getBottom();

            } else if (mostTopView != null) {
                dividerTop = mostTopView.getTop();
                dividerBottom = mostTopView.getTop() + (int) mostTopView.getTranslationY();

            }
            // If neither view was found, top and bottom stay 0 and the band has no height.
            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
            divider.draw(c);
        }
        super.onDraw(c, parent, state);
    }
}
