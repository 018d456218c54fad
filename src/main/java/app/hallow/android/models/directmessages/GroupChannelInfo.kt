/*
 * Holds two nullable image URLs for a group channel, and can be parcelled and serialized.
 */
package app.hallow.android.models.directmessages

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class GroupChannelInfo(
    val imageUrlA: String?,
    val imageUrlB: String?,
) : Parcelable
