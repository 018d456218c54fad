/*
 * Value object holding four zoom floats fixed at construction, with equality and hashing defined
 * on their exact bit patterns. equals accepts any ZoomState and reads the other side through its
 * getters, so it can match an object of a different ZoomState implementation. hashCode mixes the
 * same four bit patterns, which keeps equal objects on equal hashes.
 */
package zoom;

final class ImmutableZoomState extends ZoomState {
    private final float maxZoomRatio;
    private final float minZoomRatio;
    private final float linearZoom;
    private final float zoomRatio;

    /**
     * Arguments come in the order zoomRatio, max, min, linear, unlike the field declarations; no
     * range check ties min, max and zoomRatio together.
     */
    ImmutableZoomState(float zoomRatio, float maxZoomRatio, float minZoomRatio, float linearZoom) {
        this.zoomRatio = zoomRatio;
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
        this.linearZoom = linearZoom;
    }

    @Override
    public float getMaxZoomRatio() {
        return this.maxZoomRatio;
    }

    @Override
    public float getLinearZoom() {
        return this.linearZoom;
    }

    @Override
    public float getMinZoomRatio() {
        return this.minZoomRatio;
    }

    @Override
    public float getZoomRatio() {
        return this.zoomRatio;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ZoomState) {
            ZoomState zoomState = (ZoomState) o;

            // floatToIntBits makes NaN equal NaN and 0.0f differ from -0.0f, which plain == on
            // floats would get the other way round.
            if (Float.floatToIntBits(this.zoomRatio) != Float.floatToIntBits(zoomState.getZoomRatio()) || Float.floatToIntBits(this.maxZoomRatio) != Float.floatToIntBits(zoomState.getMaxZoomRatio()) || Float.floatToIntBits(this.minZoomRatio) != Float.floatToIntBits(zoomState.getMinZoomRatio()) || Float.floatToIntBits(this.linearZoom) != Float.floatToIntBits(zoomState.getLinearZoom())) {
                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        return (((((Float.floatToIntBits(this.zoomRatio) ^ 1000003) * 1000003 ^ Float.floatToIntBits(this.maxZoomRatio)) * 1000003 ^ Float.floatToIntBits(this.minZoomRatio)) * 1000003)) ^ Float.floatToIntBits(this.linearZoom);
    }

    @Override
    public String toString() {
        float zoomRatio = this.zoomRatio;
        float maxZoomRatio = this.maxZoomRatio;
        float minZoomRatio = this.minZoomRatio;
        return "ImmutableZoomState{zoomRatio=" + zoomRatio + ", maxZoomRatio=" + maxZoomRatio + ", minZoomRatio=" + minZoomRatio + ", linearZoom=" + this.linearZoom + "}";
    }
}
