/*
 * Maps a DirectMessage model to a MessagePreview, counting any non-null deletedAt as deleted.
 */
package fenvemex

import app.hallow.android.models.directmessages.DirectMessage

fun DirectMessage.toDirectMessageItem(): MessagePreview {
    return MessagePreview(
        id = id,
        postedBy = postedBy,
        content = DirectMessageReply.create(this),
        fallbackText = fallbackText,
        isDeleted = deletedAt != null
    )
}
