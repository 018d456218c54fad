/*
 * Provides three shared composable content lambdas: two draw a drag handle padded by the theme's
 * handle padding, and one draws nothing. Each is created once in a static field by
 * composableLambdaInstance with a fixed key, and calls a public invoke method that forwards the
 * composer and changed flags to a private body. A body runs only when the composer agrees,
 * otherwise skipping to the group end, and brackets its work with trace events while a trace is in
 * progress.
 */
package components;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import theme.AppTheme;

public final class ModalSheetComposables {
    public static final ModalSheetComposables INSTANCE = new ModalSheetComposables();
    /**
     * Each key passed to composableLambdaInstance matches the number its body reports through ComposerKt.traceEventStart. Keep both in
     * sync when editing.
     */
    private static Function2 dragHandleSheetLambda = ComposableLambdaKt.composableLambdaInstance(-1230307081, false,
            (Function2) (composer, changed) -> invokeDragHandleSheet((androidx.compose.runtime.Composer) composer, (Integer) changed));
    /**
     * Draws the same handle as dragHandleSheetLambda, under a different key.
     */
    private static Function2 dragHandleSheetAltLambda = ComposableLambdaKt.composableLambdaInstance(-692049343, false,
            (Function2) (composer, changed) -> invokeDragHandleSheetAlt((androidx.compose.runtime.Composer) composer, (Integer) changed));
    /**
     * Draws nothing; see emptySheet.
     */
    private static Function2 emptySheetLambda = ComposableLambdaKt.composableLambdaInstance(1086709344, false,
            (Function2) (composer, changed) -> invokeEmptySheet((androidx.compose.runtime.Composer) composer, (Integer) changed));

    /**
     * Public forwarders called by the lambdas above; each returns the body's Unit so the lambda
     * has a value to return.
     */
    public static Unit invokeEmptySheet(androidx.compose.runtime.Composer $composer, int $changed) {
        return emptySheet($composer, $changed);
    }

    public static Unit invokeDragHandleSheetAlt(androidx.compose.runtime.Composer $composer, int $changed) {
        return dragHandleSheetAlt($composer, $changed);
    }

    public static Unit invokeDragHandleSheet(androidx.compose.runtime.Composer $composer, int $changed) {
        return dragHandleSheet($composer, $changed);
    }

    /**
     * Draws nothing, but still reports the call through ComposerKt when ComposerKt.isTraceInProgress() is true.
     */
    private static final Unit emptySheet(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1086709344, $changed, -1,
                        "app.hallow.android.components.ComposableSingletons$HallowModalBottomSheetKt.lambda$1086709344.<anonymous> (HallowModalBottomSheet.kt:118)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit dragHandleSheet(androidx.compose.runtime.Composer $composer, int $changed) {
        // As in the other bodies, ($changed & 3) != 2 forces a run unless the caller marks its
        // input unchanged with bit 0 clear; for example, $changed 2 lets the composer skip, while
        // 0 or 3 runs the body.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1230307081, $changed, -1,
                        "app.hallow.android.components.ComposableSingletons$HallowModalBottomSheetKt.lambda$-1230307081.<anonymous> (HallowModalBottomSheet.kt:67)");
            }
            // Passes 0L for color and size with $default 6, bits 2 and 4, so dragHandle takes both
            // from its defaults; with $changed 0, dragHandle asks the composer only whether the
            // modifier changed.
            DragHandleKt.dragHandle(PaddingKt.n(Modifier.Companion, AppTheme.INSTANCE.getDimensions($composer, 6).getHandlePadding()), 0L, 0L, $composer, 0, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit dragHandleSheetAlt(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-692049343, $changed, -1,
                        "app.hallow.android.components.ComposableSingletons$HallowModalBottomSheetKt.lambda$-692049343.<anonymous> (HallowModalBottomSheet.kt:115)");
            }
            // The same call as in dragHandleSheet; only the group and trace keys differ.
            DragHandleKt.dragHandle(PaddingKt.n(Modifier.Companion, AppTheme.INSTANCE.getDimensions($composer, 6).getHandlePadding()), 0L, 0L, $composer, 0, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Each getter returns the same shared lambda instance on every call.
     */
    public final Function2 getDragHandleSheetLambda() {
        return dragHandleSheetLambda;
    }

    public final Function2 getDragHandleSheetAltLambda() {
        return dragHandleSheetAltLambda;
    }

    public final Function2 getEmptySheetLambda() {
        return emptySheetLambda;
    }
}
