/*
 * Groups fixed composable lambdas that show switch states and a bordered card box. `switchContent`
 * stacks four switches covering checked and unchecked, each with the default and with `isCounting
 * = false`. `switchBarContent` places that stack inside `surface`. The toggle handlers are empty,
 * so toggling changes nothing outside the switches themselves.
 */
package components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import theme.HallowTheme

internal object HallowSwitchComposables {
    /**
     * Empty handlers, one per switch, kept as fields so each call passes the same instance.
     */
    private val onFirstToggle: (Boolean) -> Unit = { }
    private val onSecondToggle: (Boolean) -> Unit = { }
    private val onThirdToggle: (Boolean) -> Unit = { }
    private val onFourthToggle: (Boolean) -> Unit = { }

    val switchContent: @Composable () -> Unit = {
        Column {
            hallowSwitch(
                initiallyChecked = true,
                onCheckedChange = onFirstToggle
            )
            hallowSwitch(
                initiallyChecked = true,
                isCounting = false,
                onCheckedChange = onSecondToggle
            )
            hallowSwitch(initiallyChecked = false, onCheckedChange = onThirdToggle)
            hallowSwitch(initiallyChecked = false, isCounting = false, onCheckedChange = onFourthToggle)
        }
    }

    /**
     * The clip and the border share the theme's card shape, so the outline follows the clipped
     * corners; the box has no children.
     */
    val paddedBoxContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(HallowTheme.shapes.card)
                .border(
                    width = HallowTheme.dimens.borderWidth,
                    color = HallowTheme.colors.border,
                    shape = HallowTheme.shapes.card
                )
        )
    }

    val switchBarContent: @Composable () -> Unit = {
        surface(content = switchContent)
    }
}
