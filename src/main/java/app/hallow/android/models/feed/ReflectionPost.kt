/*
 * A feed post in which a member shares a reflection, optionally tied to a Prayer. It parcels the
 * shared post fields in the same order as the other feed posts, then text, then two nullable
 * fields that each have a presence flag in front. The Parcel constructor mirrors that sequence,
 * and the title wording depends on whether a Prayer is attached.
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
import app.hallow.android.models.Prayer
import adapters.getFormattedString
import adapters.htmlToSpanned
import java.util.Date

class ReflectionPost(
    override val id: Long,
    override val uuid: String,
    override val groupId: Int,
    override val type: String,
    override val user: GroupUser,
    override val createdAt: Date,
    override val repliesSummary: RepliesSummary,
    override val reactionsSummary: ReactionsSummary,
    val text: String?,
    val referenceId: Int?,
    val reference: Prayer?,
) : Parcelable, UserPost {

    /**
     * Includes the reply and reaction totals, e.g. xyz_0_3, so a post whose counts change gets a
     * new tag.
     */
    override val tag: String
        get() = "${uuid}_${repliesSummary.total}_${reactionsSummary.total}"

    override fun getImage(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.ic_feed_add_reflection)
    }

    override fun getTitle(context: Context): Spanned {
        // Picks the daily-reflection message when no Prayer is attached and the liked message
        // otherwise; both take only the user's name.
        return when (reference) {
            null ->  String.getFormattedString(context, R.string.feed_card_daily_reflection_message, user.name)
            else ->  String.getFormattedString(context, R.string.feed_card_liked_message, user.name)
        }.htmlToSpanned()
    }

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
        referenceId = if (parcel.readInt() != 0) parcel.readInt() else null,
        reference = if (parcel.readInt() != 0) Prayer.CREATOR.createFromParcel(parcel) else null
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
        // A plain int cannot express null, so the 0/1 prefix tells the reader whether to consume a
        // value and keeps later reads aligned.
        if (referenceId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(referenceId)
        }
        if (reference == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reference.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReflectionPost> {
        override fun createFromParcel(parcel: Parcel): ReflectionPost {
            return ReflectionPost(parcel)
        }

        override fun newArray(size: Int): Array<ReflectionPost?> {
            return arrayOfNulls(size)
        }
    }
}
