/*
 * Holds what is needed to show a preview of a referenced message.
 */
package fenvemex

import app.hallow.android.models.directmessages.ChannelPoster

data class MessagePreview(
  val id: Int,
  val postedBy: ChannelPoster?,
  val content: DirectMessageReply,
  val fallbackText: String?,
  val isDeleted: Boolean,
)
