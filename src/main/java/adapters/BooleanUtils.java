/*
 * Converts a boolean to the integer 1 when true and 0 when false.
 */
package adapters;

public abstract class BooleanUtils {
    public static final int toInt(boolean value) {
        return value ? 1 : 0;
    }
}
