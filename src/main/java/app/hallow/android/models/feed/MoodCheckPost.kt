/*
 * A feed post in which a group member shares a mood emoji, carried between Android components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * and hands the nested user, summaries and emoji to their own CREATORs, so the two sequences must
 * change together. getImage and getTitle supply a fixed group drawable and an HTML-styled title
 * built around the user's name.
 */
package app.hallow.android.models.feed

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import androidx.core.content.ContextCompat
import app.hallow.android.R
import app.hallow.android.models.GroupUser
import app.hallow.android.models.MoodEmoji
import adapters.getFormattedString
import adapters.htmlToSpanned
import java.util.Date

class MoodCheckPost(
    override val id: Long,
    override val uuid: String,
    override val groupId: Int,
    override val type: String,
    override val user: GroupUser,
    override val createdAt: Date,
    override val repliesSummary: RepliesSummary,
    override val reactionsSummary: ReactionsSummary,
    val text: String?,
    val referenceId: MoodEmoji,
) : Parcelable, UserPost {

    /**
     * Changes whenever reply or reaction counts change: uuid abc with 2 replies and 5 reactions
     * gives abc_2_5. Two snapshots of one post with different counts therefore have different
     * tags.
     */
    override val tag: String
        get() = "${uuid}_${repliesSummary.total}_${reactionsSummary.total}"

    /**
     * Throws if uuid or type was written as null, because of the !! assertions.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        uuid = parcel.readString()!!,
        groupId = parcel.readInt(),
        type = parcel.readString()!!,
        user = GroupUser.CREATOR.createFromParcel(parcel),
        createdAt = parcel.readSerializable() as Date,
        repliesSummary = RepliesSummary.CREATOR.createFromParcel(parcel),
        reactionsSummary = ReactionsSummary.CREATOR.createFromParcel(parcel),
        text = parcel.readString(),
        referenceId = MoodEmoji.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uuid)
        parcel.writeInt(groupId)
        parcel.writeString(type)
        user.writeToParcel(parcel, flags)
        // The Date goes through Serializable and is cast back to Date by readSerializable in the
        // Parcel constructor.
        parcel.writeSerializable(createdAt)
        repliesSummary.writeToParcel(parcel, flags)
        reactionsSummary.writeToParcel(parcel, flags)
        parcel.writeString(text)
        referenceId.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getImage(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.ic_update_group_logo)
    }

    override fun getTitle(context: Context): Spanned {
        return String.getFormattedString(context, R.string.update_group_emoji_title, user.name).htmlToSpanned()
    }

    companion object CREATOR : Parcelable.Creator<MoodCheckPost> {
        override fun createFromParcel(parcel: Parcel): MoodCheckPost {
            return MoodCheckPost(parcel)
        }

        override fun newArray(size: Int): Array<MoodCheckPost?> {
            return arrayOfNulls(size)
        }
    }
}
