/*
 * Callable wrapper that passes each chat action straight to the view model's onAction, exactly as
 * ChatActionDispatcher does.
 */
package aichat2

class ChatActionDispatcherSecondary(
    private val viewModel: AIChatViewModel,
) : (ChatAction) -> Unit {
    override operator fun invoke(action: ChatAction) {
        viewModel.onAction(action)
    }
}
