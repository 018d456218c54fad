package app.jallelor

import androidx.compose.runtime.Composable
import image.StripeImageScope

/**
 * Shared composable lambdas used by the partner auth screens.
 */
object SharedJalleLorSingletons {

    /**
     * Image content that draws nothing.
     */
    val emptyImageContent: @Composable StripeImageScope.() -> Unit = {}
}
