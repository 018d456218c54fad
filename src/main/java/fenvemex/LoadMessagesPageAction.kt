/*
 * Resolves the thread's channel by precedence: a set channelId, else a set userId, else creating a
 * channel for userIds, else the community id; -1 means unset.
 */
package fenvemex

class LoadMessagesPageAction(
    private val viewModel: DirectMessageThreadViewModel
) {
    suspend fun invoke() = when {
        viewModel.channelId != -1 -> viewModel.directMessageRepository.getChannel(viewModel.channelId)
        viewModel.userId != -1 -> viewModel.directMessageRepository.getChannelForUserId(viewModel.userId)
        viewModel.userIds.isNotEmpty() -> viewModel.directMessageRepository.createChannel(viewModel.userIds)
        else -> viewModel.directMessageRepository.getChannelForCommunityId(viewModel.communityId)
    }
}
