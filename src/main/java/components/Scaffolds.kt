package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.HallowTheme

/** The screens' scaffold: the top bar over the content, on the theme's background, with a snackbar host. */
@Composable
fun HallowScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    content: @Composable (PaddingValues) -> Unit,
) = ScaffoldContent(modifier, topBar, snackbarHost = { SnackbarHost(snackbarHostState) }, content = content)

/** The scaffold under its other name, taking the snackbar host slot itself. */
@Composable
fun ScaffoldContent(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    containerColor: Color = HallowTheme.colors.background,
    snackbarHost: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) = Scaffold(
    modifier = modifier,
    topBar = topBar,
    snackbarHost = snackbarHost,
    containerColor = containerColor,
    contentColor = HallowTheme.colors.textPrimary,
    content = content,
)

/**
 * Toolbar with a back button at the start, the title centred and the actions at the end; the
 * trailing content follows the actions. While loading, a progress line runs along its bottom.
 */
@Composable
fun CenteredToolbarWithBackButton(
    title: String? = null,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
    isLoading: Boolean = false,
    content: @Composable RowScope.() -> Unit = {},
) {
    Box(modifier.fillMaxWidth().height(56.dp)) {
        IconButton(onClick = onBack, modifier = Modifier.align(Alignment.CenterStart)) {
            Icon(painterResource(HallowIcons.back), contentDescription = null, tint = HallowTheme.colors.textPrimary)
        }
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center).padding(horizontal = 56.dp),
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.titleS,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        Row(Modifier.align(Alignment.CenterEnd).padding(end = HallowTheme.dimens.xsSpacing), verticalAlignment = Alignment.CenterVertically) {
            actions()
            content()
        }
        if (isLoading) {
            LinearProgressIndicator(Modifier.fillMaxWidth().align(Alignment.BottomCenter), color = HallowTheme.colors.primary)
        }
    }
}
