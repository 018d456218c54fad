/*
 * Holds one community challenge, read through kotlinx serialization with custom date handling, and
 * turns its join flag, status, dates and counts into display values for a challenge tile. The
 * state and activeProgress getters derive the user's position from hasJoined and status, while
 * getTags combines the join-count text and the countdown text. Parcel support is written by hand:
 * writeToParcel and Creator.createFromParcel must handle the same fields in the same order, so any
 * field change has to be made in both places together.
 */
package app.hallow.android.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import adapters.formatCompact
import adapters.formatDateRange
import adapters.diffMillisFromNow
import adapters.getDaysUntil
import adapters.getQuantityFormatted
import adapters.insertImage
import adapters.toSpannableString
import app.hallow.android.R
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.UserProfile
import app.hallow.android.utilities.LocaleUtils
import androidx.appcompat.content.res.AppCompatResources
import kotlinx.serialization.Serializable
import serializers.DateSerializer
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.parcelableCreator

@Serializable
data class CommunityChallenge(
    val id: Long,
    @Serializable(with = DateSerializer::class)
    val startsAt: Date,
    @Serializable(with = DateSerializer::class)
    val endsAt: Date,
    val organizer: UserProfile,
    val isOrganizerAdmin: Boolean,
    val status: Status,
    val labels: List<String>,
    val contentTitle: String,
    val desc: String,
    val shortDesc: String,
    val sessions: String,
    val hasAccess: Boolean,
    val hasJoined: Boolean,
    val contentImage: Images,
    val community: Community,
    val joinedCount: Int,
    val baseCollectionId: Int?,
    val progress: Float,
    val isCompleted: Boolean
) : Parcelable {

    enum class Status {
        PENDING, ACTIVE, FINISHED;

        /**
         * The lowercase strings returned here are the only ones that from recognizes, so
         * from(s.getValue()) gives back s for every status.
         */
        fun getValue(): String {
            return when (this) {
                PENDING -> "pending"
                ACTIVE -> "active"
                FINISHED -> "finished"
            }
        }

        companion object {

            // Anything that is not "pending" or "active" counts as finished.
            fun from(value: String?): Status {
                if (value == "pending") {
                    return PENDING
                }

                if (value == "active") {
                    return ACTIVE
                }

                return FINISHED
            }
        }
    }

    enum class State {
        JOIN,
        PLAY,
        SHARE,
        ENDED
    }

    // Progress is only reported once the user has joined a challenge that has started.
    val activeProgress: Float?
        get() {
            return if (hasJoined && status != Status.PENDING) {
                progress
            } else {
                null
            }
        }

    /**
     * The checks run in a fixed order, so hasJoined wins over status: a FINISHED challenge the
     * user never joined still reports JOIN. Joined and PENDING gives SHARE, joined and FINISHED
     * gives ENDED, and only joined and ACTIVE reaches PLAY.
     */
    val state: State
        get() {
            if (!hasJoined) {
                return State.JOIN
            }
            if (status == Status.PENDING) {
                return State.SHARE
            }
            if (status == Status.FINISHED) {
                return State.ENDED
            }

            return State.PLAY
        }

    /**
     * The enum interpolates as its name, so id 42 with ACTIVE status gives "42_ACTIVE", and the
     * tag changes whenever the status changes.
     */
    val tag: String
        get() = "${id}_${status}"

    /**
     * The count is compact-formatted for the first locale in LocaleUtils with argument 1. The
     * check-mark drawable is inserted at index 0, ahead of the text, only when the user has
     * joined.
     */
    private fun getJoinCountTextWithCheckMark(context: Context): SpannableString {
        val countText = context.getString(
            R.string.challenge_tile_join_count,
            joinedCount.toLong().formatCompact(LocaleUtils.getLocales().first(), 1)
        )

        val spannableStringBuilder = SpannableStringBuilder(countText)
        if (hasJoined) {
            spannableStringBuilder.insertImage(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_check_square_inline
                ),
                0
            )
        }

        return spannableStringBuilder.toSpannableString()
    }

    /**
     * FINISHED shows the start-to-end date range. PENDING shows hours when the start is under 24
     * hours away, otherwise days until the start. Any other status shows days until the end, or
     * the ends-today text once that count reaches 0 or less.
     */
    fun getCountDownText(context: Context): String {
        if (status == Status.FINISHED) {
            return startsAt.formatDateRange(context, endsAt)
        }

        if (status == Status.PENDING) {
            // toHours truncates, so 90 minutes gives 1 hour and 23h59m gives 23 hours.
            // coerceAtLeast(1) turns a 30-minute gap, which would truncate to 0, into 1 hour.
            val diffHours = TimeUnit.MILLISECONDS.toHours(startsAt.diffMillisFromNow()).coerceAtLeast(1).toInt()
            if (diffHours < 24) {
                return String.getQuantityFormatted(
                    context,
                    R.plurals.challenge_tile_hours_left_label,
                    diffHours,
                    diffHours
                )
            }

            val daysTillStart = startsAt.getDaysUntil()
            return String.getQuantityFormatted(
                context,
                R.plurals.challenge_tile_starts_in_days,
                daysTillStart,
                daysTillStart
            )
        }

        return if (endsAt.getDaysUntil() <= 0) {
            context.getString(R.string.challenge_tile_ends_today)
        } else {
            String.getQuantityFormatted(
                context,
                R.plurals.challenge_tile_days_left_label,
                endsAt.getDaysUntil(),
                endsAt.getDaysUntil()
            )
        }
    }

    /**
     * Always returns exactly two entries, in this order: the join count with its optional check
     * mark, then the countdown wrapped as a plain span.
     */
    fun getTags(context: Context): List<SpannableString> {
        return buildList {
            add(getJoinCountTextWithCheckMark(context))
            val countdownText = SpannableString(getCountDownText(context))
            add(countdownText)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch shifts every later
     * read. Status is rebuilt with valueOf, so it depends on the writer storing the enum name.
     */
    class Creator : Parcelable.Creator<CommunityChallenge> {
        override fun createFromParcel(parcel: Parcel): CommunityChallenge {
            return CommunityChallenge(
                parcel.readLong(),
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                UserProfile.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                Status.valueOf(parcel.readString()!!),
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcelableCreator<Images>().createFromParcel(parcel),
                Community.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                // A zero flag marks a missing id; otherwise the id follows.
                parcel.run {
                    if (readInt() == 0) null else readInt()
                },
                parcel.readFloat(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CommunityChallenge?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityChallenge> = Creator()
    }

    /**
     * Booleans are stored as 1 or 0, and Creator reads any nonzero int as true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeSerializable(startsAt)
        dest.writeSerializable(endsAt)
        organizer.writeToParcel(dest, flags)
        dest.writeInt(if (isOrganizerAdmin) 1 else 0)
        // Writes the enum name, such as "ACTIVE", rather than getValue's lowercase form, because
        // Creator rebuilds the value with valueOf.
        dest.writeString(status.name)
        dest.writeStringList(labels)
        dest.writeString(contentTitle)
        dest.writeString(desc)
        dest.writeString(shortDesc)
        dest.writeString(sessions)
        dest.writeInt(if (hasAccess) 1 else 0)
        dest.writeInt(if (hasJoined) 1 else 0)
        contentImage.writeToParcel(dest, flags)
        community.writeToParcel(dest, flags)
        dest.writeInt(joinedCount)
        // A present id is written as the flag 1 followed by the value, and null as a lone 0,
        // matching the two-step read in Creator.
        dest.run {
            baseCollectionId?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
        }
        dest.writeFloat(progress)
        dest.writeInt(if (isCompleted) 1 else 0)
    }
}
