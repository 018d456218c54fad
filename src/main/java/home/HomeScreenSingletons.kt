/*
 * Builds a sample home screen with a fixed user and a "No connection" error. It exposes that
 * screen as a composable lambda wrapped in ProvideTheme, next to a lambda that takes a Float,
 * ignores it and draws nothing.
 */
package home

import androidx.compose.runtime.Composable
import app.hallow.android.models.User
import pages.ExternalSectionsData
import theme.ProvideTheme

internal object HomeScreenSingletons {
    @Composable
    fun previewHomeScreen() {
        val user = User(
            1, null, null, "John", null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, emptyList(), null,
            null, false, false, null, false, false, null, null,
        )
        // Only user and error are set; every other field keeps its default.
        val state = HomeScreenState(
            user = user,
            error = Exception("No connection"),
        )
        HomeScreen(
            state,
            ExternalSectionsData(),
            {},
            { },
        )
    }

    val avatarContent: @Composable () -> Unit = {
        ProvideTheme {
            previewHomeScreen()
        }
    }

    val floatingContent: @Composable (Float) -> Unit = { _ ->
    }
}
