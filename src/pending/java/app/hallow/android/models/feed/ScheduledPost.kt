/*
 * Feed post announcing that a group member scheduled a prayer, built around a ScheduledPrayer
 * reference. It supplies the feed icon, a styled title, an identity tag and an interaction check
 * that depends only on the scheduled time. Parceling writes the post's own fields, then the nested
 * user, summaries and reference in a fixed order that the parcel constructor mirrors.
 */
package app.hallow.android.models.feed

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat

import app.hallow.android.R
import app.hallow.android.models.GroupUser

import java.util.Date

import w7.e
import w7.n

class ScheduledPost(
    override val id: Long,
    override val uuid: String,
    override val groupId: Int,
    override val type: String,
    override val user: GroupUser,
    override val createdAt: Date,
    override val repliesSummary: RepliesSummary,
    override val reactionsSummary: ReactionsSummary,
    val referenceId: Int,
    val reference: ScheduledPrayer
) : UserPost, Parcelable {

    /**
     * Interactivity comes solely from the referenced prayer's time, not from createdAt or the
     * post's type.
     */
    override fun canInteract() = reference.time.n()

    override fun getImage(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.ic_post_scheduled)
    }

    /**
     * The tag includes the scheduled time, so it changes when the prayer is rescheduled even
     * though the uuid stays the same.
     */
    override val tag: String
        get() = "$uuid-${reference.time}"

    /**
     * This builds "<name> <scheduled phrase> <prayer title> <date phrase>" with the user name and
     * prayer title in bold. Each span covers only the text appended with it.
     */
    override fun getTitle(context: Context): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            append(user.name, StyleSpan(Typeface.BOLD), SPAN_INCLUSIVE_EXCLUSIVE)
            append(" ")
            append(context.getString(R.string.group_feed_item_scheduled))
            append(" ")
            append(reference.prayer.title, StyleSpan(Typeface.BOLD), SPAN_INCLUSIVE_EXCLUSIVE)
            append(" ")
            // String.format fills the date phrase resource with the formatted time, using the
            // default locale.
            append(String.format(context.getString(R.string.group_feed_item_scheduled_for_date), reference.time.e(context)))
        }
    }

    /**
     * The order must match writeToParcel exactly, and readString()!! throws if a null string is
     * read for uuid or type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        GroupUser.CREATOR.createFromParcel(parcel),
        parcel.readSerializable() as Date,
        RepliesSummary.CREATOR.createFromParcel(parcel),
        ReactionsSummary.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        ScheduledPrayer.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uuid)
        parcel.writeInt(groupId)
        parcel.writeString(type)
        user.writeToParcel(parcel, flags)
        parcel.writeSerializable(createdAt)
        repliesSummary.writeToParcel(parcel, flags)
        reactionsSummary.writeToParcel(parcel, flags)
        parcel.writeInt(referenceId)
        reference.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduledPost> {
        override fun createFromParcel(parcel: Parcel): ScheduledPost {
            return ScheduledPost(parcel)
        }

        override fun newArray(size: Int): Array<ScheduledPost?> {
            return arrayOfNulls(size)
        }
    }
}
