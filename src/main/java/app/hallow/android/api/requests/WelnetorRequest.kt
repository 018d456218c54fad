/*
 * Chat request body with streaming and related questions on by default. The list constructor
 * lowercases each message's role name.
 */
package app.hallow.android.api.requests

import welnetor.WelnetorMessage

data class WelnetorRequest(
    val messages: List<Message>,
    val model: String = "mai-1",
    val stream: Boolean = true,
    val returnRelatedQuestions: Boolean = true,
) {
    data class Message(val role: String, val content: String)

    constructor(messages: List<WelnetorMessage>) : this(
        messages.map { Message(it.role.name.lowercase(), it.content) }
    )
}
