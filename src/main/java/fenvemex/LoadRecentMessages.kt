/*
 * Fetches direct messages for the view model's current channelId, passing 20.
 */
package fenvemex

class LoadRecentMessages(
    private val viewModel: DirectMessageThreadViewModel
) {
    suspend fun invoke() = viewModel.directMessageRepository.getDirectMessages(viewModel.channelId, 20)
}
