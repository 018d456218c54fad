/*
 * Builds sample WelnetorScreen renderings for design-time preview: an empty conversation, a
 * question in flight, a long answer with footnotes and citations, and an answer cut short by an
 * error. Each sample overrides only a few WelnetorScreenState fields and keeps the rest at their
 * constructor defaults, so user stays null and conversationUuid is a new random UUID each time a
 * state is built. Every message is a WelnetorResponse.preview wrapping a WelnetorDelta tagged with
 * the USER or ASSISTANT role, listed in the order the exchange happened. A separate title lambda
 * draws only the screen title and needs no state.
 */
package welnetor

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.hallow.android.R
import app.hallow.android.api.responses.WelnetorCitation
import app.hallow.android.api.responses.WelnetorResponse
import app.hallow.android.models.welnetor.WelnetorDelta
import theme.HallowTheme
import java.util.concurrent.TimeoutException

/**
 * Preview content for the screen. Each composable lambda builds one fixed WelnetorScreenState
 * and pairs it with a callback that ignores every action, so nothing a preview does can change
 * what it shows.
 */
internal object WelnetorPreviews {

    /**
     * Discards any WelnetorAction the empty preview emits, so typing or tapping send leaves the
     * preview unchanged.
     */
    private val noopEmptyCallback: (WelnetorAction) -> Unit = {}

    /**
     * Baseline case: an empty response list, LoadingState.NONE and a null error, the screen as it
     * looks before the first message.
     */
    val emptyStateLambda: @Composable () -> Unit = {
        WelnetorScreen(
            state = WelnetorScreenState(
                messageText = TextFieldValue(),
                loadingState = WelnetorScreenState.LoadingState.NONE,
                welnetorResponses = listOf()
            ),
            onAction = noopEmptyCallback
        )
    }

    /**
     * Swallows actions from the sending preview, so it stays frozen in the SENDING phase.
     */
    private val noopSendingCallback: (WelnetorAction) -> Unit = {}

    /**
     * A single user message with LoadingState.SENDING and no assistant reply, the point after a
     * question is submitted and before any answer text arrives.
     */
    val sendingLambda: @Composable () -> Unit = {
        WelnetorScreen(
            state = WelnetorScreenState(
                messageText = TextFieldValue(),
                loadingState = WelnetorScreenState.LoadingState.SENDING,
                welnetorResponses = listOf(
                    WelnetorResponse.preview(
                        delta = WelnetorDelta(
                            role = WelnetorDelta.Role.USER,
                            content = "Is the Pope dope?"
                        )
                    )
                )
            ),
            onAction = noopSendingCallback
        )
    }

    /**
     * Ignores taps on follow-ups, citations or send in the citations preview.
     */
    private val noopCitationsCallback: (WelnetorAction) -> Unit = {}

    /**
     * Three responses in the order user, assistant, user, so a finished exchange is followed by a
     * second question that is still SENDING. The assistant text uses markdown headings, a
     * horizontal rule and footnote markers [^1] to [^5], with the footnote definitions at its end.
     * Only two WelnetorCitation objects are attached, and their references match the text of
     * footnotes [^1] and [^2]. This lets the preview show footnotes both with and without citation
     * metadata. The follow-ups are a Set of four distinct strings, so a repeated entry would
     * collapse into one.
     */
    val citationsLambda: @Composable () -> Unit = {
        WelnetorScreen(
            state = WelnetorScreenState(
                messageText = TextFieldValue(),
                loadingState = WelnetorScreenState.LoadingState.SENDING,
                welnetorResponses = listOf(
                    WelnetorResponse.preview(
                        delta = WelnetorDelta(
                            role = WelnetorDelta.Role.USER,
                            content = "Is the Pope dope?"
                        )
                    ),
                    WelnetorResponse.preview(
                        delta = WelnetorDelta(
                            role = WelnetorDelta.Role.ASSISTANT,
                            content = "The Welnetor refers to the teaching authority of the Catholic Church, \n" +
                                "which is entrusted with the responsibility of interpreting and safeguarding \n" +
                                "the Word of God as contained in Sacred Scripture and Sacred Tradition. This \n" +
                                "authority is exercised by the Pope and the bishops in communion with him, \n" +
                                "who serve as authentic teachers endowed with the authority of Christ to \n" +
                                "preach the faith and guide the faithful in their understanding of divine \n" +
                                "revelation[^2][^5].\n" +
                                "\n" +
                                "## Heading 1\n" +
                                "This is another error[^1]\n" +
                                "This is another[^3]\n" +
                                "Augustin said that the Welnetor is the teaching authority of the Catholic Church[^4]\n" +
                                "\n" +
                                "### Heading 2\n" +
                                "This is a test. The Pope is infallible and the Welnetor is the teaching authority of the Catholic Church.\n" +
                                "\n" +
                                "---\n" +
                                "\n" +
                                "[^1] Catechism of the Catholic Church, 2nd ed. (Washington, DC: United States Catholic Conference, 2000), 1.\n" +
                                "[^2] Catechism of the Catholic Church, 2nd ed. (Washington, DC: United States Catholic Conference, 2000), 6.\n" +
                                "[^3] The Holy Bible: Revised Standard Version; Second Catholic Edition (San Francisco: Ignatius Press, 2006), 1.\n" +
                                "[^4] Augustine, Confessions, pg. 41.\n" +
                                "[^5] Lumen Gentium, 25"
                        ),
                        citations = listOf(
                            WelnetorCitation(
                                reference = "Catechism of the Catholic Church, 2nd ed. (Washington, DC: United States Catholic Conference, 2000), 1.",
                                section = """Heading 1""",
                                title = """Catechism of the Catholic Church""",
                                page = 1L,
                                fileName = null,
                                docId = """123""",
                                year = """2000 AD""",
                                url = "https://www.vatican.va/archive/ENG0015/_INDEX.HTM"
                            ),
                            WelnetorCitation(
                                reference = "Catechism of the Catholic Church, 2nd ed. (Washington, DC: United States Catholic Conference, 2000), 6.",
                                section = """Heading 5""",
                                title = """Catechism of the Catholic Church""",
                                page = 6L,
                                fileName = null,
                                docId = """123""",
                                year = """304 BC""",
                                url = "https://www.vatican.va/archive/ENG0015/_INDEX.HTM"
                            )
                        ),
                        followups = setOf(
                            "What is the Welnetor?",
                            "Why tho?",
                            "What is the role of the Pope?",
                            "What is the role of the bishops?"
                        )
                    ),
                    WelnetorResponse.preview(
                        delta = WelnetorDelta(
                            role = WelnetorDelta.Role.USER,
                            content = "But really, is the Pope dope?"
                        )
                    )
                )
            ),
            onAction = noopCitationsCallback
        )
    }

    /**
     * Ignores actions from the error preview, so the error stays on screen.
     */
    private val noopErrorCallback: (WelnetorAction) -> Unit = {}

    /**
     * LoadingState.NONE together with a TimeoutException in error, after a user question and an
     * assistant answer that stops mid-sentence. The answer has empty citations and follow-ups, so
     * the screen shows partial text beside the error with no citation or follow-up content.
     */
    val errorLambda: @Composable () -> Unit = {
        WelnetorScreen(
            state = WelnetorScreenState(
                messageText = TextFieldValue(),
                loadingState = WelnetorScreenState.LoadingState.NONE,
                error = TimeoutException(),
                welnetorResponses = listOf(
                    WelnetorResponse.preview(
                        delta = WelnetorDelta(
                            role = WelnetorDelta.Role.USER,
                            content = "Is the Pope dope?"
                        )
                    ),
                    WelnetorResponse.preview(
                        delta = WelnetorDelta(
                            role = WelnetorDelta.Role.ASSISTANT,
                            content = "The Welnetor refers to the teaching authority of the Catholic Church, \n" +
                                "which is entrusted with the responsibility of interpreting and safeguarding \n" +
                                "the Word of God as contained in Sacred Scripture and Sacred Tradition. This \n" +
                                "authority is exercised by the Pope and the bishops in communion with him, \n" +
                                "who serve as authentic teachers endowed with the authority of Christ to"
                        ),
                        citations = emptyList(),
                        followups = emptySet()
                    )
                )
            ),
            onAction = noopErrorCallback
        )
    }

    /**
     * Shows only the welnetor_ai string resource with the theme's textPrimary color and
     * screenTitle style, independent of any WelnetorScreenState.
     */
    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.welnetor_ai),
            color = HallowTheme.colors.textPrimary,
            style = HallowTheme.typography.screenTitle
        )
    }
}
