/*
 * Applies a newly created message to the screen state and then marks the channel as read.
 */
package fenvemex

import app.hallow.android.models.directmessages.DirectMessageCreatedResponse
import fenvemex.MessageAggregator.AggregatorResult

class SendMessageAction(private val viewModel: DirectMessageThreadViewModel, private val response: DirectMessageCreatedResponse) {
    fun invoke() {
        // The aggregator merges the new message into the view model's message lists. Both the full
        // list and the focused-thread list are then replaced, so the two stay consistent.
        val aggregatorResult = viewModel.buildAggregatorResult(listOf(response.message))

        viewModel.updateState {
            withMessageUpdate(aggregatorResult, this)
        }

        viewModel.directMessageRepository.markChannelAsRead(viewModel.channelId)
    }

    private fun withMessageUpdate(
        aggregatorResult: AggregatorResult,
        state: DirectMessageThreadScreenState
    ) = state.copy(
        allMessages = aggregatorResult.allMessages,
        focusedThreadMessages = aggregatorResult.focusedThreadMessages
    )
}
