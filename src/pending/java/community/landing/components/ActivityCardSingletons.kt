/*
 * Provides ready-made composable content lambdas filled with fixed sample data for community
 * activity cards. Private render functions build a sample post with a user profile and pass it to
 * IntentionCard or PromptResponseCard. Wrapper functions place a card lambda inside surface as its
 * content. Top-level vals hold each render function as a `@Composable () -> Unit` so it can be
 * handed on as a value, and only emptyComposable is visible outside the file.
 */
package community.landing.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.hallow.android.models.Images
import app.hallow.android.models.Prayer
import app.hallow.android.models.community.Post
import app.hallow.android.models.community.PrayerRequestGradient
import app.hallow.android.models.community.ReactionSummary
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.UserProfile
import components.surface
import theme.HallowTheme
import java.time.ZonedDateTime

/**
 * Content lambdas for activity cards, filled with sample data.
 */

@Composable
private fun renderEmptyPreview() {
}

/** Intention post card filled with sample data. */

@Composable
private fun renderIntentionPostCard() {
    // Remembered so a value written by onDoubleTap survives recomposition; it starts as false on
    // first composition.
    val isShown = remember { mutableStateOf(false) }

    // All button callbacks do nothing, so the card can render without navigation; likeState is
    // null and reactions is an empty summary. scheduledFor uses ZonedDateTime.now(), so it is read
    // again each time this function recomposes.
    IntentionCard(
        post = Post.IntentionPost(
            id = 1,
            exclusiveId = 2,
            type = Post.Type.INTENTION,
            user =
                UserProfile(
                    id = 1,
                    firstName = "Some",
                    lastName = "Guy",
                    prefix = "",
                    username = "someguy123",
                    avatarUrl = "https://cdn.example/avatars/1.png",
                    isSaint = false,
                    relationshipState = RelationshipState.FRIENDS,
                ),
            sourcePresentation = "",
            scheduledFor = ZonedDateTime.now(),
            intention =
                Post.IntentionPost.Intention(
                    id = 2,
                    text = "Duis aute irure dolor in reprehenderit in voluptate valit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint.",
                    prayerRequestGradientId = PrayerRequestGradient.DARK_BLUE.id,
                ),
            reactions = ReactionSummary(emptyList()),
        ),
        likeState = null,
        isLoggedIn = true,
        onClickCommentsButton = {},
        onClickUser = {},
        onClickVerse = {},
        onDoubleTap = { isShown.value = it },
        modifier = Modifier.padding(horizontal = HallowTheme.dimens.horizontalPadding),
    )
}

/**
 * Public lambda that composes nothing, for callers that need a content slot with no visible
 * output.
 */
val emptyComposable: @Composable () -> Unit = { renderEmptyPreview() }

/**
 * Stores the intention card as a value so renderSampleTextCard can pass it as surface content.
 */
private val intentionPostComposable: @Composable () -> Unit = { renderIntentionPostCard() }

@Composable
private fun renderSampleTextCard() {
    // The card is drawn inside surface rather than alone, because surface receives the lambda as
    // its content.
    surface(content = intentionPostComposable)
}

private val sampleTextComposable: @Composable () -> Unit = { renderSampleTextCard() }

@Composable
private fun renderWrappedPrompt() {
    // Reads promptResponseComposable, which is declared lower in the file. That is fine because
    // the read happens only when this function composes, after every top-level val has been
    // initialized.
    surface(content = promptResponseComposable)
}

@Composable
private fun renderPromptResponseCard() {
    // The post sets reactions to null, unlike the intention sample's empty summary, so the card
    // also renders with no reaction data. The embedded Prayer uses placeholder strings, unlockedAt
    // = 0, and null quote, gradient, audio and playlist.
    PromptResponseCard(
        post =
            Post.PromptResponsePost(
                id = 1,
                exclusiveId = 2,
                type = Post.Type.PROMPT_RESPONSE,
                user =
                    UserProfile(
                        id = 1,
                        firstName = "Some",
                        lastName = "Guy",
                        prefix = "",
                        username = "someguy123",
                        avatarUrl = "https://cdn.example/avatars/1.png",
                        isSaint = false,
                        relationshipState = RelationshipState.FRIENDS,
                    ),
                scheduledFor = ZonedDateTime.now(),
                promptResponse =
                    Post.PromptResponsePost.PromptResponse(
                        id = 2,
                        prompt = "Duis aute irure dolor in reprehenderit in voluptate valit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint?",
                        prayer =
                            Prayer(
                                id = 1,
                                promptId = 1,
                                title = "title",
                                supertitle = "supertitle",
                                label = "label",
                                shortDescription = "detailed",
                                durationLengths = "lengths",
                                isFeatured = true,
                                isMemorialOrSaintDay = true,
                                isUnlocked = false,
                                isFavorite = false,
                                isPremium = false,
                                isCelebrationOfMass = false,
                                blurb = "some quote",
                                quote = null,
                                hasTextGuide = false,
                                backgroundGradient = null,
                                url = "sharing.url",
                                isNationalConsecration = false,
                                associatedAudio = null,
                                prompt = "Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint?",
                                unlockedAt = 0,
                                playlist = null,
                                images = Images("", "", "", "#239958"),
                                showHeaderLabel = false,
                                alwaysShowDescription = false,
                            ),
                    ),
                sourcePresentation = "Source",
                reactions = null,
            ),
        onClickRespondButton = {},
        onClickCommentsButton = {},
        onClickShareButton = {},
        modifier = Modifier.padding(horizontal = HallowTheme.dimens.horizontalPadding),
        isLoggedIn = true,
    )
}

/**
 * Lambda wrapping the prompt response card; renderWrappedPrompt passes it to surface as content.
 */
private val promptResponseComposable: @Composable () -> Unit = { renderPromptResponseCard() }

/**
 * Lambda form of the surface-wrapped prompt response card.
 */
private val wrappedPromptComposable: @Composable () -> Unit = { renderWrappedPrompt() }
