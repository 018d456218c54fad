/*
 * Holds a member count, image URLs and a membership status, kotlinx-serializable and parcelable.
 */
package app.hallow.android.models.community

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class MemberSummary(
    val memberCount: Int,
    val imageUrls: List<String>,
    val membershipStatus: MembershipStatus,
) : Parcelable {

    /**
     * Only JOINED counts; PENDING and NOT_JOINED both yield false.
     */
    val isMember: Boolean
        get() = membershipStatus == MembershipStatus.JOINED

    enum class MembershipStatus {
        JOINED, PENDING, NOT_JOINED
    }
}
