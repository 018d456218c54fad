/*
 * Holds a campaign, plus an optional community, and turns it into display text and a Parcel form.
 * Two methods build the UI strings from the stored fields: the start–end date range, and a list of
 * label chips led by a people count. toRegularCampaign copies the shared fields into a Campaign.
 * writeToParcel and the Parcel constructor must walk the fields in the same order, since neither
 * side stores field names.
 */
package app.hallow.android.models.section

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.appcompat.content.res.AppCompatResources
import app.hallow.android.R
import app.hallow.android.models.Campaign
import app.hallow.android.models.Images
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.Giving
import app.hallow.android.models.community.UserProfile
import app.hallow.android.utilities.LocaleUtils
import adapters.getCurrentLocale
import adapters.toCalendar
import adapters.formatWithPattern
import adapters.formatCompact
import adapters.appendImage
import adapters.insertImage
import adapters.toSpannableString
import java.util.Calendar
import java.util.Date
import kotlinx.parcelize.parcelableCreator

/**
 * Four nullable fields (image, playingNow, giving, community) travel through a Parcel behind an
 * int presence flag, and all other fields are written unconditionally.
 */
data class CampaignWithMaybeCommunity(
    val id: Long,
    val name: String,
    val description: String,
    val contentTitle: String,
    val contentImage: Images,
    val image: Images?,
    val isHallowCampaign: Boolean,
    val hasJoined: Boolean,
    val status: Campaign.Status,
    val labels: List<String>,
    val startsAt: Date,
    val endsAt: Date,
    val joinedCount: Long,
    val playingNow: Long?,
    val organizer: UserProfile,
    val sessionsPrayed: Long,
    val nearYou: Boolean,
    val hasNotesOfSupportEnabled: Boolean,
    val giving: Giving?,
    val community: Community?,
    val uiOptions: Campaign.UiOptions,
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, and a nullable value is read
     * only when its preceding flag is nonzero. The !! assertions throw if a string or list came
     * back null. status is rebuilt with valueOf by constant name, so a name missing from
     * Campaign.Status throws IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcelableCreator<Images>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<Images>().createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        Campaign.Status.valueOf(parcel.readString()!!),
        parcel.createStringArrayList()!!,
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        parcel.readLong(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        UserProfile.CREATOR.createFromParcel(parcel),
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Giving.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Community.CREATOR.createFromParcel(parcel),
        Campaign.UiOptions.CREATOR.createFromParcel(parcel),
    )

    /**
     * Compares only the Calendar.MONTH field of the two dates. For example, March 3 to March 20
     * uses the same-month left and right patterns, while March 28 to April 4 formats both ends
     * with one shared pattern. Both branches join the two sides with " - ".
     */
    fun getDataRangeText(context: Context): SpannableStringBuilder {
        return if (startsAt.toCalendar().get(Calendar.MONTH) == endsAt.toCalendar().get(Calendar.MONTH)) {
            SpannableStringBuilder()
                .append(
                    startsAt.formatWithPattern(
                        context.getCurrentLocale(),
                        context.getString(R.string.date_range_format_campaigns_same_month_left_side)
                    )
                )
                .append(" - ")
                .append(
                    endsAt.formatWithPattern(
                        context.getCurrentLocale(),
                        context.getString(R.string.date_range_format_campaigns_same_month_right_side)
                    )
                )
        } else {
            SpannableStringBuilder()
                .append(
                    startsAt.formatWithPattern(
                        context.getCurrentLocale(),
                        context.getString(R.string.direct_messages_time_ago_greater_than_week)
                    )
                )
                .append(" - ")
                .append(
                    endsAt.formatWithPattern(
                        context.getCurrentLocale(),
                        context.getString(R.string.direct_messages_time_ago_greater_than_week)
                    )
                )
        }
    }

    /**
     * Each label becomes a SpannableString, and a people-count entry is then inserted at index 0,
     * so the result always has one more element than labels. With no labels, it holds only the
     * count.
     */
    fun getLabelsPlusJoinedCheck(context: Context): List<SpannableString> {
        fun getPeopleCountText(): SpannableStringBuilder {
            val profileIcon = AppCompatResources.getDrawable(context, R.drawable.ic_profile_inline)
            // The count is formatted with the first locale from LocaleUtils.getLocales(), and 0 is
            // passed as the second argument. The profile icon goes in at position 0, so it comes
            // before the number.
            return SpannableStringBuilder(joinedCount.formatCompact(LocaleUtils.getLocales().first(), 0))
                .insertImage(profileIcon, 0)
        }

        return labels
            .map { SpannableString(it) }
            .toMutableList()
            .apply {
                val peopleText = getPeopleCountText()

                // Joined campaigns get a check icon after the people count, which always leads the list
                val displayText = if (hasJoined)
                    peopleText.appendImage(
                        AppCompatResources.getDrawable(context, R.drawable.ic_check_square_inline)
                    )
                    else
                peopleText

                // Inserting at 0 shifts every label one place to the right.
                add(0, displayText.toSpannableString())
            }
    }

    /**
     * Joins id and status with an underscore, so the same campaign id gives a different tag once
     * its status changes.
     */
    val tag: String
        get() = "${id}_$status"

    /**
     * Converts this `CampaignWithMaybeCommunity` into a `Campaign`.
     *
     * This function constructs a `Campaign` object using the current instance's properties.
     */
    fun toRegularCampaign(): Campaign = Campaign(
        id = id,
        name = name,
        description = description,
        contentTitle = contentTitle,
        contentImage = contentImage,
        image = image,
        isHallowCampaign = isHallowCampaign,
        hasJoined = hasJoined,
        status = status,
        labels = labels,
        startsAt = startsAt,
        endsAt = endsAt,
        joinedCount = joinedCount,
        organizer = organizer,
        sessionsPrayed = sessionsPrayed,
        nearYou = nearYou,
        hasNotesOfSupportEnabled = hasNotesOfSupportEnabled,
        giving = giving,
        uiOptions = uiOptions
    )

    /**
     * Write order is a contract with the Parcel constructor: adding, removing or reordering a
     * field here needs the same change there. flags is passed on unchanged to each nested
     * writeToParcel call.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(contentTitle)
        contentImage.writeToParcel(parcel, flags)
        // Writes 0 for absent or 1 for present, followed by the value. The constructor checks this
        // flag before it reads the value.
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isHallowCampaign) 1 else 0)
        parcel.writeInt(if (hasJoined) 1 else 0)
        // Stores the enum by name rather than ordinal, so reordering the Status constants does not
        // change what is read back.
        parcel.writeString(status.name)
        parcel.writeStringList(labels)
        // Both dates go through Java serialization and are cast back to Date on read.
        parcel.writeSerializable(startsAt)
        parcel.writeSerializable(endsAt)
        parcel.writeLong(joinedCount)
        // Unlike the other nullable fields, playingNow is a primitive long, so it is written
        // directly after its flag.
        if (playingNow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(playingNow)
        }
        organizer.writeToParcel(parcel, flags)
        parcel.writeLong(sessionsPrayed)
        parcel.writeInt(if (nearYou) 1 else 0)
        parcel.writeInt(if (hasNotesOfSupportEnabled) 1 else 0)
        if (giving == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            giving.writeToParcel(parcel, flags)
        }
        if (community == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            community.writeToParcel(parcel, flags)
        }
        // uiOptions is written last, matching the last read in the constructor.
        uiOptions.writeToParcel(parcel, flags)
    }

    /**
     * Returns 0, meaning no special object types are marked in this parcel's contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static CREATOR field, which Kotlin provides here
     * through the companion's name. createFromParcel just calls the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<CampaignWithMaybeCommunity> {
        override fun createFromParcel(parcel: Parcel): CampaignWithMaybeCommunity {
            return CampaignWithMaybeCommunity(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<CampaignWithMaybeCommunity?> {
            return arrayOfNulls(size)
        }
    }
}
