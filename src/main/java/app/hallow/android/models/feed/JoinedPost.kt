/*
 * Models a user feed post whose title reports the joined format for a group user, with the
 * standard user post fields and no extra payload. The parcel constructor reads the eight fields in
 * the order writeToParcel writes them. Unlike CompletionPost and IntentionPost, getTitle fills a
 * resource format with the user's full name using String.format rather than the HTML helper. It
 * does not override getImage. Its tag is just the uuid, so reply or reaction changes do not alter
 * it.
 */
package app.hallow.android.models.feed

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder

import app.hallow.android.R
import app.hallow.android.models.GroupUser

import java.util.Date

class JoinedPost(
    override val id: Long,
    override val uuid: String,
    override val groupId: Int,
    override val type: String,
    override val user: GroupUser,
    override val createdAt: Date,
    override val repliesSummary: RepliesSummary,
    override val reactionsSummary: ReactionsSummary
): UserPost {
    /**
     * uuid and type are asserted non-null, so a parcel written with nulls there throws on read.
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
    ) {
    }

    override fun getTitle(context: Context): SpannableStringBuilder {
        val stringBuilder = SpannableStringBuilder()
        // String.format uses the default locale. With a format like "%s joined", the full name
        // replaces the placeholder, and the builder then holds that plain text with no spans.
        stringBuilder.append(String.format(context.getString(R.string.feed_post_joined_format), user.getFullName()))
        return stringBuilder
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Ignores the reply and reaction totals, unlike the message, intention and completion tags.
     */
    override val tag: String get() {
        return uuid
    }

    /**
     * Writes the same eight fields in the order the parcel constructor reads them, with the user
     * and both summaries written inline by their own writeToParcel.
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

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<JoinedPost> {
            override fun createFromParcel(parcel: Parcel): JoinedPost {
                return JoinedPost(parcel)
            }

            override fun newArray(size: Int): Array<JoinedPost?> {
                return arrayOfNulls(size)
            }
        }
    }
}
