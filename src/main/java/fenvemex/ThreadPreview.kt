/*
 * Summarises a thread by id, with optional root and reply message previews and an optional message
 * count.
 */
package fenvemex

data class ThreadPreview(
        val id: Int,
        val rootMessage: MessagePreview?,
        val replyMessage: MessagePreview?,
        val messageCount: Int?
)
