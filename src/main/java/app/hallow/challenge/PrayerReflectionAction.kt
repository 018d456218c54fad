package app.hallow.challenge

import app.hallow.android.models.community.PrayerReflectionResponsePost

/** The user's actions on the reflection question screen, handled by PrayerReflectionViewModel.handleAction. */
sealed interface PrayerReflectionAction {
    data class PostReflection(val text: String) : PrayerReflectionAction
    data object Refresh : PrayerReflectionAction
    data object LoadMore : PrayerReflectionAction
    data object Retry : PrayerReflectionAction
    data class UpdateReflection(val response: PrayerReflectionResponseUI) : PrayerReflectionAction
    data class SelectReflection(val post: PrayerReflectionResponsePost) : PrayerReflectionAction
    data object ClearError : PrayerReflectionAction
    data object ClearNewReflection : PrayerReflectionAction
    data object DeleteReflection : PrayerReflectionAction
}

/** Where the reflection question screen stands: loading the prayer, refreshing, posting, failed. */
enum class LoadingState { NONE, LOADING_CONTENT, REFRESHING, POSTING, FAILED_TO_LOAD, ERROR }
