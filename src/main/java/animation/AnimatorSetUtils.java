package animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.List;

/**
 * Util class for AnimatorSets.
 */

public abstract class AnimatorSetUtils {

  /**
   * Changes the passed list by inserting the span animator at index 0, so the list must be
   * modifiable.
   */
  public static void playTogether(AnimatorSet animatorSet, List<Animator> list) {
    long totalDuration = 0;
    for (int i = 0; i < list.size(); i++) {
      Animator animator = list.get(i);
      // Each child ends at its start delay plus its duration; an empty list yields a zero-length
      // span.
      totalDuration = Math.max(totalDuration, animator.getStartDelay() + animator.getDuration());
    }
    // An empty animator spanning the longest child keeps the set running for the full duration.
    ValueAnimator spanAnimator = ValueAnimator.ofInt(0, 0);
    spanAnimator.setDuration(totalDuration);
    list.add(0, spanAnimator);
    animatorSet.playTogether(list);
  }
}
