package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DrawerDefaults
import androidx.compose.material3.FabPosition
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.contentColorFor
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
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

/**
 * The scaffold in its fuller form: a bottom bar and a floating button, and where drawer content is
 * given, a modal drawer over it with the drawer's own shape, colours and scrim.
 */
@Composable
fun HallowScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit,
    floatingActionButton: @Composable () -> Unit = {},
    isFloatingActionButtonDocked: Boolean = false,
    drawerContent: (@Composable ColumnScope.() -> Unit)? = null,
    drawerGesturesEnabled: Boolean = true,
    drawerShape: Shape = HallowTheme.shapes.large,
    drawerElevation: Dp = DrawerDefaults.Elevation,
    drawerBackgroundColor: Color = HallowTheme.colors.background,
    drawerContentColor: Color = contentColorFor(drawerBackgroundColor),
    drawerScrimColor: Color = DrawerDefaults.scrimColor,
    backgroundColor: Color = HallowTheme.colors.background,
    contentColor: Color = contentColorFor(backgroundColor),
    content: @Composable (PaddingValues) -> Unit,
) {
    val scaffold = @Composable {
        Scaffold(
            modifier = modifier,
            topBar = topBar,
            bottomBar = bottomBar,
            floatingActionButton = floatingActionButton,
            // Material 3 has no docked position: the button keeps its place at the end either way.
            floatingActionButtonPosition = FabPosition.End,
            containerColor = backgroundColor,
            contentColor = contentColor,
            content = content,
        )
    }
    if (drawerContent == null) return scaffold()
    ModalNavigationDrawer(
        drawerContent = {
            ModalDrawerSheet(
                drawerShape = drawerShape,
                drawerContainerColor = drawerBackgroundColor,
                drawerContentColor = drawerContentColor,
                drawerTonalElevation = drawerElevation,
                content = drawerContent,
            )
        },
        gesturesEnabled = drawerGesturesEnabled,
        scrimColor = drawerScrimColor,
        content = scaffold,
    )
}

/** The scaffold under its other name, taking the snackbar host slot itself. */
@Composable
fun ScaffoldContent(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    containerColor: Color = HallowTheme.colors.background,
    snackbarHost: @Composable () -> Unit = {},
    navigationIcon: (@Composable () -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit,
) = Scaffold(
    modifier = modifier,
    topBar = if (navigationIcon == null) topBar else { { Row(Modifier.statusBarsPadding()) { navigationIcon() } } },
    snackbarHost = snackbarHost,
    containerColor = containerColor,
    contentColor = HallowTheme.colors.textPrimary,
    content = content,
)

/**
 * Toolbar with a back button at the start, the title centred and the actions at the end; the
 * trailing content follows the actions. While loading, a progress line runs along its bottom.
 * The screens name the back action and the actions in several words; each stands for the same.
 */
@Composable
fun CenteredToolbarWithBackButton(
    title: String? = null,
    onBack: () -> Unit = {},
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
    isLoading: Boolean = false,
    onBackClick: (() -> Unit)? = null,
    onBackPressed: (() -> Unit)? = null,
    onBackClicked: (() -> Unit)? = null,
    onNavigateUp: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
    right: (@Composable RowScope.() -> Unit)? = null,
    rightContent: (@Composable RowScope.() -> Unit)? = null,
    rightButton: (@Composable RowScope.() -> Unit)? = null,
    trailing: (@Composable RowScope.() -> Unit)? = null,
    trailingActionButton: (@Composable RowScope.() -> Unit)? = null,
    action: (@Composable RowScope.() -> Unit)? = null,
    toolbarContent: (@Composable RowScope.() -> Unit)? = null,
    bottomContent: @Composable ColumnScope.() -> Unit = {},
    content: @Composable RowScope.() -> Unit = {},
) = Column(horizontalAlignment = Alignment.CenterHorizontally) {
    CenteredToolbar(
        HallowIcons.back, title, onBackClick ?: onBackPressed ?: onBackClicked ?: onNavigateUp ?: onClose ?: onBack, modifier,
        right ?: rightContent ?: rightButton ?: trailing ?: trailingActionButton ?: action ?: toolbarContent ?: actions,
        isLoading, content,
    )
    // What a screen shows under its toolbar (a notice such as the blocked banner).
    bottomContent()
}

/** The same toolbar with a close button at the start (CloseTopBar in some screens). */
@Composable
fun CenteredToolbarWithCloseButton(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    content: @Composable RowScope.() -> Unit = {},
) = CenteredToolbar(HallowIcons.close, title, onClose, modifier, {}, false, content)

@Composable
private fun CenteredToolbar(
    icon: Int,
    title: String?,
    onBack: () -> Unit,
    modifier: Modifier,
    actions: @Composable RowScope.() -> Unit,
    isLoading: Boolean,
    content: @Composable RowScope.() -> Unit,
) {
    Box(modifier.fillMaxWidth().height(56.dp)) {
        IconButton(onClick = onBack, modifier = Modifier.align(Alignment.CenterStart)) {
            Icon(painterResource(icon), contentDescription = null, tint = HallowTheme.colors.textPrimary)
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

/**
 * The back-button top bar in the words of the screens that call it HallowTopBar (and AppTopBar,
 * HallowTopAppBar): the back action comes as onBack, onBackClick, onNavigationClick or onNavigateUp.
 */
@Composable
fun HallowTopBar(
    onBack: () -> Unit = {},
    title: String? = null,
    modifier: Modifier = Modifier,
    onBackClick: (() -> Unit)? = null,
    onNavigationClick: (() -> Unit)? = null,
    onNavigateUp: (() -> Unit)? = null,
    content: @Composable RowScope.() -> Unit = {},
) = CenteredToolbarWithBackButton(title, onBackClick ?: onNavigationClick ?: onNavigateUp ?: onBack, modifier, content = content)

/** Toolbar with an icon button at the start and the content filling the rest (HallowIconButton in some screens). */
@Composable
fun IconToolbar(
    icon: Int,
    onClick: () -> Unit,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
) {
    Row(modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onClick) {
            Icon(painterResource(icon), contentDescription = contentDescription, tint = HallowTheme.colors.textPrimary)
        }
        Box(Modifier.weight(1f), contentAlignment = Alignment.Center) { content() }
    }
}
