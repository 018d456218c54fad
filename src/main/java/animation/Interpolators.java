/*
 * Holds shared TimeInterpolator instances and plain linear interpolation helpers for float and int
 * values, so callers reuse one object instead of creating a new one for each animation.
 */
package animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * Shared interpolators and linear interpolation helpers.
 */
public abstract class Interpolators {

  /**
   * Each interpolator is created once when the class loads and is shared by every caller.
   */
  public static final TimeInterpolator linearInterpolator = new LinearInterpolator();

  public static final TimeInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
  public static final TimeInterpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
  public static final TimeInterpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();
  public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

  /**
   * The fraction is not clamped, so values outside 0..1 extrapolate, e.g. lerp(10, 20, 1.5f) gives
   * 25.
   */
  public static float lerp(float startValue, float endValue, float fraction) {
    return startValue + (fraction * (endValue - startValue));
  }

  /**
   * Interpolates between the values while the fraction is inside the given range and
   * returns the nearest value outside of it.
   */
  public static float lerpInRange(float startValue, float endValue, float startFraction,
      float endFraction, float fraction) {
    // Clamps outside the range and remaps the fraction to 0..1 inside it, e.g. startFraction 0.2,
    // endFraction 0.6 and fraction 0.4 give lerp fraction 0.5. If both bounds are equal, one of
    // the first two tests always matches, so the division never runs.
    return fraction <= startFraction ? startValue : fraction >= endFraction ? endValue
        : lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction));
  }

  /**
   * Only the offset is rounded, e.g. lerpInt(0, 3, 0.5f) gives 0 + round(1.5) = 2.
   */
  public static int lerpInt(int startValue, int endValue, float fraction) {
    return startValue + Math.round(fraction * (endValue - startValue));
  }
}
