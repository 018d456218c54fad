/*
 * Builds fixed Compose content for the AI chat screen: two themed title texts, two composables
 * that draw nothing, and a set of sample screens, each made from a hand-built AIChatScreenState.
 * Every sample chat passes its state to aiDrawerContentWithDefaults, and the two history samples
 * pass theirs to showAssistantMessage. Each sample ignores the actions it receives, so tapping or
 * typing inside these samples changes no state. The states differ only in loading state, message
 * list, error, sign-up flag and past conversations, so each lambda shows the screen in one
 * condition. All are vals holding lambdas, so any caller can place them as slot content without
 * building its own state.
 */
package aichat2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.hallow.android.R
import app.hallow.android.models.Images
import app.hallow.android.models.hallowai.HallowAIChatMessage
import app.hallow.android.models.hallowai.HallowAIStreamResponseCitation
import app.hallow.android.models.hallowai.HallowAIStreamResponseRecommendations
import app.hallow.android.models.hallowai.PastConversation

import theme.HallowTheme

import java.time.ZonedDateTime
import java.util.concurrent.TimeoutException

// Shared composable lambdas and sample states used by the AI chat screen and its previews.
object AIChatScreenComposables {

    /**
     * Draws the localized screen title in the theme's primary text colour and title style; it
     * takes no parameters, so it fits any slot typed as a no-argument composable.
     */
    val askHalloTitle = @Composable {
        Text(
            text = stringResource(id = R.string.ask_hallow),
            color = HallowTheme.colors.textPrimary,
            style = HallowTheme.typography.title
        )
    }

    /**
     * Typed as an extension on LazyItemScope so it can be passed where a lazy list expects item
     * content; its body emits nothing, so the item takes no visible space of its own.
     */
    val citationsItemContent: (@Composable LazyItemScope.() -> Unit) = @Composable {
    }

    /**
     * Emits no UI; it serves as a placeholder wherever a caller must supply a body composable but
     * nothing should be drawn.
     */
    val emptyBody = @Composable {
    }

    /**
     * Unlike the screen title, this one fills the full available width, so its text aligns against
     * the start edge of whatever row or column holds it.
     */
    val chatsTitle = @Composable {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.hallow_ai_chats),
            style = HallowTheme.typography.subtitle,
            color = HallowTheme.colors.textPrimary,
        )
    }

    /**
     * The idle, empty case: loading state NONE and an empty message list, giving the screen as it
     * looks before the user sends anything. Each invocation creates a fresh TextFieldState, so
     * typed text is not kept across separate uses of this lambda.
     */
    val noneStateChat = @Composable {
        aiDrawerContentWithDefaults(
            state = AIChatScreenState(
                loadingState = AIChatScreenState.LoadingState.NONE,
                messageText = TextFieldState(),
                messages = listOf()
            ),
            onAction = { _: ChatAction -> }
        )
    }

    /**
     * Same single user message as the sending sample; only the loading state differs (LOADING
     * here, SENDING there), so comparing the two isolates how the screen reacts to that one field.
     */
    val loadingStateChat = @Composable {
        aiDrawerContentWithDefaults(
            state = AIChatScreenState(
                loadingState = AIChatScreenState.LoadingState.LOADING,
                messageText = TextFieldState(),
                messages = listOf(
                    HallowAIChatMessage(
                        role = HallowAIChatMessage.Role.USER,
                        content = "Is the Pope dope?"
                    )
                )
            ),
            onAction = { _: ChatAction -> }
        )
    }

    /**
     * A user message with loading state SENDING and no assistant reply yet, showing the screen
     * between submitting a question and receiving any answer.
     */
    val sendingStateChat = @Composable {
        aiDrawerContentWithDefaults(
            state = AIChatScreenState(
                loadingState = AIChatScreenState.LoadingState.SENDING,
                messageText = TextFieldState(),
                messages = listOf(
                    HallowAIChatMessage(
                        role = HallowAIChatMessage.Role.USER,
                        content = "Is the Pope dope?"
                    )
                )
            ),
            onAction = { _: ChatAction -> }
        )
    }


    /**
     * The full-conversation case: a user question followed by an assistant reply carrying body
     * text, citations and recommendations, with pastMessagesLoaded set to true, which no other
     * sample here sets. The reply text is passed through trimIndent, which removes the shared
     * leading indentation and the blank first and last lines. As a result the heading lines, the
     * horizontal rule and the footnote definitions at the end start at column zero, and inline
     * footnote markers such as [^2][^5] stay attached to the words before them. The text has five
     * footnote definitions and the list has four citations, whose first arguments run from 0 to 3.
     * The four recommendations all use the same image. The second recommendation has an empty
     * second argument, and the fourth differs from the others only in its seventh argument (true
     * instead of false), so the list covers those variations.
     */
    val chatMessageContent: (@Composable () -> Unit) = @Composable {
        aiDrawerContentWithDefaults(
            state = AIChatScreenState(
                loadingState = AIChatScreenState.LoadingState.NONE,
                messageText = TextFieldState(),
                pastMessagesLoaded = true,
                messages = listOf(
                    HallowAIChatMessage(
                        role = HallowAIChatMessage.Role.USER,
                        content = "Is the Pope dope?"
                    ),
                    HallowAIChatMessage(
                        role = HallowAIChatMessage.Role.ASSISTANT,
                        content = """
                            The Welnetor refers to the teaching authority of the Catholic Church,
                            which is entrusted with the responsibility of interpreting and safeguarding
                            the Word of God as contained in Sacred Scripture and Sacred Tradition. This
                            authority is exercised by the Pope and the bishops in communion with him,
                            who serve as authentic teachers endowed with the authority of Christ to
                            preach the faith and guide the faithful in their understanding of divine
                            revelation[^2][^5].
                            
                            ## Heading 1
                            This is another error[^1]
                            This is another[^3]
                            Augustin said that the Welnetor is the teaching authority of the Catholic Church[^4]
                            
                            ### Heading 2
                            This is a test. The Pope is infallible and the Welnetor is the teaching authority of the Catholic Church.
                            
                            ---
                            
                            [^1] Catechism of the Catholic Church, 2nd ed. (Washington, DC: United States Catholic Conference, 2000), 1.
                            [^2] Catechism of the Catholic Church, 2nd ed. (Washington, DC: United States Catholic Conference, 2000), 6.
                            [^3] The Holy Bible: Revised Standard Version; Second Catholic Edition (San Francisco: Ignatius Press, 2006), 1.
                            [^4] Augustine, Confessions, pg. 41.
                            [^5] Lumen Gentium, 25
                            """.trimIndent(),
                        citations = listOf(
                            HallowAIStreamResponseCitation.Citation(
                                0,
                                "Catechism of the Catholic Church",
                                null,
                                "1",
                                null,
                                null,
                                "Catechism of the Catholic Church",
                                null
                            ),
                            HallowAIStreamResponseCitation.Citation(
                                1,
                                "Catechism of the Catholic Church",
                                null,
                                "1",
                                null,
                                null,
                                "Catechism of the Catholic Church",
                                null
                            ),
                            HallowAIStreamResponseCitation.Citation(
                                2,
                                "Catechism of the Catholic Church",
                                null,
                                "1",
                                null,
                                null,
                                "Catechism of the Catholic Church",
                                null
                            ),
                            HallowAIStreamResponseCitation.Citation(
                                3,
                                "Catechism of the Catholic Church",
                                null,
                                "1",
                                null,
                                null,
                                "Catechism of the Catholic Church",
                                null
                            )
                        ),
                        recommendations = listOf(
                            HallowAIStreamResponseRecommendations.Recommendation(
                                "Recommendation 1",
                                "This is content recommended by Beacon Assistant",
                                "",
                                "",
                                Images.fromCollectionId(106),
                                true,
                                false,
                                null,
                                null
                            ),
                            HallowAIStreamResponseRecommendations.Recommendation(
                                "Recommendation 2",
                                "",
                                "",
                                "",
                                Images.fromCollectionId(106),
                                true,
                                false,
                                null,
                                null
                            ),
                            HallowAIStreamResponseRecommendations.Recommendation(
                                "Recommendation 3",
                                "This is content recommended by Beacon Assistant",
                                "",
                                "",
                                Images.fromCollectionId(106),
                                true,
                                false,
                                null,
                                null
                            ),
                            HallowAIStreamResponseRecommendations.Recommendation(
                                "Recommendation 4",
                                "This is content recommended by Beacon Assistant",
                                "",
                                "",
                                Images.fromCollectionId(106),
                                true,
                                true,
                                null,
                                null
                            )
                        )
                    )
                )
            ),
            onAction = { _: ChatAction -> }
        )
    }

    /**
     * The error case: a user message followed by an assistant reply that stops mid-sentence, with
     * a TimeoutException set as the state's error and loading state NONE. This pairs a partial
     * answer with a failure, so the screen must show already-received text and an error at the
     * same time.
     */
    val errorStateChat = @Composable {
        aiDrawerContentWithDefaults(
            state = AIChatScreenState(
                loadingState = AIChatScreenState.LoadingState.NONE,
                messageText = TextFieldState(),
                messages = listOf(
                    HallowAIChatMessage(
                        role = HallowAIChatMessage.Role.USER,
                        content = "Is the Pope dope?"
                    ),
                    HallowAIChatMessage(
                        role = HallowAIChatMessage.Role.ASSISTANT,
                        content = """
                            The Welnetor refers to the teaching authority of the Catholic Church,
                            which is entrusted with the responsibility of interpreting and safeguarding
                            the Word of God as contained in Sacred Scripture and Sacred Tradition. This
                            authority is exercised by the Pope and the bishops in communion with him,
                            who serve as authentic teachers endowed with the authority of Christ to
                        """.trimIndent(),
                    )
                ),
                error = TimeoutException()
            ),
            onAction = { _: ChatAction -> }
        )
    }

    /**
     * Only hasSignedUp is set, to false; every other field, including the past-conversation list,
     * keeps its default value in AIChatScreenState. This gives the history sheet for a user who
     * has not signed up.
     */
    val emptyHistorySheet: (@Composable () -> Unit) = @Composable {
        showAssistantMessage(state = AIChatScreenState(hasSignedUp = false), onAction = {})
    }

    /**
     * A signed-up user with eight past conversations, ids "0" through "7", all with the same long
     * title. Because that title is long, the list tests text overflow rather than varied content.
     * ZonedDateTime.now() runs each time the lambda body executes, so every timestamp is the
     * current time and changes on each recomposition. Any display of relative time therefore
     * always shows these entries as just updated.
     */
    val pastConversationsSheet: (@Composable () -> Unit) = @Composable {
        showAssistantMessage(
            state = AIChatScreenState(
                hasSignedUp = true,
                pastConversations = listOf(
                    PastConversation(
                        title = "Lorem ipsum dolor sit amet, consectetur adipiscing elit",
                        updatedAt = ZonedDateTime.now(),
                        id = "0"
                    ),
                    PastConversation(
                        title = "Lorem ipsum dolor sit amet, consectetur adipiscing elit",
                        updatedAt = ZonedDateTime.now(),
                        id = "1"
                    ),
                    PastConversation(
                        title = "Lorem ipsum dolor sit amet, consectetur adipiscing elit",
                        updatedAt = ZonedDateTime.now(),
                        id = "2"
                    ),
                    PastConversation(
                        title = "Lorem ipsum dolor sit amet, consectetur adipiscing elit",
                        updatedAt = ZonedDateTime.now(),
                        id = "3"
                    ),
                    PastConversation(
                        title = "Lorem ipsum dolor sit amet, consectetur adipiscing elit",
                        updatedAt = ZonedDateTime.now(),
                        id = "4"
                    ),
                    PastConversation(
                        title = "Lorem ipsum dolor sit amet, consectetur adipiscing elit",
                        updatedAt = ZonedDateTime.now(),
                        id = "5"
                    ),
                    PastConversation(
                        title = "Lorem ipsum dolor sit amet, consectetur adipiscing elit",
                        updatedAt = ZonedDateTime.now(),
                        id = "6"
                    ),
                    PastConversation(
                        title = "Lorem ipsum dolor sit amet, consectetur adipiscing elit",
                        updatedAt = ZonedDateTime.now(),
                        id = "7"
                    ),
                )
            ),
            onAction = {}
        )
    }
}
