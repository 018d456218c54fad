/*
 * Draws a divider as a full-width Spacer inside a restartable group. divider records in $dirty
 * whether its modifier changed, lets the composer decide whether to run, and otherwise skips to
 * the group end. When endRestartGroup returns a scope, it registers a lambda that reruns divider
 * through restartDivider and recomposeDivider with the same arguments.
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

public abstract class DividerKt {
    /**
     * Called by the restart lambda; forwards every argument to recomposeDivider.
     */
    public static Unit restartDivider(Modifier modifier, int $changed, int $default, androidx.compose.runtime.Composer $composer, int force) {
        return recomposeDivider(modifier, $changed, $default, $composer, force);
    }

    /**
     * Bit 1 of $default means modifier was omitted and becomes Modifier.Companion. $dirty's modifier field is
     * 6 when omitted, 4 when changed, 2 when unchanged.
     */
    public static final void divider(Modifier modifier, androidx.compose.runtime.Composer $composer, int $changed, int $default) {
        // The group key matches the number passed to traceEventStart below.
        $composer = $composer.startRestartGroup(-1546411746);
        int modifierDefault = $default & 1;
        int $dirty$iv;
        if (modifierDefault != 0) {
            $dirty$iv = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty$iv = $changed | ($composer.changed(modifier) ? 4 : 2);
        } else {
            $dirty$iv = $changed;
        }

        // ($dirty & 3) != 2 is false for modifier field 2 or 6 with bit 0 clear, since 6 & 3 = 2;
        // a changed field of 4 gives 0 and forces a run.
        if ($composer.shouldExecute(($dirty$iv & 3) != 2, ($dirty$iv & 1))) {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1546411746, $dirty$iv, -1, "app.hallow.android.components.Divider (Divider.kt:12)");
            }

            // The color comes from the theme. The 1dp height is the only size value given.
            SpacerKt.Spacer(BackgroundKt.d(SizeKt.i(SizeKt.fillMaxWidth(modifier, 1.0F), DpKt.getDp(1)), AppTheme.INSTANCE.getColors($composer, 6).getDivider(), null, 2, null), $composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }

        androidx.compose.runtime.ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            // Captures the resolved modifier, Modifier.Companion if omitted, while $changed and
            // $default go through as first received.
            Modifier restartModifier = modifier;
            scope.updateScope((nextComposer, force) -> restartDivider(restartModifier, $changed, $default, (androidx.compose.runtime.Composer) nextComposer, (Integer) force));
        }

    }

    private static final Unit recomposeDivider(Modifier modifier, int $changed, int $default, androidx.compose.runtime.Composer $composer, int force) {
        // Sets bit 0 of $changed, the bit shouldExecute receives from $dirty, before
        // updateChangedFlags and the rerun.
        divider(modifier, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
