package app.hallow.android.scenes.community.giving

/** Where the donation flow goes next: a page to open, or leaving the screen (after a donation, with thanks). */
sealed interface PaymentResult {
    data class OpenCommunityGuidelines(val url: String) : PaymentResult
    data class OpenInfoUrl(val url: String) : PaymentResult
    data object Dismiss : PaymentResult
    data object ThankYou : PaymentResult
}
