/*
 * Holds one campaign as received through kotlinx.serialization, with dates read by DateSerializer,
 * and passes it between Android components as a Parcelable. Parceling is written by hand:
 * writeToParcel emits the fields in a fixed order and Creator.createFromParcel reads them back in
 * that same order, so the two must change together. The nested UiOptions has its own matching pair
 * and is written last. Two helpers build display text from the fields: a start-end date range and
 * a label list led by the joined count with inline icons.
 */
package app.hallow.android.models

import adapters.DateUtils2
import adapters.formatCompact
import adapters.appendImage
import adapters.formatWithPattern
import adapters.getCurrentLocale
import adapters.insertImage
import adapters.toSpannableString
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import app.hallow.android.R
import app.hallow.android.models.community.Giving
import app.hallow.android.models.community.UserProfile
import app.hallow.android.utilities.LocaleUtils
import androidx.appcompat.content.res.AppCompatResources
import java.util.Calendar
import java.util.Date
import kotlinx.serialization.Serializable
import serializers.DateSerializer
import kotlinx.parcelize.parcelableCreator

/**
 * The same class is decoded from JSON and rebuilt from a Parcel; uiOptions falls back to all-false
 * flags when the JSON omits it.
 */
@Serializable
data class Campaign(
    val id: Long,
    val name: String,
    val description: String,
    val contentTitle: String,
    val contentImage: Images,
    val image: Images?,
    val isHallowCampaign: Boolean,
    val hasJoined: Boolean,
    val status: Status,
    val labels: List<String>,
    @Serializable(with = DateSerializer::class) val startsAt: Date,
    @Serializable(with = DateSerializer::class) val endsAt: Date,
    val joinedCount: Long,
    val organizer: UserProfile,
    val sessionsPrayed: Long,
    val nearYou: Boolean,
    val hasNotesOfSupportEnabled: Boolean,
    val giving: Giving?,
    val uiOptions: UiOptions = UiOptions()
) : Parcelable {
    /**
     * Each constant carries its lowercase wire string in value.
     */
    enum class Status(val value: String) {
        PENDING("pending"),
        ACTIVE("active"),
        FINISHED("finished");

        companion object {
            /**
             * Any string other than "pending" or "active", including null, maps to FINISHED, so
             * "archived" gives FINISHED rather than an error.
             */
            fun from(value: String?) = when(value) {
                "pending" -> PENDING
                "active" -> ACTIVE
                else -> FINISHED
            }
        }
    }

    /**
     * A combination of [id] and [status]
     */
    val tag: String get() = "${id}_$status"

    /**
     * Returns true once seven days after [endsAt] have passed
     */
    val isGivingClosed: Boolean get() = DateUtils2.isPast(DateUtils2.addDays(endsAt, 7))

    /**
     * Returns string of specific format depending if startsAt and endsAt months are the same or not
     */
    fun getDataRangeText(context: Context): SpannableStringBuilder {
        // Only the month field of each date is compared, so January 2023 to January 2024 also
        // takes this branch.
        if (DateUtils2.toCalendar(startsAt).get(Calendar.MONTH) == DateUtils2.toCalendar(endsAt).get(Calendar.MONTH)) {
            val locale = context.getCurrentLocale()
            // The start and end use different pattern resources, so each side can show different
            // parts of its date.
            val dateStringStarts =
                startsAt.formatWithPattern(locale, context.getString(R.string.date_range_format_campaigns_same_month_left_side))
            val dateStringEnds =
                endsAt.formatWithPattern(context.getCurrentLocale(), context.getString(R.string.date_range_format_campaigns_same_month_right_side))
            return SpannableStringBuilder()
                .append(dateStringStarts)
                .append(" - ")
                .append(dateStringEnds)
        }

        val locale = context.getCurrentLocale()

        // Both ends use the same pattern resource, and the output always has the form start, " -
        // ", end.
        val dateStringStarts =
            startsAt.formatWithPattern(locale, context.getString(R.string.direct_messages_time_ago_greater_than_week))
        val dateStringEnds =
            endsAt.formatWithPattern(context.getCurrentLocale(), context.getString(R.string.direct_messages_time_ago_greater_than_week))
        return SpannableStringBuilder()
            .append(dateStringStarts)
            .append(" - ")
            .append(dateStringEnds)
    }

    /**
     * Returns labels list with the joined count, shown with a profile icon (and a check icon when joined), at the start
     */
    fun getLabelsPlusJoinedCheck(context: Context): List<SpannableString> {
        // The labels are copied into a new mutable list, so inserting the count below leaves the
        // labels property unchanged.
        val spannableLabels = labels.map { SpannableString(it) }.toMutableList()
        val profileIconResId = R.drawable.ic_profile_inline
        val profileIconDrawable = AppCompatResources.getDrawable(context, profileIconResId)

        // This uses the first entry of LocaleUtils.getLocales(), and first() throws
        // NoSuchElementException if that list is empty.
        val formatedJoinedCount = joinedCount.formatCompact(LocaleUtils.getLocales().first(), 0)
        var spannableCount = SpannableStringBuilder(formatedJoinedCount)
        // The profile icon goes in at index 0, ahead of the formatted number.
        spannableCount = spannableCount.insertImage(profileIconDrawable, 0)

        if (hasJoined) {
            val checkIconResId = R.drawable.ic_check_square_inline
            val checkIconDrawable = AppCompatResources.getDrawable(context, checkIconResId)
            // The check icon is added after the number only when the user has joined.
            spannableCount = spannableCount.appendImage(checkIconDrawable)
        }
        val spannableCountString = spannableCount.toSpannableString()
        // The count goes first, so labels ["A", "B"] yield [count, "A", "B"], one entry longer
        // than labels.
        spannableLabels.add(0, spannableCountString)

        return spannableLabels
    }

    /**
     * Every flag defaults to false, so any action the server leaves out stays hidden.
     */
    @Serializable
    data class UiOptions(
        val showUpdate: Boolean = false,
        val showDelete: Boolean = false,
        val showEnd: Boolean = false,
        val showLeave: Boolean = false,
        val showJoin: Boolean = false,
        val showReport: Boolean = false
    ): Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UiOptions> = Creator()
        }

        class Creator : Parcelable.Creator<UiOptions> {
            override fun createFromParcel(parcel: Parcel): UiOptions {
                // Six ints are read in the same order writeToParcel writes them, and any nonzero
                // value means true.
                val showUpdate = parcel.readInt() != 0
                val showDelete = parcel.readInt() != 0
                val showEnd = parcel.readInt() != 0
                val showLeave = parcel.readInt() != 0
                val showJoin = parcel.readInt() != 0
                val showReport = parcel.readInt() != 0
                return UiOptions(showUpdate, showDelete, showEnd, showLeave, showJoin, showReport)
            }

            override fun newArray(size: Int): Array<UiOptions?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * Each flag is written as 1 or 0, in the order the Creator reads them back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeInt(if (showUpdate) 1 else 0)
            writeInt(if (showDelete) 1 else 0)
            writeInt(if (showEnd) 1 else 0)
            writeInt(if (showLeave) 1 else 0)
            writeInt(if (showJoin) 1 else 0)
            writeInt(if (showReport) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Campaign> = Creator()
    }

    class Creator : Parcelable.Creator<Campaign> {
        /**
         * Each read must match the type and position of its write in writeToParcel, or later
         * fields are read from the wrong bytes.
         */
        override fun createFromParcel(parcel: Parcel): Campaign {
            val id = parcel.readLong()
            val name = parcel.readString()!!
            val description = parcel.readString()!!
            val contentTitle = parcel.readString()!!
            val contentImage = parcelableCreator<Images>().createFromParcel(parcel)
            // A leading 0 means no image was written, and a 1 means an Images payload follows.
            val image = if (parcel.readInt() == 0) null else parcelableCreator<Images>().createFromParcel(parcel)
            val isHallowCampaign = parcel.readInt() != 0
            val hasJoined = parcel.readInt() != 0
            // The writer stores the enum name, such as "ACTIVE", so valueOf is used here and not
            // Status.from; a name it doesn't know throws IllegalArgumentException.
            val status = Status.valueOf(parcel.readString()!!)
            val labels = parcel.createStringArrayList()!!
            // Both dates go through Java serialization, and the cast assumes the same order, start
            // then end.
            val startsAt = parcel.readSerializable() as Date
            val endsAt = parcel.readSerializable() as Date
            val joinedCount = parcel.readLong()
            val organizer = UserProfile.CREATOR.createFromParcel(parcel)
            val sessionsPrayed = parcel.readLong()
            val nearYou = parcel.readInt() != 0
            val hasNotesOfSupportEnabled = parcel.readInt() != 0
            // Giving uses the same 0/1 presence marker as image.
            val giving = if (parcel.readInt() == 0) null else Giving.CREATOR.createFromParcel(parcel)
            // uiOptions is read last because writeToParcel writes it after every other field.
            val uiOption = UiOptions.CREATOR.createFromParcel(parcel)

            return Campaign(
                id,
                name,
                description,
                contentTitle,
                contentImage,
                image,
                isHallowCampaign,
                hasJoined,
                status,
                labels,
                startsAt,
                endsAt,
                joinedCount,
                organizer,
                sessionsPrayed,
                nearYou,
                hasNotesOfSupportEnabled,
                giving,
                uiOption

            )
        }

        override fun newArray(size: Int): Array<Campaign?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * The write order here defines the parcel layout that Creator.createFromParcel reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(id)
            writeString(name)
            writeString(description)
            writeString(contentTitle)
            contentImage.writeToParcel(this, flags)
            // The presence int lets the reader tell a missing image apart from an Images payload.
            if (image == null) {
                writeInt(0)
            } else {
                writeInt(1)
                image.writeToParcel(this, flags)
            }
            writeInt(if (isHallowCampaign) 1 else 0)
            writeInt(if (hasJoined) 1 else 0)
            // The enum name is written, not its lowercase value, to match valueOf in the reader.
            writeString(status.name)
            writeStringList(labels)
            writeSerializable(startsAt)
            writeSerializable(endsAt)
            writeLong(joinedCount)
            organizer.writeToParcel(this, flags)
            writeLong(sessionsPrayed)
            writeInt(if (nearYou) 1 else 0)
            writeInt(if (hasNotesOfSupportEnabled) 1 else 0)
            if (giving == null) {
                writeInt(0)
            } else {
                writeInt(1)
                giving.writeToParcel(this, flags)
            }

            // uiOptions writes its six flags itself, at the end of the parcel.
            uiOptions.writeToParcel(this, flags)
        }
    }
}
