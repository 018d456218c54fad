/*
 * Mutable width-and-height pair that defaults to 1 by 1. It compares sizes exactly and prints as
 * text such as 1.0x1.0.
 */
package animation.keyframes;

public class Dimensions {

    private float width;
    private float height;

    public Dimensions() {
        this(1f, 1f);
    }

    public Dimensions(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Uses Java float equality, so NaN never matches, not even itself, while -0f matches 0f.
     */
    public boolean matches(float width, float height) {
        if (width == this.width && height == this.height) {
            return true;
        }
        return false;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public String toString() {
        return this.getWidth() + "x" + this.getHeight();
    }
}
