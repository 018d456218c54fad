/*
 * Reusable, mutable holder for one interpolation step. It carries raw and float start and end
 * values, frame bounds and a duration, all written at once by setValues and read back through
 * getters.
 */
package animation.keyframes;

public class KeyframeValues {
    private Object startValue;
    private Object endValue;
    private float startValueFloat;
    private float endValueFloat;
    private float startFrame;
    private float endFrame;
    private float duration;

    public float getDuration() {
        return this.duration;
    }

    public float getEndFrame() {
        return this.endFrame;
    }

    public Object getEndValue() {
        return this.endValue;
    }

    public float getEndValueFloat() {
        return this.endValueFloat;
    }

    public float getStartFrame() {
        return this.startFrame;
    }

    public Object getStartValue() {
        return this.startValue;
    }

    public float getStartValueFloat() {
        return this.startValueFloat;
    }

    /**
     * Overwrites every field without checks and returns this, so a caller can fill and pass the
     * holder in one expression. Earlier contents are lost.
     */
    public KeyframeValues setValues(float startValueFloat, float endValueFloat, Object startValue, Object endValue, float startFrame, float endFrame, float duration) {
        this.startValueFloat = startValueFloat;
        this.endValueFloat = endValueFloat;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.duration = duration;
        return this;
    }
}
