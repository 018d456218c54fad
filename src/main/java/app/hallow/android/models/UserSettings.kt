package app.hallow.android.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The user's own settings as the server sends them with the user. Null means the user has never
 * chosen whether friends see their prayer completions.
 */
@Parcelize
data class UserSettings(val sharingPrayerCompletionsWithFriends: Boolean? = null) : Parcelable
