/*
 * Focuses the thread that contains the given message and marks that message as the target for
 * reactions, starting the focused thread from a fresh state.
 */
package fenvemex

class SelectMessageSender(
    private val message: ChatMessage,
    private val viewModel: DirectMessageThreadViewModel
) {
    fun invoke() {
        // A message outside any thread is treated as the root of its own thread.
        val threadId = message.thread?.id ?: message.id

        viewModel.updateState {
            withSelection(threadId, message, this)
        }
    }

    private fun withSelection(
        threadId: Int,
        message: ChatMessage,
        state: DirectMessageThreadScreenState
    ) = state.copy(
        focusedThreadState = DirectMessageThreadState(),
        focusedThreadId = threadId,
        focusedMessageForReactions = message
    )
}
