/*
 * Keeps composable lambdas as single values in one object: empty toolbar slots, preview contents
 * made of NeutralSmallButton with no-op clicks, and preview toolbars that pass those contents into
 * IconToolbar and CenteredToolbarWithCloseButton.
 */
package components

import androidx.compose.runtime.Composable
import app.hallow.android.R
import norvitra.NeutralSmallButton
import androidx.compose.foundation.layout.RowScope

internal object ToolbarsSingletons {
    val defaultToolbarSlot: @Composable RowScope.() -> Unit = {}
    val previewIcon: @Composable () -> Unit = {
        NeutralSmallButton("Preview", onClick = {})
    }
    /**
     * Uses an empty string as the third argument and previewIcon as the content.
     */
    val iconButtonPreview: @Composable () -> Unit = {
        IconToolbar(R.drawable.ic_left, onClick = { }, "", content = previewIcon)
    }
    val centeredToolbarPreview: @Composable RowScope.() -> Unit = {
        NeutralSmallButton("Preview", onClick = {})
    }
    val closeButtonPreview: @Composable () -> Unit = {
        CenteredToolbarWithCloseButton({}, content = centeredToolbarPreview)
    }

    /**
     * All seven of these slots are empty RowScope lambdas, like defaultToolbarSlot, yet each is
     * its own instance.
     */
    val toolbarSlot140: @Composable RowScope.() -> Unit = {}
    val toolbarSlot160: @Composable RowScope.() -> Unit = {}
    val toolbarSlot190: @Composable RowScope.() -> Unit = {}
    val toolbarSlot216: @Composable RowScope.() -> Unit = {}
    val toolbarSlot243: @Composable RowScope.() -> Unit = {}
    val toolbarSlot263: @Composable RowScope.() -> Unit = {}
    val toolbarSlot281: @Composable RowScope.() -> Unit = {}
}
