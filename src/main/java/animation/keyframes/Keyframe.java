/*
 * Describes one animation segment between a start and an end value, and maps its frame range onto
 * the composition's 0-to-1 progress. Progress bounds and the float and int forms of the values are
 * computed on first read and cached in private fields. Every constructor sets marker values that
 * mean "not computed yet". A keyframe with no composition spans the whole 0-to-1 range. One with
 * no interpolator at all counts as a hold.
 */
package animation.keyframes;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe {
    private final LottieComposition composition;
    private float endProgress;
    private float endValueFloat;
    /**
     * Null means the segment runs to the end, so getEndProgress returns 1. Changing it after
     * getEndProgress has cached a value does not update that value.
     */
    public Float endFrame;
    /**
     * Can be reassigned, but getEndValueFloat and getEndValueInt keep whatever they read first, so
     * later writes are not seen by them.
     */
    public Object endValue;
    public final Interpolator interpolator;
    public PointF inTangent;
    public PointF outTangent;
    public final float startFrame;
    private float startProgress;
    private float startValueFloat;
    public final Object startValue;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    private int endValueInt;
    private int startValueInt;

    /**
     * Called only from withValues. It sets no composition and no interpolators, so the copy is a
     * hold covering progress 0 to 1.
     */
    private Keyframe(Object startValue, Object endValue) {
        startValueFloat = -3987645.8f;
        endValueFloat = -3987645.8f;
        endValueInt = 784923401;
        startValueInt = 784923401;
        startProgress = Float.MIN_VALUE;
        endProgress = Float.MIN_VALUE;
        inTangent = null;
        outTangent = null;
        composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    /**
     * One interpolator for the whole value; xInterpolator and yInterpolator stay null.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        startValueFloat = -3987645.8f;
        endValueFloat = -3987645.8f;
        endValueInt = 784923401;
        startValueInt = 784923401;
        startProgress = Float.MIN_VALUE;
        endProgress = Float.MIN_VALUE;
        inTangent = null;
        outTangent = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        xInterpolator = null;
        yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Static keyframe: start and end are the same object, and with no composition or interpolator
     * it is a hold spanning 0 to 1.
     */
    public Keyframe(Object value) {
        startValueFloat = -3987645.8f;
        endValueFloat = -3987645.8f;
        endValueInt = 784923401;
        startValueInt = 784923401;
        startProgress = Float.MIN_VALUE;
        endProgress = Float.MIN_VALUE;
        inTangent = null;
        outTangent = null;
        composition = null;
        startValue = value;
        endValue = value;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    /**
     * Separate interpolators for each axis, while the shared interpolator stays null. isHold is
     * still false if either axis interpolator is set.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        startValueFloat = -3987645.8f;
        endValueFloat = -3987645.8f;
        endValueInt = 784923401;
        startValueInt = 784923401;
        startProgress = Float.MIN_VALUE;
        endProgress = Float.MIN_VALUE;
        inTangent = null;
        outTangent = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    protected Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        startValueFloat = -3987645.8f;
        endValueFloat = -3987645.8f;
        endValueInt = 784923401;
        startValueInt = 784923401;
        startProgress = Float.MIN_VALUE;
        endProgress = Float.MIN_VALUE;
        inTangent = null;
        outTangent = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Half-open range: the start is included and the end is excluded. A boundary shared by two
     * adjacent keyframes therefore belongs only to the later one, and 1.0 is outside a keyframe
     * with no composition.
     */
    public boolean containsProgress(float progress) {
        return progress >= this.getStartProgress() && progress < this.getEndProgress();
    }

    /**
     * Carries over only the two values. The composition, frames and interpolators are dropped.
     */
    public Keyframe withValues(Object startValue, Object endValue) {
        return new Keyframe(startValue, endValue);
    }

    /**
     * Cached after the first computation, and built on getStartProgress, so that value gets cached
     * as well.
     */
    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        } else {
            if (endProgress == Float.MIN_VALUE) {
                if (endFrame == null) {
                    endProgress = 1f;
                } else {
                    float startProgress = getStartProgress();
                    float frameDelta = endFrame - startFrame;
                    // Example: startFrame 30, endFrame 45, composition.getDurationFrames() 60 and composition.getStartFrame()
                    // 0 give 0.5 + 15/60 = 0.75.
                    double duration = (double) frameDelta / composition.getDurationFrames();
                    this.endProgress = (float) (startProgress + duration);
                }
            }
            return endProgress;
        }
    }

    /**
     * Unboxes endValue as a Float on the first call. A non-Float value throws ClassCastException
     * and null throws NullPointerException.
     */
    public float getEndValueFloat() {
        if (endValueFloat == -3987645.8f) {
            endValueFloat = ((Float)endValue).floatValue();
        }
        return endValueFloat;
    }

    /**
     * Same lazy unboxing as getEndValueFloat, but as an Integer, with the same exceptions for
     * other types or null.
     */
    public int getEndValueInt() {
        if (endValueInt == 784923401) {
            endValueInt = ((Integer)endValue).intValue();
        }
        return endValueInt;
    }

    /**
     * Divides the frames elapsed since the composition's start by its total frame count. A
     * composition with zero duration frames gives an infinite or NaN result.
     */
    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        } else {
            if (startProgress == Float.MIN_VALUE) {
                // Example: startFrame 30, composition.getStartFrame() 0 and composition.getDurationFrames() 60 give 0.5.
                float pFloat = startFrame - composition.getStartFrame();
                float duration = composition.getDurationFrames();
                float frameRange = pFloat / duration;
                startProgress = frameRange;
            }
            return startProgress;
        }
    }

    public float getStartValueFloat() {
        if (startValueFloat == -3987645.8f) {
            startValueFloat = ((Float)startValue).floatValue();
        }
        return startValueFloat;
    }

    public int getStartValueInt() {
        if (startValueInt == 784923401) {
            startValueInt = ((Integer)startValue).intValue();
        }
        return startValueInt;
    }

    /**
     * True only when all three interpolators are null, so a keyframe with just xInterpolator or
     * yInterpolator set is not a hold.
     */
    public boolean isHold() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    /**
     * Leaves out xInterpolator, yInterpolator and both tangents.
     */
    public String toString() {
        return "Keyframe{startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }
}
