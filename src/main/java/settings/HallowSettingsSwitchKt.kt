/*
 * Draws a settings row with a title, an optional plain subtitle and a trailing switch, and below
 * it an optional annotated subtitle shown as a contained list item. The row holds no toggle state:
 * the caller owns checked and must pass the new value back in for the row to change. A tap on the
 * row and a change from the switch both go through onCheckChanged. The row's press feedback is a
 * background tint driven by a remembered interaction source.
 */
package settings

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import components.HallowSwitch as hallowSwitch
import listitem.containedListItem
import theme.HallowTheme

@Composable
fun HallowSettingsSwitch(
    title: String,
    checked: Boolean,
    onCheckChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    annotatedSubtitle: AnnotatedString? = null,
    subtitle: String? = null,
    isLast: Boolean = true,
    isFirst: Boolean = false,
    titleStyle: TextStyle = HallowTheme.typography.title(),
    subtitleStyle: TextStyle = HallowTheme.typography.subtitle(),
    isArrowVisible: Boolean = false,
    onClick: () -> Unit = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing()),
        horizontalAlignment = Alignment.Start
    ) {
        // The source is remembered so the same instance lives across recompositions; the pressed
        // state collected from it then follows presses on the clickable row below.
        val source = remember { MutableInteractionSource() }
        val pressed by source.collectIsPressedAsState()
        val backgroundColor =
            if (pressed) HallowTheme.colors.pressedBackground() else Color.Transparent

        // The ripple is switched off with indication = null, so the row's press feedback is the
        // tint. The clickable and background come before padding, so the padded area also reacts
        // to taps and gets the tint inside the item shape.
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = { onCheckChanged(!checked) }
                )
                .background(
                    backgroundColor,
                    HallowTheme.shapes.itemShape()
                )
                .padding(
                    horizontal = HallowTheme.dimens.paddingHorizontal(),
                    vertical = HallowTheme.dimens.paddingVertical()
                ),
            horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.contentSpacing()),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The weight gives the text column all the width the switch does not use, which keeps
            // the switch at the end of the row.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = title,
                    color = HallowTheme.colors.textPrimary(),
                    style = titleStyle,
                )


                // A null or empty subtitle adds no text and no top spacing. The check also
                // smart-casts subtitle to a non-null String.
                if (!subtitle.isNullOrEmpty()) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = HallowTheme.dimens.textSpacing()
                            ),
                        text = subtitle,
                        color = HallowTheme.colors.textSecondary(),
                        style = subtitleStyle
                    )
                }
            }

            hallowSwitch(
                checked = checked,
                onCheckedChange = onCheckChanged
            )
        }

        // The isFirst, isLast, isArrowVisible and onClick parameters reach only this item, so they
        // have no effect when annotatedSubtitle is null. The row tap never calls onClick.
        if (annotatedSubtitle != null) {
            containedListItem(
                text = annotatedSubtitle,
                modifier = Modifier.padding(horizontal = HallowTheme.dimens.contentSpacing()),
                isFirst = isFirst,
                isLast = isLast,
                showArrow = isArrowVisible,
                onClick = onClick
            )
        }
    }
}
