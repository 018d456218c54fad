/*
 * Validates a pixel count through Pixels.checkValue. It returns the int when positive and throws
 * otherwise; it never builds a Pixels.
 */
package sizing;

public abstract class DimensionUtils {
    public static final int toPixels(int px) {
        return Dimension.Pixels.checkValue(px);
    }
}
