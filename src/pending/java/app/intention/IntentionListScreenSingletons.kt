/*
 * Holds prebuilt composable lambdas that render intentionListScreen in the initial-load, loaded
 * and no-intentions states, plus a shared divider for list rows. Because they are object
 * properties, each lambda instance is created once and reused.
 */
package app.intention

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.hallow.android.models.Intention
import theme.HallowTheme
import java.util.Date

object IntentionListScreenSingletons {
    /**
     * Only loadingState is passed, so the rest of the state comes from IntentionListScreenState's
     * defaults.
     */
    private val initialLoadLambda: @Composable () -> Unit = {
        intentionListScreen(
            state = IntentionListScreenState(
                loadingState = LoadState.INITIAL_LOAD
            ),
        )
    }

    private val loadedStateLambda: @Composable () -> Unit = {
        intentionListScreen(
            state = IntentionListScreenState(
                intentions = (0..2L).map {
                    // (0..2L) is inclusive, giving three legacy items with ids 0, 1 and 2, each
                    // with the same long text, the current time and null for the two remaining
                    // fields.
                    IntentionItem.LegacyIntentionItem(
                        Intention(
                            it,
                            "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum",
                            Date(),
                            null,
                            null,
                        )
                    )
                },
                loadingState = LoadState.LOADED
            ),
        )

    }

    private val noIntentionsLambda: @Composable () -> Unit = {
        intentionListScreen(
            state = IntentionListScreenState(
                loadingState = LoadState.NO_INTENTIONS
            ),
        )
    }


    /**
     * Public, unlike the state lambdas, and declared on LazyItemScope so it can be placed as a
     * lazy-list item: a full-width 1 dp line in the theme's divider color.
     */
    val dividerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(HallowTheme.colors.divider)
        )
    }
}
