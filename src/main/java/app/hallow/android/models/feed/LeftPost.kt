/*
 * Models a user feed post whose title uses the left format for a group user, carrying the standard
 * user post fields and nothing more. Its parcel constructor and writeToParcel share one field
 * order, including the user, the date and both summaries. getTitle fills a resource format with
 * the user's full name through String.format into a SpannableStringBuilder. tag is the bare uuid,
 * which mirrors JoinedPost.
 */
package app.hallow.android.models.feed

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder

import app.hallow.android.R
import app.hallow.android.models.GroupUser

import java.util.Date

class LeftPost(
        override val id: Long,
        override val uuid: String,
        override val groupId: Int,
        override val type: String,
        override val user: GroupUser,
        override val createdAt: Date,
        override val repliesSummary: RepliesSummary,
        override val reactionsSummary: ReactionsSummary,
): UserPost {
    /**
     * Must read in writeToParcel's order. A null uuid or type written earlier makes the !! throw
     * here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            GroupUser.CREATOR.createFromParcel(parcel),
            parcel.readSerializable() as Date,
            RepliesSummary.CREATOR.createFromParcel(parcel),
            ReactionsSummary.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * Any field added here needs a matching read at the same position in the parcel constructor,
     * or later fields are misread.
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
    }

    override fun getTitle(context: Context): SpannableStringBuilder {
        val stringBuilder = SpannableStringBuilder()
        // The builder starts empty, so the title is just the formatted text with no styling spans.
        stringBuilder.append(String.format(context.getString(R.string.feed_post_left_format), user.getFullName()))
        return stringBuilder
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object { @JvmField val CREATOR: Parcelable.Creator<LeftPost> = object: Parcelable.Creator<LeftPost> {
        override fun createFromParcel(parcel: Parcel) = LeftPost(parcel)
        override fun newArray(size: Int) = arrayOfNulls<LeftPost>(size)
    }}

    /**
     * Because the tag leaves out the totals, a change in the reply or reaction count leaves it
     * unchanged.
     */
    override val tag: String get() {
        return uuid
    }
}
