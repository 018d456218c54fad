/*
 * Sends a reaction add or removal to the repository for the view model's current channel. If the
 * call fails, it undoes the local change.
 */
package fenvemex

import app.hallow.android.models.community.Reaction
import app.hallow.android.utilities.Result

class ToggleReactionAction(
    private val isRemoving: Boolean,
    private val viewModel: DirectMessageThreadViewModel,
    private val message: ChatMessage,
    private val reaction: Reaction
) {
    suspend fun invoke() {
        val repository = viewModel.directMessageRepository
        val channelId = viewModel.channelId

        val result = when (isRemoving) {
            true -> repository.deleteReaction(channelId, message.id, reaction.apiValue)
            false -> repository.addReaction(channelId, message.id, reaction.apiValue)
        }

        when (result) {
            is Result.Failure -> {
                result.exception

                // Revert the optimistic reaction change on failure
                val targetMessage = viewModel.state.allMessages.firstOrNull { it.id == message.id }
                targetMessage?.let {
                    viewModel.toggleReaction(it, reaction, !isRemoving)
                }
            }

            else -> {}
        }
    }
}
