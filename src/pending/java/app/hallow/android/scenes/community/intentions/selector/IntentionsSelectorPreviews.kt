/*
 * Compose previews that render IntentionsSelectorScreen with hand-built states, plus a small icon
 * composable for animated content. Each preview builds an IntentionsSelectorScreenState whose
 * pages list decides what the screen shows: mixed intention and add cards, a lone placeholder, or
 * two separators. It pairs that state with a default AddIntentionScreenState and three empty
 * callbacks, so nothing on screen can change the state or trigger any action. The previews share
 * no state, and each runs on its own in the preview tool.
 */
package app.hallow.android.scenes.community.intentions.selector

import intentions2.AddIntentionScreenState
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.models.community.LikeSummary
import app.hallow.android.models.community.PrayedForSummary
import app.hallow.android.models.community.PrayerRequestGradient
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.UserProfile
import components.HallowIcons as IconResources
import java.time.ZonedDateTime
import theme.AppTheme
import androidx.compose.material3.Icon

/**
 * Preview functions use capitalised composable names, so the test-function naming inspection is
 * silenced for the whole object.
 */
@Suppress("TestFunctionName")
object IntentionsSelectorPreviews {
    /**
     * Every intention card has selected = false, so the preview shows the unselected look for all
     * of them. All three cards also share intention id 2 and creator id 1, which means they cannot
     * be told apart by id. In each UserProfile, the bare false is a positional argument placed
     * between named ones. Kotlin only accepts that when it sits in that parameter's own declared
     * position, so moving it or reordering the parameters would stop this from compiling. The add
     * card passes PrayerRequestGradient.DARK_BLUE itself, while the intention cards pass
     * ORANGE.id, so the two item types take their background in different forms.
     */
    @Preview
    @Composable
    private fun Stories() {
        // Three intention cards followed by an add card, so the pager shows mixed item types. The
        // cards are identical except the third, whose creator has RelationshipState.NONE instead
        // of SELF. createdAt uses the current time, so any age shown depends on when the preview
        // renders.
        val screenState = IntentionsSelectorScreenState(
            pages = listOf(
                IntentionListItem.Intention(
                    selected = false,
                    intention = IntentionStory(
                        id = 2,
                        creator = UserProfile(
                            id = 1,
                            name = "Sam",
                            lastName = "Rivera",
                            username = "@sam",
                            about = "Hi, mi name is Sam Rivera and Lee is the best android developer in the entire world!",
                            imageUrl = "https://cdn.example/avatars/20.png",
                            false,
                            relationshipState = RelationshipState.SELF
                        ),
                        name = "Community",
                        createdAt = ZonedDateTime.now(),
                        text = "Viewed. Duis aute irure dolor in reprehenderit ire eu fugiat nulla pariatur. Excepteur sint.",
                        background = PrayerRequestGradient.ORANGE.id,
                        anonymous = true,
                        prayedForSummary = PrayedForSummary(
                            count = 10,
                            userPrayed = true,
                            avatarUrls = listOf(
                                "https://cdn.example/avatars/1.png",
                                "https://cdn.example/avatars/2.png",
                            )
                        ),
                        likeSummary = LikeSummary(
                            count = 0,
                            userLiked = false
                        ),
                        responders = 1
                    )
                ),

                IntentionListItem.Intention(
                    selected = false,
                    intention = IntentionStory(
                        id = 2,
                        creator = UserProfile(
                            id = 1,
                            name = "Sam",
                            lastName = "Rivera",
                            username = "@sam",
                            about = "Hi, mi name is Sam Rivera and Lee is the best android developer in the entire world!",
                            imageUrl = "https://cdn.example/avatars/20.png",
                            false,
                            relationshipState = RelationshipState.SELF
                        ),
                        name = "Community",
                        createdAt = ZonedDateTime.now(),
                        text = "Viewed. Duis aute irure dolor in reprehenderit ire eu fugiat nulla pariatur. Excepteur sint.",
                        background = PrayerRequestGradient.ORANGE.id,
                        anonymous = true,
                        prayedForSummary = PrayedForSummary(
                            count = 10,
                            userPrayed = true,
                            avatarUrls = listOf(
                                "https://cdn.example/avatars/1.png",
                                "https://cdn.example/avatars/2.png",
                            )
                        ),
                        likeSummary = LikeSummary(
                            count = 0,
                            userLiked = false
                        ),
                        responders = 1
                    )
                ),

                IntentionListItem.Intention(
                    selected = false,
                    intention = IntentionStory(
                        id = 2,
                        creator = UserProfile(
                            id = 1,
                            name = "Sam",
                            lastName = "Rivera",
                            username = "@sam",
                            about = "Hi, mi name is Sam Rivera and Lee is the best android developer in the entire world!",
                            imageUrl = "https://cdn.example/avatars/20.png",
                            false,
                            relationshipState = RelationshipState.NONE
                        ),
                        name = "Community",
                        createdAt = ZonedDateTime.now(),
                        text = "Viewed. Duis aute irure dolor in reprehenderit ire eu fugiat nulla pariatur. Excepteur sint.",
                        background = PrayerRequestGradient.ORANGE.id,
                        anonymous = true,
                        prayedForSummary = PrayedForSummary(
                            count = 10,
                            userPrayed = true,
                            avatarUrls = listOf(
                                "https://cdn.example/avatars/1.png",
                                "https://cdn.example/avatars/2.png",
                            )
                        ),
                        likeSummary = LikeSummary(
                            count = 0,
                            userLiked = false
                        ),
                        responders = 1
                    )
                ),

                IntentionListItem.AddIntentionItem(
                    imageUrl = "",
                    background = PrayerRequestGradient.DARK_BLUE
                )
            )
        )

        // A default-constructed add-intention state; the preview supplies no add-flow data of its
        // own.
        val addIntentionScreenState = AddIntentionScreenState()
        // The three trailing lambdas are positional no-op callbacks, so interactions in the
        // preview do nothing.
        IntentionsSelectorScreen(
            state = screenState,
            addIntentionScreenState = addIntentionScreenState,
            {},
            {},
            {}
        )
    }

    /**
     * PlaceholderItem is used as a single shared value with no constructor call and no fields.
     * This preview therefore shows only the screen's loading or empty look, with no story data to
     * display.
     */
    @Preview
    @Composable
    private fun Placeholder() {
        // Renders the screen with a single placeholder page and no intentions or add card.
        val screenState = IntentionsSelectorScreenState(
            pages = listOf(
                IntentionListItem.PlaceholderItem
            )
        )

        // Each preview creates its own default add-intention state instead of sharing one. That
        // keeps this preview independent of the Stories preview, so changing one cannot affect
        // what the other renders.
        val addIntentionScreenState = AddIntentionScreenState()
        // The state arguments are named and sit in their declared order. Because of that, the
        // three lambdas after them bind in order to the screen's next three parameters. If
        // IntentionsSelectorScreen reorders or adds parameters before those callbacks, these empty
        // lambdas would silently bind to different ones.
        IntentionsSelectorScreen(
            state = screenState,
            addIntentionScreenState = addIntentionScreenState,
            {},
            {},
            {}
        )
    }

    /**
     * SeparatorItem, like PlaceholderItem, is referenced as a single shared value. Listing it
     * twice puts the same instance on two pages, so the pager receives two equal items in a row.
     */
    @Preview
    @Composable
    private fun SeparatorList() {
        // Two separators back to back, with no intention between them, show how adjacent
        // separators lay out on their own.
        val screenState = IntentionsSelectorScreenState(
            pages = listOf(
                IntentionListItem.SeparatorItem,
                IntentionListItem.SeparatorItem,
            )
        )

        // This is a default add-intention state, the same kind the other two previews build for
        // themselves.
        val addIntentionScreenState = AddIntentionScreenState()
        // These are the same positional empty callbacks as in the other previews, so taps and
        // other interactions in this separator-only layout have no effect.
        IntentionsSelectorScreen(
            state = screenState,
            addIntentionScreenState = addIntentionScreenState,
            {},
            {},
            {}
        )
    }

    // Content shown inside the screen's AnimatedVisibility block
    @Composable
    fun AnimatedVisibilityScope.AnimatedContent() {
        // As an extension on AnimatedVisibilityScope, this can only be called where such a scope
        // is the receiver, such as inside an AnimatedVisibility content block. painterResource
        // resolves the intention drawable during composition.
        Icon(
            painterResource(IconResources.intention),
            null,
            Modifier.size(20.dp),
            AppTheme.colors.iconTint
        )
    }
}
