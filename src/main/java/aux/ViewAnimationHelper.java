/*
 * Appends animators to a caller's list without starting them; they fade a view in and can also
 * scale it up from a given factor to full size.
 */
package aux;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.List;

public class ViewAnimationHelper {
    public static void addAlphaAnimators(List<Animator> animatorList, View view, float fromAlpha) {
        view.setAlpha(0F);
        animatorList.add(ObjectAnimator.ofFloat(view, "alpha", fromAlpha, 1F));
    }

    public static void addScaleAnimators(List<Animator> animatorList, View view, float fromScale) {
        // Scaling always fades in from alpha 0, whatever fromScale is.
        addAlphaAnimators(animatorList, view, 0);
        animatorList.add(ObjectAnimator.ofFloat(view, "scaleX", fromScale, 1F));
        animatorList.add(ObjectAnimator.ofFloat(view, "scaleY", fromScale, 1F));
    }
}
