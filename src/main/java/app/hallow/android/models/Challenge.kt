/*
 * Challenge is a collection with a time window (availableAt to endsAt), a join flag and
 * participant counts, and it can be read from JSON or passed through a Parcel. Its status is
 * worked out again on every read by comparing the current time with the two dates and checking
 * hasJoined. The countdown texts, sharing text, tag and display flags all branch on that status.
 * Collection-wide answers are handed to CollectionHelpers. writeToParcel and CREATOR must stay in
 * the same field order, because each nullable value is preceded by a 0/1 presence flag. prayers is
 * never written, so it always comes back null from a Parcel.
 */
package app.hallow.android.models

import adapters.DateUtils2
import adapters.formatCompact
import adapters.getFormattedString
import adapters.getQuantityFormatted
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.utilities.LocaleUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.DateSerializer
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.parcelableCreator

/**
 * JSON reads collection_type into type, and omitted fields take the defaults below; both dates
 * default to DateUtils2.minDate and are parsed by DateSerializer.
 */
@Serializable
data class Challenge(
    @SerialName("collection_type")
    override val type: Collection.Type = Collection.Type.CHALLENGE,
    override val id: Int,
    override val title: String,
    override val supertitle: String,
    override val desc: String,
    override val shortDesc: String,
    override val sessions: String?,
    override val paid: Boolean,
    override val isAlbum: Boolean,
    override val prayersCount: Int,
    override val hasVideo: Boolean = false,
    override val hasAccess: Boolean = false,
    override val isCompleted: Boolean = false,
    override val totalPlays: Long? = null,
    override val playsLast365Days: Long? = null,
    override val playsLast24Hours: Long? = null,
    override val playingNow: Long? = null,
    override val images: Images,
    override val hasHighResIllo: Boolean = false,
    override val prayers: List<Prayer>? = null,
    override val isDaily: Boolean = false,
    override val filter: CollectionFilter? = null,
    val usersCount: Long = 0L,
    val placeInLine: Int? = null,
    val hasJoined: Boolean = false,
    @Serializable(with = DateSerializer::class)
    val availableAt: Date = DateUtils2.minDate,
    @Serializable(with = DateSerializer::class)
    val endsAt: Date = DateUtils2.minDate,
    val progress: Float? = 0f
) : Collection {

    /**
     * Only the status getter produces these values: DEFAULT or WAITLIST before the start, STARTED
     * or PARTICIPATING between start and end, and DONE after the end whether or not the user
     * joined.
     */
    enum class Status {
        DEFAULT,
        WAITLIST,
        STARTED,
        PARTICIPATING,
        DONE
    }

    /**
     * Recomputed through CollectionHelpers on each read; nothing is cached.
     */
    override val availablePrayers: List<Prayer>
        get() = CollectionHelpers.filterAvailablePrayers(this)

    /**
     * Returns the larger of placeInLine and usersCount when placeInLine is set. For example,
     * usersCount 120 with placeInLine 150 gives 150, with 80 gives 120, and with null gives 120.
     */
    val correctedUsersCount: Long
        get() {
            return if (placeInLine?.toLong()?.takeIf { it > usersCount } != null) {
                // takeIf yields non-null only when placeInLine is non-null, so the smart cast on
                // this val holds here.
                placeInLine.toLong()
            } else {
                usersCount
            }
        }

    /**
     * Branch order matters: DONE and the pre-start statuses are handled first, so the
     * daysRemaining checks only apply to STARTED or PARTICIPATING.
     */
    fun getCountDownText(context: Context): String {
        return when {
            status === Status.DONE -> {
                context.getString(R.string.challenge_tile_event_over)
            }
            status === Status.DEFAULT || status === Status.WAITLIST -> {
                // Despite its name this holds hours until the start, truncated by toHours and
                // raised to at least 1. So 30 minutes shows 1 hour, and 90 minutes also shows 1.
                val daysUntil = TimeUnit.MILLISECONDS.toHours(DateUtils2.diffMillisFromNow(availableAt))
                    .coerceAtLeast(1L).toInt()
                // Under 24 hours the hour plural is used; from 24 hours on, the count switches to
                // whole days from DateUtils2.getDaysUntil.
                if (daysUntil < 24) {
                    String.getQuantityFormatted(context, R.plurals.challenge_tile_hours_left_label, daysUntil, daysUntil)
                } else {
                    val days = DateUtils2.getDaysUntil(availableAt)
                    String.getQuantityFormatted(context, R.plurals.challenge_tile_starts_in_days, days, days)
                }
            }
            // A started challenge whose end date gives zero or negative days left shows the
            // ends-today text instead of a day count.
            daysRemaining <= 0 -> {
                context.getString(R.string.challenge_tile_ends_today)
            }
            else -> {
                String.getQuantityFormatted(context, R.plurals.challenge_tile_days_left_label, daysRemaining, daysRemaining)
            }
        }
    }

    /**
     * Same branching as getCountDownText, but it returns null for DONE and shows an
     * hour-minute-second time when the start is under a day away.
     */
    fun getFullDayCountDownText(context: Context): String? {
        return when {
            status === Status.DONE -> {
                null
            }
            status === Status.DEFAULT || status === Status.WAITLIST -> {
                // There is no floor of 1 here, so a start under an hour away gives 0 and still
                // takes the time branch.
                val daysUntil = TimeUnit.MILLISECONDS.toHours(DateUtils2.diffMillisFromNow(availableAt))
                if (daysUntil < 24) {
                    // Fills hour_minute_second_format with the hours, minutes and seconds that
                    // DateUtils2 reports for availableAt.
                    val time = String.getFormattedString(
                        context,
                        R.string.hour_minute_second_format,
                        DateUtils2.getHours(availableAt),
                        DateUtils2.getMinutes(availableAt),
                        DateUtils2.getSeconds(availableAt))
                    String.getFormattedString(context, R.string.challenge_tile_starts_in, time)
                } else {
                    val days = DateUtils2.getDaysUntil(availableAt)
                    String.getQuantityFormatted(context, R.plurals.challenge_tile_starts_in_days, days, days)
                }
            }
            daysRemaining <= 0 -> {
                context.getString(R.string.challenge_tile_ends_today)
            }
            else -> {
                String.getQuantityFormatted(context, R.plurals.challenge_tile_days_left_label, daysRemaining, daysRemaining)
            }
        }
    }

    /**
     * Recomputed from endsAt on each read, so it changes as days pass without the object changing.
     */
    val daysRemaining: Int
        get() = DateUtils2.getDaysUntil(endsAt)

    /**
     * Generic text for sharing the status of the challenge
     */
    fun getJoinedTextForSharing(context: Context): String {
        // Only WAITLIST uses the joined wording; every other status, DONE included, uses the
        // praying wording with the compact count.
        return when(status) {
            Status.WAITLIST -> {
                String.format(context.getString(R.string.instagram_share_challenge_joined), shortenedUsersCount)
            }
            else -> {
                String.format(context.getString(R.string.instagram_share_challenge_praying), shortenedUsersCount)
            }
        }
    }

    /**
     * Compact formatting for number of users on the challenge.
     */
    val shortenedUsersCount: String
        get() = correctedUsersCount.formatCompact(LocaleUtils.getDeviceLocales().first(), 1)

    /**
     * Joins id, hasJoined and the status name, as in 42_true_WAITLIST. Because status depends on
     * the clock, the same object can give different tags at different times.
     */
    val tag: String get() {
        return "${id}_${hasJoined}_${status.name}"
    }

    // state derived from start and end date
    val status: Status
        get() {
            // if challenge hasn't started
            if (DateUtils2.diffMillisFromNow(availableAt) > 0) {
                // if the user isn't participating
                if (!hasJoined) {
                    // The start test needs a strictly positive difference, so at the exact start
                    // moment the challenge already counts as started.
                    return Status.DEFAULT
                } else {
                    return Status.WAITLIST
                }
                // if the challenge has started
            } else {
                // if the challenge hasn't ended
                if (DateUtils2.diffMillisFromNow(endsAt) > 0) {
                    // if the user isn't participating
                    if (!hasJoined) {
                        return Status.STARTED
                    } else {
                        return Status.PARTICIPATING
                    }
                } else {
                    // Once the end time is reached, DONE is returned whether or not hasJoined is
                    // true.
                    return Status.DONE
                }
            }
        }

    /**
     * True only when a place in line was received and the challenge has not ended.
     */
    val shouldDisplayPlaceInLine: Boolean
        get() = placeInLine != null && status !== Status.DONE
    /**
     * hasJoined rules out STARTED, and the two checks rule out the pre-start statuses, so this is
     * true only for PARTICIPATING or for DONE after joining.
     */
    val showProgress: Boolean
        get() = hasJoined && status !== Status.WAITLIST && status !== Status.DEFAULT

    /**
     * These three overrides are recomputed by CollectionHelpers on each read.
     */
    override val isBackgroundTrackAlbum: Boolean
        get() = CollectionHelpers.isBackgroundTracks(this)

    override val isDownloadEnabled: Boolean
        get() = CollectionHelpers.hasDownloadablePrayers(this)

    override val isFavorited: Boolean
        get() = CollectionHelpers.allPrayersFavorite(this)

    /**
     * The database form is whatever summary CollectionHelpers builds from this object.
     */
    override fun toDbModel(): models.Collection2 {
        return CollectionHelpers.getSummary(this)
    }

    /**
     * Groups the text, colors, drawable and start padding that style a join button; nothing in
     * this class creates one.
     */
    data class JoinButtonStyle(
        val joinButtonText: String,
        val joinButtonTextColor: Int,
        val joinButtonColor: Int,
        val joinButtonDrawable: Drawable?,
        val joinButtonPaddingStart: Int,
    )

    /**
     * Zero means the Parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is written by name and read back with valueOf, which throws if the name is
        // unknown.
        dest.writeString(type.name)
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(supertitle)
        dest.writeString(desc)
        dest.writeString(shortDesc)
        // writeString accepts null, and readString returns it, so the nullable sessions needs no
        // presence flag.
        dest.writeString(sessions)
        // Booleans travel as 1 or 0 and are read back as any value other than 0.
        dest.writeInt(if (paid) 1 else 0)
        dest.writeInt(if (isAlbum) 1 else 0)
        dest.writeInt(prayersCount)
        dest.writeInt(if (hasVideo) 1 else 0)
        dest.writeInt(if (hasAccess) 1 else 0)
        dest.writeInt(if (isCompleted) 1 else 0)
        // A nullable number writes 0 alone when absent, or 1 followed by the value; for example,
        // 5000 plays writes 1 and then 5000.
        if (totalPlays == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(totalPlays)
        }
        if (playsLast365Days == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(playsLast365Days)
        }
        if (playsLast24Hours == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(playsLast24Hours)
        }
        if (playingNow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(playingNow)
        }
        // images is non-null, so it is written inline with no flag, and the reader rebuilds it
        // through its parcelable creator.
        images.writeToParcel(dest, flags)
        // prayers is skipped between these two fields, which the reader mirrors by passing null.
        dest.writeInt(if (hasHighResIllo) 1 else 0)
        dest.writeInt(if (isDaily) 1 else 0)
        if (filter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            filter.writeToParcel(dest, flags)
        }
        dest.writeLong(usersCount)
        if (placeInLine == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(placeInLine)
        }
        dest.writeInt(if (hasJoined) 1 else 0)
        // Both dates go through Java serialization and are cast back to Date on read.
        dest.writeSerializable(availableAt)
        dest.writeSerializable(endsAt)
        if (progress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(progress)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcel machinery
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Challenge> = object : Parcelable.Creator<Challenge> {
            override fun createFromParcel(parcel: Parcel): Challenge {
                // Kotlin evaluates named arguments in the order they are written, so this list
                // performs its reads in exactly the order writeToParcel wrote them. Moving one
                // argument would shift every later read.
                return Challenge(
                    type = Collection.Type.valueOf(parcel.readString()!!),
                    id = parcel.readInt(),
                    title = parcel.readString()!!,
                    supertitle = parcel.readString()!!,
                    desc = parcel.readString()!!,
                    shortDesc = parcel.readString()!!,
                    sessions = parcel.readString(),
                    paid = parcel.readInt() != 0,
                    isAlbum = parcel.readInt() != 0,
                    prayersCount = parcel.readInt(),
                    hasVideo = parcel.readInt() != 0,
                    hasAccess = parcel.readInt() != 0,
                    isCompleted = parcel.readInt() != 0,
                    totalPlays = if (parcel.readInt() == 0) null else parcel.readLong(),
                    playsLast365Days = if (parcel.readInt() == 0) null else parcel.readLong(),
                    playsLast24Hours = if (parcel.readInt() == 0) null else parcel.readLong(),
                    playingNow = if (parcel.readInt() == 0) null else parcel.readLong(),
                    images = parcelableCreator<Images>().createFromParcel(parcel),
                    hasHighResIllo = parcel.readInt() != 0,
                    prayers = null,
                    isDaily = parcel.readInt() != 0,
                    filter = if (parcel.readInt() == 0) null else CollectionFilter.CREATOR.createFromParcel(parcel),
                    usersCount = parcel.readLong(),
                    placeInLine = if (parcel.readInt() == 0) null else parcel.readInt(),
                    hasJoined = parcel.readInt() != 0,
                    availableAt = parcel.readSerializable() as Date,
                    endsAt = parcel.readSerializable() as Date,
                    progress = if (parcel.readInt() == 0) null else parcel.readFloat()
                )
            }

            // Android uses this to allocate typed arrays when it unparcels lists of challenges.
            override fun newArray(size: Int): Array<Challenge?> {
                return arrayOfNulls(size)
            }
        }
    }
}
