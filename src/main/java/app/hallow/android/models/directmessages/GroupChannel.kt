/*
 * Holds one group conversation as a Channel that can be parcelled and encoded with
 * kotlinx.serialization. Both ZonedDateTime fields are encoded through ZonedDateTimeSerializer,
 * and the images come from the nested GroupChannelInfo.
 */
package app.hallow.android.models.directmessages

import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import serializers.ZonedDateTimeSerializer

@Parcelize
@Serializable
data class GroupChannel(
    override val id: Int,
    override val name: String,
    override val mostRecentMessage: DirectMessage?,
    override val usersCount: Int,
    override val isMuted: Boolean,
    @Serializable(with = ZonedDateTimeSerializer::class) override val lastTimeRead: ZonedDateTime,
    @Serializable(with = ZonedDateTimeSerializer::class) override val mostRecentMessageNotPostedByMeCreatedAt: ZonedDateTime?,
    val groupChannel: GroupChannelInfo,
) : Channel {
    /**
     * This is a fixed label, not stored data: getter-only properties without backing fields are
     * skipped by both kotlinx.serialization and Parcelize.
     */
    override val analyticsType: String get() = "group_channel"

    // Group channels have no single image; the images live in groupChannel.
    override val imageUrl: String? get() = null
}
