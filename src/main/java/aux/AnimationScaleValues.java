/*
 * Builds the integer property holder for a scale animation, running from the inherited base value
 * to that value times the scale factor, or back again when reversed.
 */
package aux;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;

public class AnimationScaleValues extends BaseScaleAnimation {
    public AnimationScaleValues(AnimationController.Callback source) {
        super(source);
    }

    @Override // aux.BaseScaleAnimation
    public PropertyValuesHolder createScaleHolder(boolean reverse) {
        int endValue;
        int startValue;
        String propertyName;
        // Reverse swaps the ends under its own property name: with base 100 and factor 1.5,
        // forward runs 100 to 150 and reverse runs 150 to 100; the int cast drops any fraction.
        if (reverse) {
            endValue = this.baseValue;
            startValue = (int) (endValue * this.scaleFactor);
            propertyName = "ANIMATION_SCALE_REVERSE";
        } else {
            startValue = this.baseValue;
            endValue = (int) (startValue * this.scaleFactor);
            propertyName = "ANIMATION_SCALE";
        }
        PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofInt(propertyName, startValue, endValue);
        valuesHolder.setEvaluator(new IntEvaluator());
        return valuesHolder;
    }
}
