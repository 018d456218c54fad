/*
 * Models a user feed post that carries a required message text alongside the poster, the date and
 * the reply and reaction summaries. writeToParcel and the parcel constructor share one field order
 * that ends with text. getTitle returns only the user's name in bold as a SpannableStringBuilder,
 * and getImage gives a comment icon. tag folds both totals into the uuid.
 */
package app.hallow.android.models.feed

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat

import app.hallow.android.R
import app.hallow.android.models.GroupUser

import java.util.Date

class MessagePost(
        override val id: Long,
        override val uuid: String,
        override val groupId: Int,
        override val type: String,
        override val user: GroupUser,
        override val createdAt: Date,
        override val repliesSummary: RepliesSummary,
        override val reactionsSummary: ReactionsSummary,
        val text: String
): UserPost {
    /**
     * Mirrors writeToParcel's order. Because text is non-null here, its final read uses !!, so a
     * missing or null string throws.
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
            parcel.readString()!!
    ) {
    }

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

    override fun getImage(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.ic_comment)
    }

    override fun getTitle(context: Context): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder()

        val boldSpan = StyleSpan(Typeface.BOLD);
        // On a fresh builder initLength is 0, so the span covers just the appended name. For
        // example, a 5-character name gets a bold span over 0 to 5.
        var initLength = spannableString.length
        spannableString.append(user.name)
        // SPAN_INCLUSIVE_EXCLUSIVE bolds text later inserted at the start of the span, but not
        // text appended after the name.
        spannableString.setSpan(boldSpan, initLength, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessagePost> = object : Parcelable.Creator<MessagePost> {
            override fun createFromParcel(parcel: Parcel) = MessagePost(parcel)
            override fun newArray(size: Int) = arrayOfNulls<MessagePost>(size)
        }
    }

    // Changes whenever the reply or reaction count changes
    override val tag: String get() {
        // For example, uuid "m" with 1 reply and 0 reactions gives "m_1_0", and a first reaction
        // changes it to "m_1_1".
        return uuid + "_" + repliesSummary.total + "_" + reactionsSummary.total
    }
}
