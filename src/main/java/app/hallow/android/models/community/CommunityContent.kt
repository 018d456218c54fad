/*
 * Sealed parcelable supertype for community content, each item carrying a string id.
 */
package app.hallow.android.models.community

import android.os.Parcelable

sealed interface CommunityContent : Parcelable {
    val id: String
}
