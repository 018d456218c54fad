package adapters;

import android.graphics.Bitmap;

import nb.b_2;

public abstract class BitmapUtils {
    public static final int getFirstValue(Bitmap bitmap, int defaultValue) {
        // A null bitmap returns defaultValue without calling b_2.
        return bitmap != null ? b_2.b(bitmap).a().g(defaultValue) : defaultValue;
    }

    public static final int getSecondValue(Bitmap bitmap, int defaultValue) {
        return bitmap != null ? b_2.b(bitmap).a().h(defaultValue) : defaultValue;
    }

    /**
     * Bit 1 of mask marks defaultValue as omitted, and it then becomes 0.
     */
    public static /* synthetic */ int getSecondValue$default(Bitmap bitmap, int defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = 0;
        }
        return getSecondValue(bitmap, defaultValue);
    }
}
