package app.hallow.android.models

import android.graphics.drawable.Drawable

// The smallest piece of Challenge that ViewUtils.applyJoinButtonStyle binds (Challenge.JoinButtonStyle),
// while models/Challenge.kt waits in src/pending for Collection and Prayer. This file goes when
// Challenge.kt comes back (it declares the same nested class).
class Challenge private constructor() {
    data class JoinButtonStyle(
        val joinButtonText: String,
        val joinButtonTextColor: Int,
        val joinButtonColor: Int,
        val joinButtonDrawable: Drawable?,
        val joinButtonPaddingStart: Int,
    )
}
