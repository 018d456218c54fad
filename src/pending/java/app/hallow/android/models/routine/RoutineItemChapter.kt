/*
 * Presents a Chapter as a routine item, with description, title, image and lock state all derived
 * from the chapter's collection, and parcels the item in one fixed order shared by writer and
 * reader: id, type name, reference id, session marker and optional session, shuffle, loop, then
 * the chapter itself.
 */
package app.hallow.android.models.routine

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.Chapter
import app.hallow.android.models.ImageSize
import app.hallow.android.utilities.getCollectionImageUrl

data class RoutineItemChapter(
    override val id: Long,
    override val referenceType: RoutineItemType,
    override val referenceId: Long,
    override val session: RoutineSession?,
    override val shuffle: Boolean,
    override val loop: Boolean,
    val reference: Chapter
) : RoutineItem, Parcelable {

    override val description: String get() = reference.collection.shortDesc
    override val imageUrl: String get() = getCollectionImageUrl(reference.collectionId, ImageSize.MEDIUM)
    override val title: String get() = reference.collection.title
    /**
     * A chapter shows as locked whenever its collection reports no access.
     */
    override val isLocked: Boolean get() = !reference.collection.hasAccess

    companion object CREATOR : Parcelable.Creator<RoutineItemChapter> {
        override fun createFromParcel(parcel: Parcel): RoutineItemChapter {
            return RoutineItemChapter(
                parcel.readLong(),
                RoutineItemType.valueOf(parcel.readString()!!),
                parcel.readLong(),
                if(parcel.readInt() == 0) null else RoutineSession.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                Chapter.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RoutineItemChapter?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(referenceType.name)
        out.writeLong(referenceId)

        // Writing 1 before the session and a lone 0 otherwise lets createFromParcel tell null from
        // present; the chapter is written last, so its id, collectionId and collection follow all
        // of this item's fields.
        session?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        out.writeInt(if (shuffle) 1 else 0)
        out.writeInt(if (loop) 1 else 0)

        reference.writeToParcel(out, flags)
    }
}
