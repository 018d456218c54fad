package components;

import androidx.compose.foundation.b_2;
import androidx.compose.foundation.layout.e0_2;
import androidx.compose.foundation.layout.h_2;
import androidx.compose.ui.d_2;

import c3.m3_2;
import c3.y_2;

import n60.o0_2;

import p5.i_2;

import theme.AppTheme;

public abstract class DragHandleKt {
    public static o0_2 restartDragHandle(d_2 modifier, long color, long size, int $changed, int $default, c3.o_2 $composer, int force) {
        return recomposeDragHandle(modifier, color, size, $changed, $default, $composer, force);
    }

    /**
     * $default bits 1, 2 and 4 mean modifier, color and size were not supplied. $dirty keeps a
     * state field per parameter: modifier under 6, color under 0x30, size under 0x180.
     */
    public static final void dragHandle(d_2 modifier, long color, long size, c3.o_2 $composer, int $changed, int $default) {
        int $dirty = $changed;
        $composer = $composer.k(1307445300);
        int modifierDefault = $default & 1;
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            // Set only when the caller passed no state for modifier: 4 if the composer reports it
            // changed, 2 if not.
            $dirty = ($composer.W(modifier) ? 4 : 2) | $changed;
        }

        if (($changed & 0x30) == 0) {
            // An omitted color always records 16, whatever value was passed in.
            $dirty |= ($default & 2) == 0 && $composer.f(color) ? 32 : 16;
        }

        int sizeDefault = $default & 4;
        if (sizeDefault != 0) {
            $dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            $dirty |= $composer.f(size) ? 256 : 128;
        }

        // The first argument is false only when the masked state equals 0x92, meaning modifier 2,
        // color 16 and size 128. Bit 0 is passed separately.
        if ($composer.r(($dirty & 0x93) != 146, $dirty & 1)) {
            $composer.I();
            if (($changed & 1) != 0 && !$composer.P()) {
                $composer.M();
                if (($default & 2) != 0) {
                    // The color field is cleared when its default applies, because the value comes
                    // from the theme rather than the caller.
                    $dirty &= ~0x70;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier = d_2.a_6;
                }

                if (($default & 2) != 0) {
                    color = AppTheme.INSTANCE.getColors($composer, 6).getDragHandle();
                    $dirty &= ~0x70;
                }

                if (sizeDefault != 0) {
                    // The default size is built from 32 and 4.
                    size = p5.j_2.b(i_2.m(32), i_2.m(4));
                }
            }

            $composer.A();
            if (y_2.L()) {
                y_2.U(1307445300, $dirty, -1, "app.hallow.android.components.DragHandle (DragHandle.kt:17)");
            }

            h_2.b(b_2.c(e0_2.s(modifier, size), color, AppTheme.INSTANCE.getShapes($composer, 6).getHandleShape()), $composer, 0);
            if (y_2.L()) {
                y_2.T();
            }
        } else {
            $composer.M();
        }

        c3.h4_2 scope = $composer.o();
        if (scope != null) {
            // Copies are needed because lambdas capture only effectively final locals. $changed
            // and $default go back exactly as received.
            d_2 restartModifier = modifier;
            long restartColor = color;
            long restartSize = size;
            scope.a((nextComposer, force) -> restartDragHandle(restartModifier, restartColor, restartSize, $changed, $default, (c3.o_2) nextComposer, (Integer) force));
        }

    }

    private static final o0_2 recomposeDragHandle(d_2 modifier, long color, long size, int $changed, int $default, c3.o_2 $composer, int force) {
        // Sets bit 0 of $changed before re-entering.
        dragHandle(modifier, color, size, $composer, m3_2.a($changed | 1), $default);
        return o0_2.a;
    }
}
