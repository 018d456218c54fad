package aichat2

class ChatActionDispatcher(
    private val viewModel: AIChatViewModel,
) : (AIChatAction) -> Unit {
    /**
     * Forwards every action unchanged to the view model.
     */
    override operator fun invoke(action: AIChatAction) {
        viewModel.onAction(action)
    }
}
