/*
 * Reads a colour-like int from a bitmap's Palette through the palette's g or h method. The
 * caller's default is returned when the bitmap is null.
 */
package adapters;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

public abstract class BitmapUtils {
    public static final int getFirstValue(Bitmap bitmap, int defaultValue) {
        // A null bitmap returns defaultValue without building a Palette.
        return bitmap != null ? Palette.from(bitmap).generate().g(defaultValue) : defaultValue;
    }

    public static final int getSecondValue(Bitmap bitmap, int defaultValue) {
        // Same flow as getFirstValue, but reads the palette's h instead of g.
        return bitmap != null ? Palette.from(bitmap).generate().h(defaultValue) : defaultValue;
    }

    /**
     * When bit value 1 of mask is set, defaultValue becomes 0. marker is not read.
     */
    public static /* synthetic */ int getSecondValue$default(Bitmap bitmap, int defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = 0;
        }
        return getSecondValue(bitmap, defaultValue);
    }
}
