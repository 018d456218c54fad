package theme;

import c3.o_2;
import c3.y_2;

import typography.AppTypography;

/**
 * Provides the current design colors and other centralized theme-related
 * information, like dimensions, read from the composition.
 */
public final class AppTheme {
    /**
     * This is the sole instance. The constructor is private, so the getters are reached only
     * through INSTANCE.
     */
    public static final AppTheme INSTANCE = new AppTheme();

    private AppTheme() {}

    /**
     * Retrieves the current {@link AppColors} at the call site's position in the hierarchy.
     */
    public final AppColors getColors(o_2 composer, int changed) {
        // U and the matching T are guarded by the same L check, so they run as a pair. Keep the
        // lookup between them.
        if (y_2.L()) {
            y_2.U(-155477220, changed, -1, "app.example.android.theme.AppTheme.<get-colors> (AppTheme.kt:120)");
        }
        // The cast throws ClassCastException if the value under this key is not an AppColors.
        AppColors colors = (AppColors) composer.a(ThemeLocals.getLocalColors());
        if (y_2.L()) {
            y_2.T();
        }
        return colors;
    }

    /**
     * This follows the getColors pattern with its own key and local.
     */
    public final Dimensions getDimens(o_2 composer, int changed) {
        if (y_2.L()) {
            y_2.U(1480334804, changed, -1, "app.example.android.theme.AppTheme.<get-dimens> (AppTheme.kt:136)");
        }
        Dimensions dimens = (Dimensions) composer.a(ThemeLocals.getLocalDimens());
        if (y_2.L()) {
            y_2.T();
        }
        return dimens;
    }

    public final LegacyAppShapes getLegacyShapes(o_2 composer, int changed) {
        if (y_2.L()) {
            y_2.U(-669611855, changed, -1, "app.example.android.theme.AppTheme.<get-legacyShapes> (AppTheme.kt:132)");
        }
        LegacyAppShapes legacyShapes = (LegacyAppShapes) composer.a(ThemeLocals.getLocalLegacyShapes());
        if (y_2.L()) {
            y_2.T();
        }
        return legacyShapes;
    }

    public final AppShapes getShapes(o_2 composer, int changed) {
        if (y_2.L()) {
            y_2.U(1338038298, changed, -1, "app.example.android.theme.AppTheme.<get-shapes> (AppTheme.kt:128)");
        }
        AppShapes shapes = (AppShapes) composer.a(ThemeLocals.getLocalShapes());
        if (y_2.L()) {
            y_2.T();
        }
        return shapes;
    }

    public final AppTypography getTypography(o_2 composer, int changed) {
        if (y_2.L()) {
            y_2.U(-1643528163, changed, -1, "app.example.android.theme.AppTheme.<get-typography> (AppTheme.kt:124)");
        }
        AppTypography typography = (AppTypography) composer.a(ThemeLocals.getLocalTypography());
        if (y_2.L()) {
            y_2.T();
        }
        return typography;
    }
}
