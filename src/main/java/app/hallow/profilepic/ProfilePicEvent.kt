package app.hallow.profilepic

/** What the profile picture step tells its screen: the picked image was uploaded, or the step was completed without one. */
sealed interface ProfilePicEvent {
    data object Uploaded : ProfilePicEvent

    data object StepCompleted : ProfilePicEvent
}
