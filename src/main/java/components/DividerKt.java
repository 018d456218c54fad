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

public abstract class DividerKt {
    public static o0_2 restartDivider(d_2 modifier, int $changed, int $default, c3.o_2 $composer, int force) {
        return recomposeDivider(modifier, $changed, $default, $composer, force);
    }

    /**
     * Bit 1 of $default means modifier was omitted and becomes d_2.a_6. $dirty's modifier field is
     * 6 when omitted, 4 when changed, 2 when unchanged.
     */
    public static final void divider(d_2 modifier, c3.o_2 $composer, int $changed, int $default) {
        $composer = $composer.k(-1546411746);
        int modifierDefault = $default & 1;
        int $dirty$iv;
        if (modifierDefault != 0) {
            $dirty$iv = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty$iv = $changed | ($composer.W(modifier) ? 4 : 2);
        } else {
            $dirty$iv = $changed;
        }

        // Runs unless the low two bits equal 2. Bit 0 forces it to run.
        if ($composer.r(($dirty$iv & 3) != 2, ($dirty$iv & 1))) {
            if (modifierDefault != 0) {
                modifier = d_2.a_6;
            }

            if (y_2.L()) {
                y_2.U(-1546411746, $dirty$iv, -1, "app.hallow.android.components.Divider (Divider.kt:12)");
            }

            // The color comes from the theme. i_2.m(1) is the only size value given.
            h_2.b(b_2.d(e0_2.i(e0_2.h(modifier, 0.0F, 1, null), i_2.m(1)), AppTheme.INSTANCE.getColors($composer, 6).getDivider(), null, 2, null), $composer, 0);
            if (y_2.L()) {
                y_2.T();
            }
        } else {
            $composer.M();
        }

        c3.h4_2 scope = $composer.o();
        if (scope != null) {
            d_2 restartModifier = modifier;
            // Captures the modifier after any default was applied; the copy is needed for the
            // lambda. $changed and $default go back unchanged.
            scope.a((nextComposer, force) -> restartDivider(restartModifier, $changed, $default, (c3.o_2) nextComposer, (Integer) force));
        }

    }

    private static final o0_2 recomposeDivider(d_2 modifier, int $changed, int $default, c3.o_2 $composer, int force) {
        divider(modifier, $composer, m3_2.a($changed | 1), $default);
        return o0_2.a;
    }
}
