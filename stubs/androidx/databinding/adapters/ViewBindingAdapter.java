// Stand-in for androidx.databinding:databinding-adapters (ViewBindingAdapter), not served by the registry.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }

    public static void setBackground(View view, Drawable drawable) {
        // The library calls setBackgroundDrawable below API 16; this stub always calls
        // setBackground.
        view.setBackground(drawable);
    }

    public static void setPadding(View view, float paddingFloat) {
        int padding = pixelsToDimensionPixelSize(paddingFloat);
        view.setPadding(padding, padding, padding, padding);
    }

    private static int pixelsToDimensionPixelSize(float pixels) {
        int result = (int) (pixels + 0.5f);
        if (result != 0) return result;
        if (pixels == 0) return 0;
        return pixels > 0 ? 1 : -1;
    }
}
