/*
 * Holds composable lambdas for the library screen: two item bodies for a lazy list (a section
 * title and a centered empty-state message for pinned content) and private previews that render
 * LibraryScreen in several states. The interactive preview keeps its pinned list and editing flag
 * in remembered state. Its onEvent handler writes back to that state, so reorder and start/stop
 * editing events recompose the screen as the real screen would. The other previews pass a fixed
 * LibraryState with a no-op handler, showing loaded-empty, empty-state-while-editing and loading
 * layouts.
 */
package app.hallow.android.scenes.community.library

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.hallow.android.R
import app.hallow.android.models.Challenge
import app.hallow.android.models.Collection
import app.hallow.android.models.Images
import app.hallow.android.models.community.CommunityDaily
import app.hallow.android.models.community.DailyContent
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.UserProfile
import content.LibraryItem
import mocks.mockCommunity
import theme.HallowTheme
import java.util.Date

/**
 * Each lambda is a val on an object, so it is built once and the same instance is handed out on
 * every use instead of a new lambda per call site.
 */
object LibraryScreenSingletonsKt {

    /**
     * The LazyItemScope receiver lets this be passed directly as the content of a lazy list item.
     * It pads only horizontally, leaving vertical spacing to the surrounding list.
     */
    val nextUpFeaturedLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.next_up_featured),
            modifier = Modifier.padding(horizontal = HallowTheme.dimens.horizontalPadding),
            color = HallowTheme.colors.sectionTitle,
            style = HallowTheme.typography.sectionTitle,
        )
    }

    /**
     * fillMaxWidth comes before the padding so the text spans the whole row. Without it the text
     * would be only as wide as its content, and TextAlign.Center would have no visible effect.
     */
    val pinnedEmptyStateLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.pinned_content_empty_state_text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = HallowTheme.dimens.horizontalPadding,
                    vertical = HallowTheme.dimens.verticalPadding,
                ),
            color = HallowTheme.colors.emptyStateText,
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.emptyStateText,
        )
    }

    // Preview with sample pinned and library items that can be reordered and edited.
    private val dailyPreviewLambda: @Composable () -> Unit = {
        val community = mockCommunity()
        val organizer = UserProfile(
            0, "Organizer", "Name", "organizer", null,
            "https://via.placeholder.com/150", false, RelationshipState.NONE,
        )
        val images = Images.fromCollectionId(1822).copy(color = "#51301F")
        val challenge = Challenge(
            Collection.Type.CHALLENGE, 0, "Title", "Super Title",
            "January is dedicated to the Holy name of Jesus. Join the Lumen community and start each week with a meditation on his name.",
            "Short Description", null, false, false, 0,
            isCompleted = false,
            images = images,
            isJoined = false,
        )
        val daily = CommunityDaily(1, organizer, true, challenge, false, emptyList(), mockCommunity(), 10)
        val content = DailyContent("1", community, null, daily)

        var pinnedItems by remember {
            // remember keeps the list across recompositions. Without it, every recomposition
            // triggered by a move would rebuild the four starting items and undo the reorder.
            mutableStateOf(
                listOf(
                    LibraryItem("1", Images.fromCollectionId(1).medium, "Sam Rivera", true, true, "Title", Date(), Date(), content, false, false),
                    LibraryItem("2", Images.fromCollectionId(2).medium, "Sam Rivera", false, false, "Title", Date(), Date(), content, true, false),
                    LibraryItem("3", Images.fromCollectionId(3).medium, "Sam Rivera", false, false, "Title", Date(), Date(), content, true, true),
                    LibraryItem("4", Images.fromCollectionId(4).medium, "Sam Rivera", true, true, "Title", Date(), Date(), content, false, true),
                )
            )
        }
        var isEditing by remember { mutableStateOf(false) }

        LibraryScreen(
            state = LibraryState(
                pinnedItems = pinnedItems,
                libraryItems = listOf(
                    LibraryItem("5", Images.fromCollectionId(1).medium, "Sam Rivera", true, true, "Title", Date(), Date(), content, false, false),
                    LibraryItem("6", Images.fromCollectionId(2).medium, "Sam Rivera", false, false, "Title", Date(), Date(), content, false, false),
                    LibraryItem("7", Images.fromCollectionId(3).medium, "Sam Rivera", false, false, "Title", Date(), Date(), content, true, false),
                    LibraryItem("8", Images.fromCollectionId(4).medium, "Sam Rivera", true, true, "Title", Date(), Date(), content, false, false),
                ),
                status = LibraryState.LoadState.Loaded,
                isEditing = isEditing,
                canEdit = true,
            ),
            onEvent = { event ->
                when (event) {
                    is LibraryEvent.MoveItem -> {
                        // Moves a pinned item to its new position.
                        val items = pinnedItems.toMutableList()
                        // removeAt runs first and shrinks the list, so toIndex is counted in the
                        // shortened list. For example, [1,2,3,4] with from 0 and to 2 becomes
                        // [2,3,4] after the removal, then [2,3,1,4] after the insert. An index
                        // outside the list throws. Only this event and the two editing events are
                        // handled; any other event is ignored.
                        items.add(event.toIndex, items.removeAt(event.fromIndex))
                        // Assigning the copied list to the state variable is what the state
                        // observes. Changes to the mutable copy alone would not trigger a
                        // recomposition.
                        pinnedItems = items
                    }
                    is LibraryEvent.StartEditing -> isEditing = true
                    is LibraryEvent.StopEditing -> isEditing = false
                    else -> Unit
                }
            },
        )
    }

    /**
     * Sets only the Loaded status and relies on LibraryState's defaults for every other field.
     * Events are dropped.
     */
    private val loadedEmptyLambda: @Composable () -> Unit = {
        LibraryScreen(
            state = LibraryState(status = LibraryState.LoadState.Loaded),
            onEvent = {},
        )
    }

    /**
     * Turns on showEmptyState while editing is active and allowed, with no items passed, so the
     * empty-state layout can be checked in edit mode.
     */
    private val loadedPreviewLambda: @Composable () -> Unit = {
        LibraryScreen(
            state = LibraryState(
                showEmptyState = true,
                status = LibraryState.LoadState.Loaded,
                isEditing = true,
                canEdit = true,
            ),
            onEvent = {},
        )
    }

    /**
     * Renders the Loading status with default fields, and its handler ignores every event.
     */
    private val loadingLambda: @Composable () -> Unit = {
        LibraryScreen(
            state = LibraryState(status = LibraryState.LoadState.Loading),
            onEvent = {},
        )
    }
}
