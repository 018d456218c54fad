/*
 * Models a chat completion response and lets two responses be combined with plus. A merge keeps
 * the left side's id, created, model, fingerprint and usage, takes the right side's object field,
 * folds the choices together and appends citations and related questions. A secondary constructor
 * wraps a single message as a response so it can join the same merges, and preview builds a fixed
 * sample.
 */
package app.hallow.android.api.responses

import app.hallow.android.models.welnetor.WelnetorChoice
import app.hallow.android.models.welnetor.WelnetorDelta
import app.hallow.android.models.welnetor.WelnetorUsage
import com.google.gson.annotations.SerializedName
import welnetor.WelnetorMessage
import java.util.UUID

data class WelnetorResponse(
    val id: String,
    @SerializedName("object")val chatObject: String,
    val created: Long,
    val model: String,
    val systemFingerprint: String,
    val choices: List<WelnetorChoice>,
    val citations: List<WelnetorCitation>?,
    val relatedQuestions: Set<String>?,
    val usage: WelnetorUsage?,
) {
    /**
     * Since copy is used, every field not passed below keeps the left-hand value.
     */
    operator fun plus(response: WelnetorResponse): WelnetorResponse {
        val chatObject = response.chatObject
        val choices = merge(choices, response.choices)
        // Null-aware concatenation: null plus [a] gives [a], [a] plus null gives [a], and both
        // null stays null. Duplicates are kept.
        val citations = citations?.plus(response.citations ?: emptyList()) ?: response.citations
        // Set plus drops duplicates; for example {x} plus {x, y} gives {x, y}.
        val relatedQuestions = relatedQuestions?.plus(response.relatedQuestions ?: emptyList()) ?: response.relatedQuestions

        return copy(
            chatObject = chatObject,
            choices = choices,
            citations = citations,
            relatedQuestions = relatedQuestions
        )
    }

    /**
     * Wraps a message as a one-choice response with a random id and empty metadata, so it merges
     * with plus like a server response.
     */
    constructor(message: WelnetorMessage) : this(
        id = UUID.randomUUID().toString(),
        chatObject = "",
        created = 0,
        model = "",
        systemFingerprint = "",
        choices = listOf(
            WelnetorChoice(
                index = 0,
                delta = WelnetorDelta(
                    role = message.role,
                    content = message.content
                ),
                finishReason = null,
                logprobs = null
            )
        ),
        citations = emptyList(),
        relatedQuestions = emptySet(),
        usage = null
    )

    // Folds the first incoming choice into the first existing one; without an existing choice the incoming list is used.
    private fun merge(ownChoices: List<WelnetorChoice>, choices: List<WelnetorChoice>): List<WelnetorChoice> {
        // Only the first choice on each side survives. If the incoming list is empty while an own
        // choice exists, first() throws NoSuchElementException.
        return ownChoices.firstOrNull()
            ?.let { chl -> listOf(
                chl.plus(
                    choices.first()
                )
            ) }
            ?: choices
    }

    companion object {
        /**
         * Builds a fixed one-choice sample around the given delta. Citations and related questions
         * default to empty.
         */
        fun preview(
            delta: WelnetorDelta,
            citations: List<WelnetorCitation> = emptyList(),
            relatedQuestions: Set<String> = emptySet()
        ): WelnetorResponse {
            return WelnetorResponse(
                id = "321465",
                chatObject = "",
                created = 12436578654,
                model = "",
                systemFingerprint = "",
                choices = listOf(
                    WelnetorChoice(
                        index = 0,
                        delta = delta,
                        finishReason = null,
                        logprobs = "reason"
                    )
                ),
                citations = citations,
                relatedQuestions = relatedQuestions,
                usage = null,
            )
        }
    }
}
