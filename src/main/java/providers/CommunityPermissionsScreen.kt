/*
 * Renders a scrollable settings screen of community permission toggles, each a row with a title, a
 * description and a switch, or a shimmering placeholder until that permission's value has loaded.
 * CommunityPermissionsScreen reads the state from the view model and hands PermissionsContent its
 * togglePermission, refresh and resetState methods as callbacks. PermissionsContent logs a screen
 * event once and shows an indefinite error snackbar while the state's failure flag is set. Its
 * retry action calls refresh and any other dismissal calls resetState. Each Permission row reports
 * the new checked value upward and never stores it, so the shown value comes only from the state.
 */
package providers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import com.valentinilk.shimmer.shimmer
import components.HallowScaffold
import components.SnackbarVisualsData
import components.HallowSwitch as Switch
import components.CenteredToolbarWithBackButton
import md.LocalAnalyticsTracker as LocalTracker
import theme.HallowTheme
import androidx.compose.foundation.layout.systemBarsPadding

@Composable
internal fun CommunityPermissionsScreen(
    viewModel: CommunityPermissionsViewModel,
    onBack: () -> Unit
) {
    PermissionsContent(
        state = viewModel.getState(),
        onBack = onBack,
        onToggle = viewModel::togglePermission,
        onRetry = viewModel::refresh,
        onSnackbarDismiss = viewModel::resetState
    )
}

@Composable
private fun PermissionsContent(
    state: CommunityPermissionsScreenState,
    onBack: () -> Unit,
    onToggle: (PermissionState, Boolean) -> Unit,
    onRetry: () -> Unit,
    onSnackbarDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    val tracker = LocalTracker.current
    // Keyed on Unit, so the event is logged once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { tracker.get().logScreenEvent("community_permissions") }

    val snackbarHostState = remember { SnackbarHostState() }
    // The context is captured here because stringResource can only be called during composition,
    // not inside the coroutine below.
    val context = LocalContext.current

    // The effect restarts only when the flag changes, which cancels any snackbar still being
    // shown. Nothing is shown when the flag is false.
    LaunchedEffect(state.isSettingsFailedSnackbarVisible) {
        if (state.isSettingsFailedSnackbarVisible) {
            // With an indefinite duration this suspends until the user either taps the action or
            // dismisses the snackbar.
            val result = snackbarHostState.showSnackbar(
                SnackbarVisualsData(
                    message = context.getString(R.string.error_loading_settings),
                    actionLabel = context.getString(R.string.general_word_retry),
                    duration = SnackbarDuration.Indefinite
                )
            )
            // Both SnackbarResult values are handled. Retry only calls onRetry and does not call
            // onSnackbarDismiss.
            when (result) {
                SnackbarResult.Dismissed -> onSnackbarDismiss()
                SnackbarResult.ActionPerformed -> onRetry()
            }
        }
    }

    HallowScaffold(
        snackbarHostState = snackbarHostState,
        modifier = modifier.systemBarsPadding(),
        topBar = {
            CenteredToolbarWithBackButton(
                onBack = onBack,
                title = stringResource(R.string.community_permissions)
            )
        }
    ) {
        // A plain scrolling Column composes every row at once, not lazily.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // Each row's lambda captures its own permission, so a toggle tells the view model
            // which permission changed and its new value.
            state.visiblePermissions.forEach { permission ->
                Permission(
                    title = permission.title,
                    description = permission.description,
                    checked = permission.isChecked,
                    isLoaded = permission.isLoaded,
                    onCheckedChange = { checked -> onToggle(permission, checked) }
                )
            }
        }
    }
}

@Composable
private fun Permission(
    title: String,
    description: String,
    checked: Boolean,
    isLoaded: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The same source is passed to clickable and observed here. Because indication is null, this
    // background tint is the only press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    Column(modifier = modifier) {
        // Modifier order matters: the outer padding insets the tinted, clipped area from the
        // screen edges. Clipping before background makes the tint follow the item shape. Clickable
        // comes before the inner padding, so the padded area is tappable too. A tap sends the
        // inverse of checked, so true becomes false. Taps are ignored while isLoaded is false.
        Row(
            modifier = Modifier
                .padding(horizontal = HallowTheme.dimensions.screenPadding)
                .clip(HallowTheme.shapes.item)
                .background(
                    if (isPressed) HallowTheme.colors.neutral.copy(alpha = 0.7f) else HallowTheme.colors.background
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = isLoaded,
                    onClick = { onCheckedChange(checked.not()) }
                )
                .padding(
                    horizontal = HallowTheme.dimensions.itemPaddingHorizontal,
                    vertical = HallowTheme.dimensions.itemPaddingVertical
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the texts all leftover width, keeping the switch or placeholder at
            // the row's end.
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                Text(
                    text = title,
                    color = HallowTheme.colors.textPrimary,
                    style = HallowTheme.typography.title
                )
                Spacer(modifier = Modifier.height(HallowTheme.dimensions.textSpacing))
                Text(
                    text = description,
                    color = HallowTheme.colors.textSecondary,
                    style = HallowTheme.typography.body
                )
            }
            Spacer(modifier = Modifier.width(HallowTheme.dimensions.itemSpacing))
            // The switch shares onCheckedChange with the row click, so tapping either reports the
            // same new value.
            if (isLoaded) {
                Switch(
                    checked = checked,
                    onCheckedChange = onCheckedChange
                )
            } else {
                // Placeholder while the permission value is loading
                Box(
                    modifier = Modifier
                        .size(52.dp, 32.dp)
                        .shimmer()
                        .background(HallowTheme.colors.neutral, HallowTheme.shapes.placeholder)
                )
            }
        }

        // Divider line below the item
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = HallowTheme.dimensions.dividerInset,
                    end = HallowTheme.dimensions.itemPaddingHorizontal
                )
                .height(1.dp)
                .background(HallowTheme.colors.neutral)
        )
    }
}
