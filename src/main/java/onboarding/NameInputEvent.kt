package onboarding

/** How saving the name on the onboarding name step ended. */
sealed interface NameInputEvent {
    data object Success : NameInputEvent
    data class Failure(val exception: Throwable) : NameInputEvent
}
