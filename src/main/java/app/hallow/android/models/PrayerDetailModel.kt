package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.parcelableCreator

data class PrayerDetailModel(
    val prayer: Prayer,
    val uiOptions: UiOptions,
    val copyright: String?,
    val relatedLinks: List<RelatedLink>,
    val bookLink: BookLink?,
    val isFollowing: Boolean,
    val publiclyReleasedAt: Date? = null,
): Parcelable {
    constructor(prayer: Prayer) : this(prayer, UiOptions(), "", emptyList(), null, false)

    data class UiOptions(
        val intentionsExperience: IntentionsExperience = IntentionsExperience.OFF,
        val showFollow: Boolean = false,
        val showRedemptions: ShowRedemptions? = null,
    ): Parcelable {
        // True only for ONLY; every other intentions experience keeps the play button.
        val hidePlayButton: Boolean
            get() = intentionsExperience == IntentionsExperience.ONLY

        // True for any experience except OFF, so ONLY both hides the plain play button and shows
        // this one.
        val showPlayWithIntentionsButton: Boolean
            get() = intentionsExperience != IntentionsExperience.OFF

        // Example: ONLY, showFollow true, ShowRedemptions(3) writes "ONLY", 1, 1, 3; with no
        // redemptions the last two become a single 0.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(intentionsExperience.name)
            dest.writeInt(if (showFollow) 1 else 0)

            if (showRedemptions == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                showRedemptions.writeToParcel(dest, flags)
            }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<UiOptions> {
            override fun createFromParcel(parcel: Parcel): UiOptions {
                // valueOf throws if the stored name is not an IntentionsExperience constant.
                return UiOptions(
                    IntentionsExperience.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else ShowRedemptions.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<UiOptions?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ShowRedemptions(
        val numUsed: Int
    ): Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(numUsed)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<ShowRedemptions> {
            override fun createFromParcel(parcel: Parcel): ShowRedemptions {
                return ShowRedemptions(parcel.readInt())
            }

            override fun newArray(size: Int): Array<ShowRedemptions?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            prayer.writeToParcel(this, flags)
            uiOptions.writeToParcel(this, flags)
            writeString(copyright)
            writeInt(relatedLinks.size)
            relatedLinks.forEach { it.writeToParcel(this, flags) }
            if (bookLink == null) {
                writeInt(0)
            } else {
                writeInt(1)
                bookLink.writeToParcel(this, flags)
            }
            writeInt(if (isFollowing) 1 else 0)
            writeSerializable(publiclyReleasedAt)
        }
    }

    companion object CREATOR : Parcelable.Creator<PrayerDetailModel> {
        override fun createFromParcel(parcel: Parcel): PrayerDetailModel {
            return parcel.run {
                // Named arguments are evaluated top to bottom, which matches the write order; the
                // link list reads its count first, then that many links through the creator
                // parcelize resolves for RelatedLink.
                PrayerDetailModel(
                    prayer = Prayer.CREATOR.createFromParcel(this),
                    uiOptions = UiOptions.CREATOR.createFromParcel(this),
                    copyright = readString(),
                    relatedLinks = (0 until readInt()).map { parcelableCreator<RelatedLink>().createFromParcel(this) },
                    bookLink = if (readInt() == 0) null else BookLink.CREATOR.createFromParcel(this),
                    isFollowing = readInt() != 0,
                    publiclyReleasedAt = readSerializable() as Date?
                )
            }
        }

        override fun newArray(size: Int): Array<PrayerDetailModel?> {
            return arrayOfNulls(size)
        }
    }
}
