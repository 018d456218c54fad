/*
 * Builds the CheckboxColors for a checkbox, taking any color the caller left out from the app
 * theme. Each $default bit marks one omitted argument in parameter order, from 0x01 for the
 * checked checkmark to 0x20 for the disabled unchecked box. Omitted values are read from AppTheme
 * colors through the given composer, and a new CheckboxColors is built on each call.
 */
package components;

import androidx.compose.runtime.ComposerKt;

import theme.AppTheme;

import androidx.compose.ui.graphics.Color;

public final class CheckboxDefaults {
    public static final CheckboxDefaults INSTANCE = new CheckboxDefaults();

    private CheckboxDefaults() {
    }

    /**
     * $changed only reaches the trace event; $composer is used to read theme colors for omitted
     * arguments.
     */
    public final CheckboxColors colors(long checkedCheckmarkColor, long uncheckedCheckmarkColor, long checkedBoxColor, long uncheckedBoxColor, long disabledCheckedBoxColor, long disabledUncheckedBoxColor, androidx.compose.runtime.Composer $composer, int $changed, int $default) {
        long checkedCheckmarkColor$iv;
        long uncheckedCheckmarkColor$iv;
        long checkedBoxColor$iv;
        long uncheckedBoxColor$iv;
        long disabledCheckedBoxColor$iv;
        long disabledUncheckedBoxColor$iv;
        // Example: $default 0x05 takes the checked checkmark and checked box colors from the theme
        // and the other four from the arguments, whatever values were passed for the omitted ones.
        if ((($default & 0x01) != 0)) {
            checkedCheckmarkColor$iv = AppTheme.INSTANCE.getColors($composer, 6).getCheckmark();
        } else {
            checkedCheckmarkColor$iv = checkedCheckmarkColor;
        }
        if ((($default & 0x02) != 0)) {
            // Four of the six defaults share the theme's muted checkbox color; only the checked
            // checkmark and the checked box have their own.
            uncheckedCheckmarkColor$iv = AppTheme.INSTANCE.getColors($composer, 6).getCheckboxMuted();
        } else {
            uncheckedCheckmarkColor$iv = uncheckedCheckmarkColor;
        }
        if ((($default & 0x04) != 0)) {
            checkedBoxColor$iv = AppTheme.INSTANCE.getColors($composer, 6).getCheckboxFill();
        } else {
            checkedBoxColor$iv = checkedBoxColor;
        }
        if ((($default & 0x08) != 0)) {
            uncheckedBoxColor$iv = AppTheme.INSTANCE.getColors($composer, 6).getCheckboxMuted();
        } else {
            uncheckedBoxColor$iv = uncheckedBoxColor;
        }
        if ((($default & 0x10) != 0)) {
            disabledCheckedBoxColor$iv = AppTheme.INSTANCE.getColors($composer, 6).getCheckboxMuted();
        } else {
            disabledCheckedBoxColor$iv = disabledCheckedBoxColor;
        }
        if ((($default & 0x20) != 0)) {
            disabledUncheckedBoxColor$iv = AppTheme.INSTANCE.getColors($composer, 6).getCheckboxMuted();
        } else {
            disabledUncheckedBoxColor$iv = disabledUncheckedBoxColor;
        }
        // Each ComposerKt.traceEventStart call guarded by ComposerKt.isTraceInProgress() is paired with a ComposerKt.traceEventEnd() under the same check below.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2078109885, $changed, -1, "app.hallow.android.components.HallowCheckboxDefaults.colors (HallowCheckbox.kt:245)");
        }

        // Argument order matters. The checked checkmark color fills two slots, and three slots
        // take the fixed Color.Companion.i() value instead of any parameter.
        CheckboxColors result = new CheckboxColors(checkedBoxColor$iv, Color.Companion.i(), checkedCheckmarkColor$iv, Color.Companion.i(), uncheckedBoxColor$iv, Color.Companion.i(), disabledUncheckedBoxColor$iv, checkedCheckmarkColor$iv, uncheckedCheckmarkColor$iv, uncheckedBoxColor$iv, disabledCheckedBoxColor$iv, disabledUncheckedBoxColor$iv, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return result;
    }
}
