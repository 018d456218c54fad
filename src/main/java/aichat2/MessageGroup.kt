/*
 * The default uuid is the first message's, so an empty list without a uuid throws.
 */
package aichat2

import app.hallow.android.models.hallowai.HallowAIChatMessage

data class MessageGroup(
    val messages: List<HallowAIChatMessage>,
    val uuid :String = messages.first().uuid
)
