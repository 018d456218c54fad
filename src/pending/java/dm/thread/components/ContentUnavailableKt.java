/*
 * Composable that shows the localized content-unavailable string inside a filled bubble taken from
 * the app theme. The caller's default mask i12 selects which of modifier, z11 and z12 fall back to
 * Modifier.Companion, false and false, and changed flags decide whether the body runs or is
 * skipped. z11 and z12 pick the bubble shape, and the restart scope re-invokes the function with
 * the resolved values.
 */
package dm.thread.components;

import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.foundation.shape.CornerSizeKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import app.hallow.android.R;

import kotlin.Unit;

import androidx.compose.ui.text.style.TextOverflow;

import androidx.compose.material.TextKt;

import theme.HallowRadius;
import theme.HallowTheme;

public abstract class ContentUnavailableKt {

    /**
     * Restart entry: re-runs with the saved flags plus force bit 1, so the body executes instead
     * of skipping.
     */
    private final static Unit recomposeContentUnavailable(
        Modifier modifier,
        boolean z11,
        boolean z12,
        int i11,
        int i12,
        Composer composer,
        int i13
    ) {
        ContentUnavailable(modifier, z11, z12, composer, RecomposeScopeImplKt.updateChangedFlags(i11 | 1), i12);
        return Unit.INSTANCE;
    }

    public static final void ContentUnavailable(Modifier modifier, boolean z11, boolean z12, Composer composer, int i11, int i12) {
        int i13;
        boolean z13 = z11;

        Composer h11 = composer.startRestartGroup(-2087731574);
        // Each parameter owns a pair of changed bits: mask 6, 48 and 384 in order. A defaulted
        // parameter gets both bits; otherwise, unless the caller already set them, changed()
        // supplies different (4, 32, 256) or same (2, 16, 128).
        int i18 = i12 & 1;
        if (i18 != 0) {
            i13 = 6 | i11;
        } else if ((i11 & 6) == 0) {
            i13 = i11 | (h11.changed(modifier) ? 4 : 2);
        } else {
            i13 = i11;
        }
        int i19 = i12 & 2;
        if (i19 != 0) {
            i13 |= 48;
        } else if ((i11 & 48) == 0) {
            i13 |= h11.changed(z13) ? 32 : 16;
        }
        int i21 = i12 & 4;
        if (i21 != 0) {
            i13 |= 384;
        } else if ((i11 & 384) == 0) {
            i13 |= h11.changed(z12) ? 256 : 128;
        }
        // 147 keeps the same bit of each parameter plus force bit 1; a result of 146 (2 + 16 +
        // 128) means all three are unchanged and not forced, so the group may skip. Defaults
        // marked 6, 48 or 384 also count as unchanged.
        if (h11.shouldExecute((i13 & 147) != 146, i13 & 1)) {
            // Defaults are applied only when the body runs, after the skip check.
            if (i18 != 0) {
                modifier = Modifier.Companion;
            }
            if (i19 != 0) {
                z13 = false;
            }
            if (i21 != 0) {
                z12 = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2087731574, i13, -1, "app.hallow.android.scenes.community.dms.thread.components.ContentUnavailable (ContentUnavailable.kt:20)");
            }
            HallowTheme hallowTheme = HallowTheme.INSTANCE;
            CornerBasedShape k11;
            // Both flags: copy the bubble with the third corner argument set to XXS (mask 11,
            // binary 1011, keeps the other three); only z11: the fourth corner (mask 7, binary
            // 0111); otherwise the plain bubble.
            if (z13 && z12) {
                // Each branch has its own replace-group key so the composer keeps their slots
                // apart when the chosen branch changes.
                h11.startReplaceGroup(-560306683);
                k11 = CornerBasedShape.c(hallowTheme.getShapes(h11, 6).getBubble(), null, null, CornerSizeKt.c(HallowRadius.XXS.getSize()), null, 11, null);
                h11.endReplaceGroup();
            } else if (z13) {
                h11.startReplaceGroup(-560302937);
                k11 = CornerBasedShape.c(hallowTheme.getShapes(h11, 6).getBubble(), null, null, null, CornerSizeKt.c(HallowRadius.XXS.getSize()), 7, null);
                h11.endReplaceGroup();
            } else {
                h11.startReplaceGroup(-560299889);
                k11 = hallowTheme.getShapes(h11, 6).getBubble();
                h11.endReplaceGroup();
            }
            String b11 = StringResources_androidKt.stringResource(R.string.direct_messages_content_unavailable, h11, 6);
            long l02 = hallowTheme.getColors(h11, 6).getUnavailableText();
            TextStyle b12 = hallowTheme.getTypography(h11, 6).getBody();
            int b13 = TextOverflow.Companion.b();
            long s02 = hallowTheme.getColors(h11, 6).getUnavailableBackground();
            float h12 = hallowTheme.getDimens(h11, 6).getVerticalPadding();
            float j11 = hallowTheme.getDimens(h11, 6).getHorizontalPadding();

            // Background comes before padding in the chain, so the filled shape spans the padded
            // area around the text.
            TextKt.l(
                b11,
                PaddingKt.o(BackgroundKt.c(modifier, s02, k11), j11, h12),
                l02,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                b13,
                false,
                3,
                0,
                null,
                b12,
                h11,
                0,
                3120,
                55288
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            h11.skipToGroupEnd();
        }
        // endRestartGroup is null when nothing read in the group can invalidate it; otherwise the
        // scope gets a lambda that recomposes with the resolved values and the original flags.
        ScopeUpdateScope endRestartGroup = h11.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier2 = modifier;
            boolean z14 = z13;
            boolean z15 = z12;
            endRestartGroup.updateScope((composer2, i14) -> ContentUnavailable$lambda$0(modifier2, z14, z15, i11, i12, composer2, i14));
        }
    }

    public static final Unit ContentUnavailable$lambda$0(Modifier modifier, boolean z11, boolean z12, int i11, int i12, Composer composer, int i13) {
        return recomposeContentUnavailable(modifier, z11, z12, i11, i12, composer, i13);
    }
}
