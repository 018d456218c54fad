package welcomeback

/**
 * What WelcomeBackDialogContent sends to WelcomeBackViewModel.onAction.
 */
sealed interface WelcomeBackAction {
    /** First composition: load the subscription options unless they are loaded. */
    data object DialogShown : WelcomeBackAction

    /** The subscribe button was tapped: the billing dialog is to be shown. */
    data object PrimaryButtonClick : WelcomeBackAction

    /** The option and offer went to the billing callback: the purchase is under way. */
    data object SubscribeClick : WelcomeBackAction

    /** The error toast was shown: it is cleared from the state. */
    data object ErrorToastShown : WelcomeBackAction
}
