/*
 * Function object that forwards every chat action unchanged to the view model's onAction.
 */
package aichat2

class ChatActionDispatcher(
    private val viewModel: AIChatViewModel,
) : (ChatAction) -> Unit {
    override operator fun invoke(action: ChatAction) {
        viewModel.onAction(action)
    }
}
