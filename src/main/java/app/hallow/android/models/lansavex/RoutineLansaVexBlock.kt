/*
 * Holds a routine block, with its add or view action and its content items, and copies it through
 * an Android Parcel. writeToParcel writes the id, type name, viewed events and action name, then
 * an item count followed by each item. createFromParcel reads them back in exactly that order. The
 * Gson names on the action enum map the JSON values "add" and "view" to ADD and VIEW.
 */
package app.hallow.android.models.lansavex

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Post-prayer block for a routine, with an add or view action.
 *
 * @property action whether the routine is to be added or viewed
 * @property content content items included in the routine
 */
data class RoutineLansaVexBlock(
    override val id: Int,
    override val type: LansaVexBlockType,
    override val viewedEvents: List<String>?,
    val action: RoutineLansaVexAction,
    val content: List<RoutineContentItem>
) : Parcelable, LansaVexBlockModel {
    enum class RoutineLansaVexAction {
        @SerializedName("add")
        ADD,

        @SerializedName("view")
        VIEW
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RoutineLansaVexBlock> {
            override fun createFromParcel(parcel: Parcel) = RoutineLansaVexBlock(
                id = parcel.readInt(),
                type = LansaVexBlockType.valueOf(parcel.readString()!!),
                viewedEvents = parcel.createStringArrayList(),
                action = RoutineLansaVexAction.valueOf(parcel.readString()!!),
                content = parcel.readInt().let { size ->
                    ArrayList<RoutineContentItem>(size).apply {
                        // The count read just before drives this loop. For example, a count of 3
                        // reads three items in sequence, and each item consumes its own fields
                        // from the parcel.
                        repeat(size) {
                            this += RoutineContentItem.CREATOR.createFromParcel(parcel)
                        }
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<RoutineLansaVexBlock>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(type.name)
        dest.writeStringList(viewedEvents)
        dest.writeString(action.name)
        // The count comes before the items so the reader knows how many to read. An empty list
        // writes just 0 and no item data.
        dest.writeInt(content.size)
        content.forEach { it.writeToParcel(dest, flags) }
    }
}
