/*
 * Models a user feed post with optional text, the posting GroupUser and reply and reaction
 * summaries. writeToParcel and the parcel constructor mirror each other field by field, so they
 * must change together. canInteract is overridden to return true, and the icon and an HTML-derived
 * title are built from the given Context. tag folds the reply and reaction totals into the uuid,
 * so it changes whenever either total changes.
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

import java.util.Date

class IntentionPost(
        override val id: Long,
        override val uuid: String,
        override val groupId: Int,
        override val type: String,
        override val user: GroupUser,
        override val createdAt: Date,
        override val repliesSummary: RepliesSummary,
        override val reactionsSummary: ReactionsSummary,
        val text: String?,
): UserPost {
    /**
     * Unlike MessagePost, the trailing text is read without !!, so a null written by writeToParcel
     * comes back as null rather than throwing.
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
            parcel.readString(),
    ) {
    }

    /**
     * Text goes last, after the nested objects, which matches the read order in the parcel
     * constructor.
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
        parcel.writeString(this.text)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns true unconditionally, whatever the post's contents or user.
     */
    override fun canInteract(): Boolean {
        return true
    }

    override fun getImage(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.ic_intercession_1)
    }

    override fun getTitle(context: Context): Spanned {
        // The user's name fills the intention format resource, and htmlToSpanned converts the
        // formatted string to a Spanned.
        return String.getFormattedString(context, R.string.feed_post_intention_format, user.name).htmlToSpanned()
    }

    companion object { @JvmField val CREATOR: Parcelable.Creator<IntentionPost> = object: Parcelable.Creator<IntentionPost> {
        override fun createFromParcel(parcel: Parcel) = IntentionPost(parcel)
        override fun newArray(size: Int) = arrayOfNulls<IntentionPost>(size)
    }}

    // Changes whenever the reply or reaction count changes
    override val tag: String get() {
        // For example, uuid "x" with 0 replies and 2 reactions gives "x_0_2", and a new reaction
        // yields "x_0_3".
        return uuid + "_" + repliesSummary.total + "_" + reactionsSummary.total
    }
}
