package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.HallowTheme

/** A toolbar of slots: the leading content at the start, the title and the center content in the middle. */
@Composable
fun CenteredToolbar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = HallowTheme.colors.background,
    leadingContent: @Composable () -> Unit = {},
    centerContent: @Composable () -> Unit = {},
) {
    Box(modifier.fillMaxWidth().height(56.dp).background(color)) {
        Box(Modifier.align(Alignment.CenterStart)) { leadingContent() }
        Row(Modifier.align(Alignment.Center), verticalAlignment = Alignment.CenterVertically) {
            title()
            centerContent()
        }
    }
}

/** The same toolbar with a text title in the content colour, the navigation icon at the start and the actions at the end. */
@Composable
fun CenteredToolbar(
    title: String,
    navigationIcon: @Composable () -> Unit,
    backgroundColor: Color,
    contentColor: Color,
    actions: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier.fillMaxWidth().height(56.dp).background(backgroundColor)) {
        Box(Modifier.align(Alignment.CenterStart)) { navigationIcon() }
        Text(title, Modifier.align(Alignment.Center), color = contentColor, style = HallowTheme.typography.titleS)
        Row(Modifier.align(Alignment.CenterEnd), verticalAlignment = Alignment.CenterVertically) { actions() }
    }
}
