/*
 * Holds one shared composable lambda that renders a collection tag as a row: a leading collection
 * icon, a theme-defined gap, then the given title. The row is left-aligned and vertically
 * centered, and both the icon tint and the text use the theme's tag content color.
 */
package dm.thread.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import components.ColorTokens
import theme.HallowTheme

/**
 * Because the lambda is a val on an object, it is created once, and every reference to
 * bubbleTextLambda gets that same instance.
 */
internal object CollectionBubbleSingletons {
    val bubbleTextLambda: @Composable (String) -> Unit = { title ->
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The null contentDescription makes the icon decorative for accessibility, so the
            // title text carries the meaning.
            Icon(
                painter = painterResource(ColorTokens.collectionIcon),
                contentDescription = null,
                tint = HallowTheme.colors.tagContent
            )
            Spacer(Modifier.width(HallowTheme.dimens.iconSpacing))
            Text(
                text = title,
                color = HallowTheme.colors.tagContent
            )
        }
    }
}
