package components;

import androidx.compose.foundation.layout.z_2;
import androidx.compose.ui.d_2;

import c3.y_2;

import c70.p_2;

import app.compose.h_2;

import n60.o0_2;

import theme.AppTheme;

/**
 * Holds three shared sheet-content lambdas. They are created once at class load and the same
 * instances are returned on every call.
 */
public final class ModalSheetComposables {
    public static final ModalSheetComposables INSTANCE = new ModalSheetComposables();
    /**
     * Each key passed to h_2.c matches the number its body reports through y_2.U. Keep both in
     * sync when editing.
     */
    private static p_2 dragHandleSheetLambda = h_2.c(-1230307081, false,
            (p_2) (composer, changed) -> invokeDragHandleSheet((c3.o_2) composer, (Integer) changed));
    private static p_2 dragHandleSheetAltLambda = h_2.c(-692049343, false,
            (p_2) (composer, changed) -> invokeDragHandleSheetAlt((c3.o_2) composer, (Integer) changed));
    private static p_2 emptySheetLambda = h_2.c(1086709344, false,
            (p_2) (composer, changed) -> invokeEmptySheet((c3.o_2) composer, (Integer) changed));

    public static o0_2 invokeEmptySheet(c3.o_2 $composer, int $changed) {
        return emptySheet($composer, $changed);
    }

    public static o0_2 invokeDragHandleSheetAlt(c3.o_2 $composer, int $changed) {
        return dragHandleSheetAlt($composer, $changed);
    }

    public static o0_2 invokeDragHandleSheet(c3.o_2 $composer, int $changed) {
        return dragHandleSheet($composer, $changed);
    }

    /**
     * Draws nothing, but still reports the call through y_2 when y_2.L() is true.
     */
    private static final o0_2 emptySheet(c3.o_2 $composer, int $changed) {
        // Bit 0 forces the body to run. Otherwise it runs unless the low two bits equal 2. A
        // skipped body calls M instead.
        if ($composer.r(($changed & 3) != 2, $changed & 1)) {
            if (y_2.L()) {
                y_2.U(1086709344, $changed, -1,
                        "app.hallow.android.components.ComposableSingletons$HallowModalBottomSheetKt.lambda$1086709344.<anonymous> (HallowModalBottomSheet.kt:118)");
            }
            if (y_2.L()) {
                y_2.T();
            }
        } else {
            $composer.M();
        }
        return o0_2.a;
    }

    private static final o0_2 dragHandleSheet(c3.o_2 $composer, int $changed) {
        if ($composer.r(($changed & 3) != 2, $changed & 1)) {
            if (y_2.L()) {
                y_2.U(-1230307081, $changed, -1,
                        "app.hallow.android.components.ComposableSingletons$HallowModalBottomSheetKt.lambda$-1230307081.<anonymous> (HallowModalBottomSheet.kt:67)");
            }
            // Passing 6 as $default marks color and size as omitted, so dragHandle takes theme
            // values and ignores the two zero longs. Only the padded modifier is used.
            DragHandleKt.dragHandle(z_2.n(d_2.a_6, AppTheme.INSTANCE.getDimensions($composer, 6).getHandlePadding()), 0L, 0L, $composer, 0, 6);
            if (y_2.L()) {
                y_2.T();
            }
        } else {
            $composer.M();
        }
        return o0_2.a;
    }

    private static final o0_2 dragHandleSheetAlt(c3.o_2 $composer, int $changed) {
        if ($composer.r(($changed & 3) != 2, $changed & 1)) {
            if (y_2.L()) {
                y_2.U(-692049343, $changed, -1,
                        "app.hallow.android.components.ComposableSingletons$HallowModalBottomSheetKt.lambda$-692049343.<anonymous> (HallowModalBottomSheet.kt:115)");
            }
            // Identical to dragHandleSheet. Only the key and the trace label differ.
            DragHandleKt.dragHandle(z_2.n(d_2.a_6, AppTheme.INSTANCE.getDimensions($composer, 6).getHandlePadding()), 0L, 0L, $composer, 0, 6);
            if (y_2.L()) {
                y_2.T();
            }
        } else {
            $composer.M();
        }
        return o0_2.a;
    }

    public final p_2 getDragHandleSheetLambda() {
        return dragHandleSheetLambda;
    }

    public final p_2 getDragHandleSheetAltLambda() {
        return dragHandleSheetAltLambda;
    }

    public final p_2 getEmptySheetLambda() {
        return emptySheetLambda;
    }
}
