/*
 * Holds fixed Compose lambdas for the player's intentions UI. One lambda is a sample screen that
 * builds hard-coded IntentionStory values and renders PlayerIntentions, with a remembered flag
 * that shows or hides the new intentions. The second draws a small intention icon inside an
 * AnimatedVisibility scope. The third is an empty CenteredToolbarScope body.
 */
package app.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.hallow.android.models.SessionIntention
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.models.community.LikeSummary
import app.hallow.android.models.community.PrayedForSummary
import app.hallow.android.models.community.PrayerRequestGradient
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.UserProfile
import app.hallow.android.models.toPrayerSessionIntentions
import components.AppIcons
import java.time.ZonedDateTime
import theme.AppTheme
import toolbar.CenteredToolbarScope

/**
 * A Kotlin object, so each lambda is created once and the same instances are reused wherever they
 * are read.
 */
object PlayerIntentionsSingletons {

    /**
     * The isExpanded flag is kept with remember, so it survives recomposition and starts as true.
     * Only the first callback passed to PlayerIntentions changes it. The Box fills the available
     * height and pins its content to the bottom centre.
     */
    val previewLambda: @Composable () -> Unit = {
        var isExpanded by remember { mutableStateOf(true) }
        Box(
            modifier = Modifier.fillMaxHeight(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // This list is not wrapped in remember, so it is rebuilt on each recomposition of the
            // Box content, and ZonedDateTime.now() gives fresh timestamps each time. All eight
            // entries share requestId 1 and the same sender id. Each has one prayed-for count, one
            // reply, no likes, and likes turned off. The last four entries repeat the "Fifth
            // Intention" text, so the list holds eight items but only five distinct texts.
            val newIntentions =
                listOf(
                    IntentionStory(
                        requestId = 1,
                        sender = UserProfile(
                            1,
                            "test",
                            "tester",
                            "username",
                            "",
                            "https://images.example/avatars/22.png",
                            true,
                            RelationshipState.NONE
                        ),
                        authorDisplayName = "Friend",
                        dateSent = ZonedDateTime.now(),
                        intentionText = "First Intention",
                        backgroundGradientId = PrayerRequestGradient.RED.id,
                        canBeLiked = false,
                        prayedForSummary = PrayedForSummary(1, false, listOf()),
                        likeSummary = LikeSummary(false, 0),
                        totalReplies = 1
                    ),
                    IntentionStory(
                        requestId = 1,
                        sender = UserProfile(
                            1,
                            "test",
                            "tester",
                            "username",
                            "",
                            "https://images.example/avatars/23.png",
                            true,
                            RelationshipState.NONE
                        ),
                        authorDisplayName = "Friend",
                        dateSent = ZonedDateTime.now(),
                        intentionText = "Second Intention",
                        backgroundGradientId = PrayerRequestGradient.RED.id,
                        canBeLiked = false,
                        prayedForSummary = PrayedForSummary(1, false, listOf()),
                        likeSummary = LikeSummary(false, 0),
                        totalReplies = 1
                    ),

                    IntentionStory(
                        requestId = 1,
                        sender = UserProfile(
                            1,
                            "test",
                            "tester",
                            "username",
                            "",
                            "https://images.example/avatars/24.png",
                            true,
                            RelationshipState.NONE
                        ),
                        authorDisplayName = "Friend",
                        dateSent = ZonedDateTime.now(),
                        intentionText = "Third Intention",
                        backgroundGradientId = PrayerRequestGradient.RED.id,
                        canBeLiked = false,
                        prayedForSummary = PrayedForSummary(1, false, listOf()),
                        likeSummary = LikeSummary(false, 0),
                        totalReplies = 1
                    ),

                    IntentionStory(
                        requestId = 1,
                        sender = UserProfile(
                            1,
                            "test",
                            "tester",
                            "username",
                            "",
                            "https://images.example/avatars/21.png",
                            true,
                            RelationshipState.NONE
                        ),
                        authorDisplayName = "Friend",
                        dateSent = ZonedDateTime.now(),
                        intentionText = "Fourth Intention",
                        backgroundGradientId = PrayerRequestGradient.RED.id,
                        canBeLiked = false,
                        prayedForSummary = PrayedForSummary(1, false, listOf()),
                        likeSummary = LikeSummary(false, 0),
                        totalReplies = 1
                    ),

                    IntentionStory(
                        requestId = 1,
                        sender = UserProfile(
                            1,
                            "test",
                            "tester",
                            "username",
                            "",
                            "https://images.example/avatars/22.png",
                            true,
                            RelationshipState.NONE
                        ),
                        authorDisplayName = "Friend",
                        dateSent = ZonedDateTime.now(),
                        intentionText = "Fifth Intention",
                        backgroundGradientId = PrayerRequestGradient.RED.id,
                        canBeLiked = false,
                        prayedForSummary = PrayedForSummary(1, false, listOf()),
                        likeSummary = LikeSummary(false, 0),
                        totalReplies = 1
                    ),


                    IntentionStory(
                        requestId = 1,
                        sender = UserProfile(
                            1,
                            "test",
                            "tester",
                            "username",
                            "",
                            "https://images.example/avatars/22.png",
                            true,
                            RelationshipState.NONE
                        ),
                        authorDisplayName = "Friend",
                        dateSent = ZonedDateTime.now(),
                        intentionText = "Fifth Intention",
                        backgroundGradientId = PrayerRequestGradient.RED.id,
                        canBeLiked = false,
                        prayedForSummary = PrayedForSummary(1, false, listOf()),
                        likeSummary = LikeSummary(false, 0),
                        totalReplies = 1
                    ),


                    IntentionStory(
                        requestId = 1,
                        sender = UserProfile(
                            1,
                            "test",
                            "tester",
                            "username",
                            "",
                            "https://images.example/avatars/22.png",
                            true,
                            RelationshipState.NONE
                        ),
                        authorDisplayName = "Friend",
                        dateSent = ZonedDateTime.now(),
                        intentionText = "Fifth Intention",
                        backgroundGradientId = PrayerRequestGradient.RED.id,
                        canBeLiked = false,
                        prayedForSummary = PrayedForSummary(1, false, listOf()),
                        likeSummary = LikeSummary(false, 0),
                        totalReplies = 1
                    ),


                    IntentionStory(
                        requestId = 1,
                        sender = UserProfile(
                            1,
                            "test",
                            "tester",
                            "username",
                            "",
                            "https://images.example/avatars/22.png",
                            true,
                            RelationshipState.NONE
                        ),
                        authorDisplayName = "Friend",
                        dateSent = ZonedDateTime.now(),
                        intentionText = "Fifth Intention",
                        backgroundGradientId = PrayerRequestGradient.RED.id,
                        canBeLiked = false,
                        prayedForSummary = PrayedForSummary(1, false, listOf()),
                        likeSummary = LikeSummary(false, 0),
                        totalReplies = 1
                    )

                )
            // The session intention reports totalIntentions = 1 while mapping all eight stories
            // through asIntentionPost and toPrayerSessionIntentions. newIntentions gets the full
            // list while isExpanded is true and an empty list otherwise, and content stays
            // Collapsed either way. The positional Int and callback arguments follow the stories.
            PlayerIntentions(
                intentions = PlayerIntentionsState(
                    sessionIntention = SessionIntention.Intentions(
                        totalIntentions = 1,
                        intentions = newIntentions.map { intention -> intention.asIntentionPost }
                            .toPrayerSessionIntentions()
                    ),
                    newIntentions = if (isExpanded) { newIntentions } else { listOf() },
                    backgroundColor = Color(0xFF00393D),
                    currentUserImageUrl = "https://images.example/avatars/22.png",
                    content = PlayerIntentionsState.ContentState.Collapsed,
                ),
                Int.MAX_VALUE,
                Int.MAX_VALUE,
                0,
                0,
                {
                    // Flipping the remembered flag recomposes the Box. Starting from true, one
                    // call hides the new intentions and a second call shows them again. The three
                    // callbacks after this one do nothing.
                    isExpanded = !isExpanded
                },
                { },
                { },
                { }
            )
        }
    }

    /**
     * Draws the intention icon at 20 dp, tinted with the theme's icon colour. Its content
     * description is null, so accessibility services treat it as decorative.
     */
    val animatedVisibilityLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            painter = painterResource(AppIcons.intentionIcon),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AppTheme.colors.iconTint
        )
    }

    /**
     * The body is empty, so invoking it in a toolbar scope draws nothing.
     */
    val contentLambda: @Composable CenteredToolbarScope.() -> Unit = {

    }
}
