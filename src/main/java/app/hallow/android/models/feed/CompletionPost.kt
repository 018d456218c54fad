/*
 * Models a user feed post that points to a Prayer by referenceId and also carries the Prayer
 * itself, along with the posting GroupUser and its reply and reaction summaries. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them. GroupUser,
 * RepliesSummary, ReactionsSummary and Prayer each write and read themselves inline through their
 * own parcel code, so both halves must change together. getImage and getTitle build the icon and
 * the display text from the Context they are given. tag combines the uuid with both totals.
 */
package app.hallow.android.models.feed

import adapters.getFormattedString
import adapters.htmlToSpanned

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned

import androidx.core.content.ContextCompat

import app.hallow.android.R
import app.hallow.android.models.GroupUser
import app.hallow.android.models.Prayer

import java.util.Date

class CompletionPost(
    override val id: Long,
    override val uuid: String,
    override val groupId: Int,
    override val type: String,
    override val user: GroupUser,
    override val createdAt: Date,
    override val repliesSummary: RepliesSummary,
    override val reactionsSummary: ReactionsSummary,
    val referenceId: Int,
    val reference: Prayer,
): UserPost {

    /**
     * Reads each field back in writeToParcel's order. The !! makes the read throw if uuid or type
     * was written as null, and createdAt is cast back from a serialized Date.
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
        Prayer.CREATOR.createFromParcel(parcel),
    ) {
    }

    /**
     * This order defines the parcel layout. Adding or moving a field without the same change in
     * the parcel constructor shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uuid)
        parcel.writeInt(groupId)
        parcel.writeString(type)
        user.writeToParcel(parcel, flags)
        parcel.writeSerializable(createdAt)
        repliesSummary.writeToParcel(parcel, flags)
        reactionsSummary.writeToParcel(parcel, flags)
        parcel.writeInt(this.referenceId)
        reference.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getImage(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.ic_constant_faith_1)
    }

    override fun getTitle(context: Context): Spanned {
        // The user's name is substituted into the completion format resource, and the result is
        // turned into a Spanned by htmlToSpanned.
        return String.getFormattedString(context, R.string.feed_post_completion_format, user.name).htmlToSpanned()
    }

    companion object { @JvmField val CREATOR: Parcelable.Creator<CompletionPost> = object: Parcelable.Creator<CompletionPost> {
        override fun createFromParcel(parcel: Parcel) = CompletionPost(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CompletionPost>(size)
    }}

    // Changes whenever the reply or reaction count changes
    override val tag: String get() {
        // For example, uuid "a1" with 3 replies and 5 reactions gives "a1_3_5", and one more reply
        // makes it "a1_4_5".
        return uuid + "_" + repliesSummary.total + "_" + reactionsSummary.total
    }
}
