/*
 * A feed post recording a group name change, where text is substituted into the rename message. It
 * parcels the shared post fields in the same order as the other feed posts and adds only the
 * nullable text at the end. The Parcel constructor must read them back in exactly that order.
 */
package app.hallow.android.models.feed

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import app.hallow.android.R
import app.hallow.android.models.GroupUser
import java.util.Date

class NameChangedPost(
    override val id: Long,
    override val uuid: String,
    override val groupId: Int,
    override val type: String,
    override val user: GroupUser,
    override val createdAt: Date,
    override val repliesSummary: RepliesSummary,
    override val reactionsSummary: ReactionsSummary,
    val text: String?,
) : Parcelable, UserPost {

    /**
     * Unlike posts whose tag includes their counts, this is the bare uuid, so reply or reaction
     * totals never alter it.
     */
    override val tag: String
        get() = uuid

    constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        uuid = parcel.readString()!!,
        groupId = parcel.readInt(),
        type = parcel.readString()!!,
        user = GroupUser.CREATOR.createFromParcel(parcel),
        createdAt = parcel.readSerializable() as Date,
        repliesSummary = RepliesSummary.CREATOR.createFromParcel(parcel),
        reactionsSummary = ReactionsSummary.CREATOR.createFromParcel(parcel),
        text = parcel.readString()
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
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NameChangedPost> {
        override fun createFromParcel(parcel: Parcel): NameChangedPost {
            return NameChangedPost(parcel)
        }

        override fun newArray(size: Int): Array<NameChangedPost?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Fills the resource's format placeholders with the user's full name and then text, in that
     * order. It wraps the plain result in a SpannableStringBuilder without adding any spans.
     */
    override fun getTitle(context: Context): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        val spannedString = String.format(context.getString(R.string.feed_card_change_group_name_message), user.getFullName(), text)
        spannableStringBuilder.append(spannedString)
        return spannableStringBuilder
    }
}
