/*
 * Holds fixed composable lambdas that render `FriendRequestsContentView` with canned states and
 * no-op callbacks. One shows the Loaded state with the default request list, and another shows
 * three sample profiles. Each of these two is wrapped in the themed surface by a further lambda.
 * Holding them in an object creates each lambda once; `topBarLambda`, the only public one, shows
 * `EmptyStateView` alone.
 */
package friendrequests

import androidx.compose.runtime.Composable
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.UserProfile
import components.LoadState
import components.HallowSurface as Surface

object FriendRequestsScreenSingletons {
    val topBarLambda: @Composable () -> Unit = @Composable {
        EmptyStateView()
    }

    private val progressIndicatorLambda: @Composable () -> Unit = @Composable {
        // Only the load state is set, so the request list keeps its default value.
        val emptyState = FriendRequestsScreenState(loadingState = LoadState.Loaded)
        FriendRequestsContentView(
            state = emptyState,
            onAccepted = {},
            onRejected = {},
            onTap = {},
            onBack = {}
        )
    }

    private val requestsListLambda: @Composable () -> Unit = @Composable {
        Surface(content = progressIndicatorLambda)
    }

    private val emptyListLambda: @Composable () -> Unit = @Composable {
        // The samples mix PENDING and FRIENDS states and a null last field, so the content view's
        // handling of each case is exercised.
        val previewProfiles = listOf(
            UserProfile(
                1, "Some", "Guy1", "someguy123", "",
                "https://cdn.example/avatars/5.png", false, RelationshipState.PENDING, "Friend"
            ),
            UserProfile(
                2, "Some", "Guy2", "someguy123", "",
                "https://cdn.example/avatars/5.png", false, RelationshipState.PENDING, "A Community"
            ),
            UserProfile(
                3, "Some", "Guy3", "someguy123", "",
                "https://cdn.example/avatars/5.png", false, RelationshipState.FRIENDS, null
            )
        )
        val loadedState =
            FriendRequestsScreenState(requests = previewProfiles, loadingState = LoadState.Loaded)
        FriendRequestsContentView(
            state = loadedState,
            onAccepted = {},
            onRejected = {},
            onTap = {},
            onBack = {}
        )
    }

    private val loadedScreenLambda: @Composable () -> Unit = @Composable {
        // Wraps the sample list in the surface, as `requestsListLambda` does for the other state.
        Surface(content = emptyListLambda)
    }

}
