/*
 * Pairs a challenge with an optional prayer for a section row and derives display state from the
 * two: which action to offer, whether the prayer is shown at the bottom, which description and
 * lock state apply, and a live playing-now value. showPrayerAtBottom drives both showLockIcon and
 * description, so the prayer's fields are used only once the user has joined and a prayer exists.
 * Parceling writes the id, the reference type and then the ChallengeAndPrayer fields inline, and
 * CREATOR reads them in that order. preview always supplies a prayer and lets the caller set
 * hasJoined.
 */
package app.hallow.android.models.section

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.models.Challenge
import app.hallow.android.models.ChallengeAndPrayer
import app.hallow.android.models.Collection
import app.hallow.android.models.Images
import app.hallow.android.models.Prayer
import app.hallow.android.utilities.AppConfig
import kotlin.random.Random

data class SectionCollectionAndSession (
    override val id: Int,
    override val referenceType: String,
    val reference: ChallengeAndPrayer
) : SectionItem {

    /**
     * The checks run in order. Not joined gives NONE. WAITLIST gives SHARE. DONE and completed
     * gives SHARE. Anything else, including DONE but not completed, gives PLAY. This getter never
     * returns COMMENT.
     */
    val actionState : ActionState
        get() {
            val challenge = reference.collection
            val status = challenge.status

            // Joining gates every other check, so a waitlisted challenge the user has not joined
            // still yields NONE.
            if (!challenge.hasJoined) {
                return ActionState.NONE
            }

            if (status == Challenge.Status.WAITLIST) {
                return ActionState.SHARE
            }

            // Both conditions are needed: a DONE challenge the user did not complete falls through
            // to PLAY.
            if (status == Challenge.Status.DONE && challenge.isCompleted) {
                return ActionState.SHARE
            }

            return ActionState.PLAY
        }

    /**
     * Uses the challenge title and ignores the context.
     */
    override fun trackingName(context: Context?): String? {
        return reference.collection.title
    }

    /**
     * When the prayer is shown, the lock follows the prayer's access; otherwise it follows the
     * challenge's access. For example, preview with hasJoined=true checks the prayer's
     * hasAccess=true, so there is no lock. With hasJoined=false it checks the challenge's
     * hasAccess=false, so the lock shows.
     */
    val showLockIcon: Boolean
        get() {
            if (showPrayerAtBottom) {
                val prayer = reference.prayer
                return prayer == null || !prayer.hasAccess
            } else {
                return !reference.collection.hasAccess
            }
        }

    /**
     * True only when the user has joined the challenge and a prayer is present.
     */
    val showPrayerAtBottom: Boolean
        get() {
            return reference.collection.hasJoined && reference.prayer != null
        }

    val description: String?
        get() {
            // prayer description when the prayer is shown at the bottom, otherwise the collection desc
            if (showPrayerAtBottom) {
                // safe here since showPrayerAtBottom checks prayer isn't null
                return reference.prayer!!.labelDesc
            } else {
                return reference.collection.desc
            }
        }

    /**
     * Returns the challenge's value only while it is greater than the current time in millis, and
     * null otherwise.
     */
    val playingNow: Long?
        get() = reference.collection.playingNow?.takeIf { it > AppConfig.currentTimeMillis() }

    val prompt: String?
        get() {
            // Null when there is no prayer.
            return reference.prayer?.prompt
        }

    /**
     * The tag comes from the challenge, so two rows over the same challenge share it whatever
     * their row ids are.
     */
    override val tag: String get() = reference.collection.tag

    /**
     * Gives the video icon only when the challenge has video.
     */
    val underlineIcon: Int?
        get() = R.drawable.ic_video_inline.takeIf { reference.collection.hasVideo }

    enum class ActionState {
        NONE,
        PLAY,
        SHARE,
        COMMENT
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(referenceType)
        reference.writeToParcel(parcel, flags)
    }

    companion object {

        /**
         * With hasJoined=false the sample yields NONE and the challenge description. With true,
         * the supplied prayer is shown at the bottom, so its description and prompt are used.
         */
        fun preview(hasJoined: Boolean = false): SectionCollectionAndSession {
            return SectionCollectionAndSession(
                id = Random.nextInt(0, 10000),
                reference = ChallengeAndPrayer(

                    collection = Challenge(
                        type = Collection.Type.CHALLENGE,
                        id = Random.nextInt(0, 10000),
                        title = "Title",
                        supertitle = "Super Title",
                        desc = "January is dedicated to the Holy name of Jesus. Join the Vesperline community and start each week with a meditation on his name.",
                        shortDesc = "Short Description",
                        sessions = null,
                        hasAccess = false,
                        hasVideo = false,
                        paid = false,
                        isAlbum = false,
                        prayersCount = 0,
                        images = Images.fromCollectionId(1822).copy(
                            colorHex = "#51301F"
                        ),
                        hasJoined = hasJoined
                    ),
                    prayer = Prayer(
                        id = 1,
                        collectionId = 1,
                        title = "Prayer Title",
                        supertitle = "Prayer super title",
                        labelDesc = "Prayer Description. January is dedicated to the Holy name of Jesus. Join the Vesperline community and start each week with a meditation on his name.",
                        detailedDesc = "This is a more detailed description of the prayer",
                        lengths = "lengths",
                        hasAccess = true,
                        isAvailable = true,
                        isFavorite = false,
                        isCompleted = false,
                        isDownloadEnabled = false,
                        isSong = false,
                        shareableQuote = "some quote",
                        selectedTrackId = null,
                        showGuideSelection = false,
                        selectableGuides = null,
                        shareableUrl = "sharing.url",
                        isRedeemed = false,
                        challengeId = null,
                        collection = null,
                        prompt = "Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint?",
                        images = Images("", "", "", "#239958"),
                        hasVideo = false,
                        isSensitive = false,
                    ),
                    community = null,
                    promptResponse = null,
                ),
                referenceType = "collection_and_session"
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<SectionCollectionAndSession> {
            override fun createFromParcel(parcel: Parcel): SectionCollectionAndSession {
                // Reads the id, the reference type, then the inline ChallengeAndPrayer, in the
                // order writeToParcel wrote them.
                return SectionCollectionAndSession(
                    parcel.readInt(),
                    parcel.readString()!!,
                    ChallengeAndPrayer.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SectionCollectionAndSession?> {
                return arrayOfNulls(size)
            }
        }
    }
}
