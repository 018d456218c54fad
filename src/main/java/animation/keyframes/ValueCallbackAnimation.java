/*
 * Supplies a value for an animation step through getValue. computeValue refills one private
 * KeyframeValues holder and hands it to getValue. By default getValue ignores the holder and
 * returns the value given at construction, or null.
 */
package animation.keyframes;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public class ValueCallbackAnimation {
    private final KeyframeValues keyframeValues = new KeyframeValues();
    protected Object value = null;
    private BaseKeyframeAnimation valueCallback;

    public ValueCallbackAnimation() {
    }

    public ValueCallbackAnimation(Object value) {
        this.value = value;
    }

    /**
     * A subclass overriding this receives the same holder on every call, refilled each time.
     */
    public Object getValue(KeyframeValues keyframeValues) {
        return this.value;
    }

    public final Object computeValue(float startValueFloat, float endValueFloat,
    Object startValue, Object endValue, float startFrame, float endFrame, float duration) {
        return this.getValue(keyframeValues.setValues(startValueFloat,
                endValueFloat, startValue, endValue,
                startFrame, endFrame, duration));
    }

    public final void setValueCallback(BaseKeyframeAnimation valueCallback) {
        this.valueCallback = valueCallback;
    }
}
