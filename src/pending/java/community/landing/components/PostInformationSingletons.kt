/*
 * Keeps composable lambdas as object properties, so each one is created once and reused. The
 * intention field renders PostInformation with a fixed label, the time at composition and an icon
 * button whose click does nothing. The separator wraps that field in a surface, and the two public
 * slots are empty.
 */
package community.landing.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import components.ColorTokens
import components.surface
import java.time.ZonedDateTime
import norvitra.IconButtonSize
import norvitra.transparentPrimaryIconButton

/**
 * Cached composable lambdas used by [PostInformation] and its sample content.
 */
object PostInformationSingletons {

    /**
     * Passes null positionally as the third argument, and the click handler is a no-op.
     */
    private val postInformationActionButton: @Composable (RowScope.() -> Unit) = {
        transparentPrimaryIconButton(
            ColorTokens.iconResource(),
            IconButtonSize.Medium,
            null,
            onClick = { },
        )
    }

    val postInformationContent: @Composable (RowScope.() -> Unit) = { }

    private val postInformationSeparator: @Composable () -> Unit = {
        surface(content = postInformationIntentionField)
    }

    val postInformationSlot: @Composable (RowScope.() -> Unit) = { }

    /**
     * ZonedDateTime.now() runs each time this lambda composes, so the date reflects that moment.
     */
    private val postInformationIntentionField: @Composable () -> Unit = {
        PostInformation(
            null,
            topLabel = AnnotatedString("Your Intention"),
            topLabelDate = ZonedDateTime.now(),
            actionContent = postInformationActionButton,
            channelId = "Community"
        )
    }
}
