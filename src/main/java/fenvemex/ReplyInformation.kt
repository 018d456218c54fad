package fenvemex

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.models.directmessages.DirectMessageReferenceType

/**
 * There are five different possible reply cases that need to be considered as part of Direct Messages/Intentions:
 * 1. Intention
 * 2. Prompt Response
 * 3. Own Message
 * 4. A deleted user's message
 * 5. Another User's message
 *
 * The Reply view needs to show two pieces of information - the replying-to text and the preview text.
 * The replying-to text names the user for intentions, prompt responses and other users' messages.
 *
 * For message replies the preview text is the fallback text, but if the fallback text is empty,
 * the deleted-message string is shown instead.
 *
 * Both texts are resolved in composable functions because they use [stringResource].
 */

data class ReplyInformation(
  val id: Int,
  val userName: String,
  val previewText: String,
  val type: ReplyType,
) {
  enum class ReplyType {
    Intention,
    PromptResponse,
    OwnMessage,
    DeletedUserMessage,
    OtherUserMessage;

    /**
     * Only intentions and prompt responses map to a reference type. All message replies return
     * null.
     */
    fun toReferenceType(): DirectMessageReferenceType? {
      return when(this) {
        Intention -> DirectMessageReferenceType.INTENTION
        PromptResponse -> DirectMessageReferenceType.PROMPT_RESPONSE
        OwnMessage, DeletedUserMessage, OtherUserMessage -> null
      }
    }
  }

  @Composable
  fun getPreviewText(): String {
    return when (type) {
      ReplyType.OwnMessage, ReplyType.DeletedUserMessage, ReplyType.OtherUserMessage -> {
        // ifEmpty swaps in the deleted-message string only for an empty string. A whitespace-only
        // previewText is shown as is.
        previewText.ifEmpty {
          stringResource(R.string.direct_messages_deleted_message)
        }
      }

      // Intention and prompt-response previews are returned unchanged, even when empty.
      ReplyType.PromptResponse, ReplyType.Intention -> previewText
    }
  }

  @Composable
  fun getReplyingToText(): String {
    return when (type) {
      ReplyType.Intention -> stringResource(R.string.direct_messages_replying_to_intention, userName)
      ReplyType.PromptResponse -> {
        stringResource(
          R.string.direct_messages_replying_to_prompt_response,
          userName
        )
      }

      // Own-message and deleted-user replies ignore userName. Only intentions, prompt responses
      // and other users' messages name the user.
      ReplyType.OwnMessage -> stringResource(R.string.direct_messages_replying_to_your_message)
      ReplyType.DeletedUserMessage -> stringResource(R.string.direct_messages_replying_to_deleted_user)
      ReplyType.OtherUserMessage -> stringResource(R.string.direct_messages_replying_to_other, userName)
    }
  }
}
