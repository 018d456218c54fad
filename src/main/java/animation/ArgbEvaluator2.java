package animation;

import android.animation.TypeEvaluator;

/**
 * This evaluator can be used to perform type interpolation between integer
 * values that represent ARGB colors.
 */
public class ArgbEvaluator2 implements TypeEvaluator {

  /**
   * The evaluator holds no fields, so this one instance can be shared.
   */
  private static final ArgbEvaluator2 instance = new ArgbEvaluator2();

  public static ArgbEvaluator2 getInstance() {
    return instance;
  }

  /**
   * Interpolates the color channels in linear space.
   *
   * @param fraction fraction
   * @param startValue start value
   * @param endValue end value
   *
   * @return interpolated color
   */
  public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
    // get the transparency of the start and end values
    float startA = (startValue >> 24 & 255) / 255.0f;
    float endA = (endValue >> 24 & 255) / 255.0f;

    // get individual red, green and blue values from start and end, converted to linear space
    float startRLin = (float) Math.pow((startValue >> 16 & 255) / 255.0f, 2.2);
    float startGLin = (float) Math.pow((startValue >> 8 & 255) / 255.0f, 2.2);
    float startBLin = (float) Math.pow((startValue & 0xFF) / 255.0f, 2.2);


    float endRLin = (float) Math.pow((endValue >> 16 & 255) / 255.0f, 2.2);
    float endGLin = (float) Math.pow((endValue >> 8 & 255) / 255.0f, 2.2);
    float endBLin = (float) Math.pow((endValue & 0xFF) / 255.0f, 2.2);

    // calculate the linear mix and convert it back
    int outRLin = Math.round((float) Math.pow(startRLin + (endRLin - startRLin) * fraction, 0.45454545454545453) * 255.0f);
    int outGLin = Math.round((float) Math.pow(startGLin + (endGLin - startGLin) * fraction, 0.45454545454545453) * 255.0f);
    int outBLin = Math.round((float) Math.pow(startBLin + fraction * (endBLin - startBLin), 0.45454545454545453) * 255.0f);

    // Alpha is already linear, so it is mixed directly without the power step.
    int outA = Math.round((startA + (endA - startA) * fraction) * 255.0f);

    // Channels go back into their ARGB bit positions; their order inside the OR does not matter.
    return (outRLin << 16) | (outA << 24) | (outGLin << 8) | outBLin;
  }

  @Override
  public Object evaluate(float fraction, Object startValue, Object endValue) {
    // Arguments that are not Integer throw ClassCastException here.
    return evaluate(fraction, (Integer) startValue, (Integer) endValue);
  }
}
