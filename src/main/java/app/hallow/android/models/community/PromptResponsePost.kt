/*
 * Models a post that holds a user's text response, shown through the UserPost interface and passed
 * between Android components by hand-written Parcelable code. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order and types. The nested
 * user, replies and reactions objects write and read their own fields inline, in the middle of the
 * stream. Several UserPost members here just forward to the interface defaults.
 */
package app.hallow.android.models.community

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.GroupUser
import app.hallow.android.models.feed.ReactionsSummary
import app.hallow.android.models.feed.RepliesSummary
import app.hallow.android.models.feed.UserPost
import java.util.Date

data class PromptResponsePost(
    override val id: Long,
    override val uuid: String,
    override val groupId: Int,
    override val type: String,
    override val createdAt: Date,
    val referenceId: Int?,
    override val user: GroupUser,
    override val repliesSummary: RepliesSummary,
    override val reactionsSummary: ReactionsSummary,
    val text: String
) : UserPost, Parcelable {

    override fun canInteract() = super.canInteract()

    val imageUrl: String?
        get() = user.imageUrl

    override val tag: String
        get() = uuid + "_" + repliesSummary.total + "_" + reactionsSummary.total

    override fun getTitle(context: Context): String? = user.name + " " + user.lastName

    override fun getImage(context: Context): Drawable? = super.getImage(context)

    /**
     * Builds the same string as the Context overload, for callers that have no Context.
     */
    fun getTitle(): String {
        return user.name + " " + user.lastName
    }

    override val textIfApplicable: String?
        get() = super.textIfApplicable

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uuid)
        parcel.writeInt(groupId)
        parcel.writeString(type)
        // The Date is written as a Serializable, so createFromParcel reads it back with
        // readSerializable and a cast.
        parcel.writeSerializable(createdAt)
        // Nullable value: presence flag, then the value itself
        if (referenceId == null) {
            // The 0/1 flag is read first on the way back, and the second int is read only when the
            // flag is not 0, so the two sides stay aligned.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(referenceId)
        }
        // Each nested CREATOR must read exactly what its writeToParcel wrote, or the text read
        // after them gets shifted.
        user.writeToParcel(parcel, flags)
        repliesSummary.writeToParcel(parcel, flags)
        reactionsSummary.writeToParcel(parcel, flags)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromptResponsePost> {
        override fun createFromParcel(parcel: Parcel): PromptResponsePost {
            return PromptResponsePost(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                GroupUser.CREATOR.createFromParcel(parcel),
                RepliesSummary.CREATOR.createFromParcel(parcel),
                ReactionsSummary.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PromptResponsePost?> {
            return arrayOfNulls(size)
        }
    }
}
