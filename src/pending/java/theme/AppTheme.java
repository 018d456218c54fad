/*
 * Exposes five theme values, namely colors, dimensions, legacy shapes, shapes and typography, each
 * read from its own composition local supplied by ThemeLocals. Every getter follows one sequence:
 * optionally open a trace event, consume the local through the caller's Composer, cast it to the
 * expected type, close the trace event, and return the value. Callers must pass the Composer of
 * the composable they run in, since the lookup only works inside composition.
 */
package theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import typography.AppTypography;

/**
 * Provides the current design colors and other centralized theme-related
 * information, like dimensions, read from the composition.
 */
public final class AppTheme {
    /**
     * Single shared instance; the private constructor below prevents any other.
     */
    public static final AppTheme INSTANCE = new AppTheme();

    private AppTheme() {}

    /**
     * Retrieves the current {@link AppColors} at the call site's position in the hierarchy.
     */
    public final AppColors getColors(Composer composer, int changed) {
        // traceEventStart and the matching traceEventEnd are guarded by the same isTraceInProgress check, so they run as a pair. Keep the
        // lookup between them.
        if (ComposerKt.isTraceInProgress()) {
            // Each getter passes its own distinct key and label, so its trace entries stay
            // distinguishable; the changed bitmask is forwarded as received.
            ComposerKt.traceEventStart(-155477220, changed, -1, "app.example.android.theme.AppTheme.<get-colors> (AppTheme.kt:120)");
        }
        // consume also registers a read, so the calling scope recomposes when the provided colors
        // change; the cast throws ClassCastException if the local holds another type.
        AppColors colors = (AppColors) composer.consume(ThemeLocals.getLocalColors());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return colors;
    }

    /**
     * Follows the same trace, consume and cast sequence as getColors, reading the dimensions
     * local.
     */
    public final Dimensions getDimens(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1480334804, changed, -1, "app.example.android.theme.AppTheme.<get-dimens> (AppTheme.kt:136)");
        }
        Dimensions dimens = (Dimensions) composer.consume(ThemeLocals.getLocalDimens());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return dimens;
    }

    public final LegacyAppShapes getLegacyShapes(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-669611855, changed, -1, "app.example.android.theme.AppTheme.<get-legacyShapes> (AppTheme.kt:132)");
        }
        LegacyAppShapes legacyShapes = (LegacyAppShapes) composer.consume(ThemeLocals.getLocalLegacyShapes());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return legacyShapes;
    }

    public final AppShapes getShapes(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1338038298, changed, -1, "app.example.android.theme.AppTheme.<get-shapes> (AppTheme.kt:128)");
        }
        AppShapes shapes = (AppShapes) composer.consume(ThemeLocals.getLocalShapes());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return shapes;
    }

    public final AppTypography getTypography(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1643528163, changed, -1, "app.example.android.theme.AppTheme.<get-typography> (AppTheme.kt:124)");
        }
        AppTypography typography = (AppTypography) composer.consume(ThemeLocals.getLocalTypography());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return typography;
    }
}
