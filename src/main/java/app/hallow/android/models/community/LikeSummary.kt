/*
 * Carries a liked flag and total like count, kotlinx-serializable and parcelable for Android.
 */
package app.hallow.android.models.community

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class LikeSummary(
    val userHasLiked: Boolean,
    val totalCount: Int,
) : Parcelable
