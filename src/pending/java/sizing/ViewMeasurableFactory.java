package sizing;

import android.view.View;

public abstract class ViewMeasurableFactory {
    public static final ViewMeasurable of(View view, boolean isAttached) {
        return new ViewMeasurableImpl(view, isAttached);
    }

    // Bit 2 of mask marks isAttached as omitted, so it falls back to true.
    public static ViewMeasurable of(View view, boolean isAttached, int mask, Object defaultArg) {
        if ((mask & 2) != 0) {
            // Masks 2 or 3 force true, while masks 0 or 1 keep the caller's value.
            isAttached = true;
        }
        return of(view, isAttached);
    }
}
