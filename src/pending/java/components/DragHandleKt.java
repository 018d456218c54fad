/*
 * Draws a drag handle as a Spacer built from a modifier, a packed size and a color, with the
 * theme's handle shape. Bits 1, 2 and 4 of $default mark the modifier, color and size as omitted,
 * and defaults are resolved between startDefaults and endDefaults. When endRestartGroup returns a
 * scope, a lambda reruns dragHandle through restartDragHandle and recomposeDragHandle with the
 * resolved values.
 */
package components;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import androidx.compose.ui.unit.DpKt;

import theme.AppTheme;

public abstract class DragHandleKt {
    public static Unit restartDragHandle(Modifier modifier, long color, long size, int $changed, int $default, androidx.compose.runtime.Composer $composer, int force) {
        return recomposeDragHandle(modifier, color, size, $changed, $default, $composer, force);
    }

    public static final void dragHandle(Modifier modifier, long color, long size, androidx.compose.runtime.Composer $composer, int $changed, int $default) {
        // $dirty holds two bits per argument: modifier at 0x6, color at 0x30, size at 0x180. The
        // lower bit means unchanged and the higher changed; both set marks an omitted modifier or
        // size, while an omitted color counts as unchanged, 16.
        int $dirty = $changed;
        $composer = $composer.startRestartGroup(1307445300);
        int modifierDefault = $default & 1;
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = ($composer.changed(modifier) ? 4 : 2) | $changed;
        }

        if (($changed & 0x30) == 0) {
            $dirty |= ($default & 2) == 0 && $composer.changed(color) ? 32 : 16;
        }

        int sizeDefault = $default & 4;
        if (sizeDefault != 0) {
            $dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            $dirty |= $composer.changed(size) ? 256 : 128;
        }

        // Example: all three unchanged gives 2 | 16 | 128 = 146, and 146 & 0x93 = 146, so the
        // composer may skip; a changed color makes 162, and 162 & 0x93 = 130 forces a run.
        if ($composer.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            $composer.startDefaults();
            // On a forced restart with valid defaults, the defaults group is skipped and the
            // captured values are reused.
            if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                if (($default & 2) != 0) {
                    // Clears bits 4 to 6, the color field, when the color was omitted.
                    $dirty &= ~0x70;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }

                if (($default & 2) != 0) {
                    color = AppTheme.INSTANCE.getColors($composer, 6).getDragHandle();
                    $dirty &= ~0x70;
                }

                if (sizeDefault != 0) {
                    // Packed from 32 dp and 4 dp by DpKt.b.
                    size = androidx.compose.ui.unit.DpKt.b(DpKt.getDp(32), DpKt.getDp(4));
                }
            }

            $composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1307445300, $dirty, -1, "app.hallow.android.components.DragHandle (DragHandle.kt:17)");
            }

            SpacerKt.Spacer(BackgroundKt.c(SizeKt.s(modifier, size), color, AppTheme.INSTANCE.getShapes($composer, 6).getHandleShape()), $composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }

        androidx.compose.runtime.ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            Modifier restartModifier = modifier;
            long restartColor = color;
            long restartSize = size;
            scope.updateScope((nextComposer, force) -> restartDragHandle(restartModifier, restartColor, restartSize, $changed, $default, (androidx.compose.runtime.Composer) nextComposer, (Integer) force));
        }

    }

    private static final Unit recomposeDragHandle(Modifier modifier, long color, long size, int $changed, int $default, androidx.compose.runtime.Composer $composer, int force) {
        dragHandle(modifier, color, size, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
