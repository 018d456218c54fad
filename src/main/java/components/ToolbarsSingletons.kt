package components

import androidx.compose.runtime.Composable
import app.hallow.android.R
import buttons.NeutralSmallButton
import r1.j2_2

internal object ToolbarsSingletons {
    /**
     * Empty default slot, so toolbars given no content draw nothing there.
     */
    val defaultToolbarSlot: @Composable j2_2.() -> Unit = {}
    val previewIcon: @Composable () -> Unit = {
        NeutralSmallButton("Preview", onClick = {})
    }
    /**
     * Preview-only content; clicks do nothing and the description string is empty.
     */
    val iconButtonPreview: @Composable () -> Unit = {
        IconToolbar(R.drawable.ic_left, onClick = { }, "", content = previewIcon)
    }
    val centeredToolbarPreview: @Composable j2_2.() -> Unit = {
        NeutralSmallButton("Preview", onClick = {})
    }
    val closeButtonPreview: @Composable () -> Unit = {
        CenteredToolbarWithCloseButton({}, content = centeredToolbarPreview)
    }

    /**
     * Each of these empty slots is kept as one shared instance and draws nothing.
     */
    val toolbarSlot140: @Composable j2_2.() -> Unit = {}
    val toolbarSlot160: @Composable j2_2.() -> Unit = {}
    val toolbarSlot190: @Composable j2_2.() -> Unit = {}
    val toolbarSlot216: @Composable j2_2.() -> Unit = {}
    val toolbarSlot243: @Composable j2_2.() -> Unit = {}
    val toolbarSlot263: @Composable j2_2.() -> Unit = {}
    val toolbarSlot281: @Composable j2_2.() -> Unit = {}
}
