package aichat2

class ChatActionDispatcherSecondary(
    private val viewModel: AIChatViewModel,
) : (AIChatAction) -> Unit {
    /**
     * Forwards every action unchanged to the view model, like the primary dispatcher.
     */
    override operator fun invoke(action: AIChatAction) {
        viewModel.onAction(action)
    }
}
