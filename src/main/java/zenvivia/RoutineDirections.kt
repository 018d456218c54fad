/*
 * Builds NavDirections for the global routine action from six options. Together they describe
 * whether to show the edit view, which item to open, and what to create a new item with.
 * Factory.create defaults each of them and builds the private RoutineAction. Its arguments getter
 * writes primitives directly. It stores the item type and the optional time through class-based
 * Parcelable or Serializable checks.
 */
package zenvivia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.hallow.android.R
import app.hallow.android.models.routine.RoutineItemType
import java.io.Serializable
import java.util.Date

abstract class RoutineDirections {
    private data class RoutineAction(
        val showEditView: Boolean,
        val closeAfterEditing: Boolean,
        val itemId: Long,
        val createWithReferenceType: RoutineItemType,
        val createWithReferenceId: Long,
        val createWithTime: Date?
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_routine

        override val arguments: Bundle
                get() {
                val result = Bundle()
                result.putBoolean("showEditView",
                        this@RoutineAction.showEditView)
                result.putBoolean("closeAfterEditing",
                        this@RoutineAction.closeAfterEditing)
                // -1 from create's default is written as is; nothing here treats it specially.
                result.putLong("itemId",
                        this@RoutineAction.itemId)
                // createWithReferenceType is non-null, so the cast cannot fail on null. If
                // RoutineItemType implements neither interface, the key is skipped silently rather
                // than throwing.
                if (Parcelable::class.java.isAssignableFrom(RoutineItemType::class.java)) {
                    result.putParcelable("createWithReferenceType",
                            this@RoutineAction.createWithReferenceType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RoutineItemType::class.java)) {
                    result.putSerializable("createWithReferenceType",
                            this@RoutineAction.createWithReferenceType as Serializable)
                }
                result.putLong("createWithReferenceId",
                        this@RoutineAction.createWithReferenceId)
                // java.util.Date implements Serializable but not Parcelable. The first check is
                // therefore false, and the Serializable branch always stores it. That branch needs
                // no cast, and a null time is stored as null.
                if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
                    result.putParcelable("createWithTime",
                            this@RoutineAction.createWithTime as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
                    result.putSerializable("createWithTime",
                            this@RoutineAction.createWithTime)
                }
                return result
            }

        override fun toString(): String =
                "ActionGlobalRoutine(showEditView=$showEditView, closeAfterEditing=$closeAfterEditing, itemId=$itemId" +
                        ", createWithReferenceType=$createWithReferenceType, createWithReferenceId=$createWithReferenceId" +
                        ", createWithTime=$createWithTime)"
    }

    companion object Factory {
        /**
         * create() with no arguments gives no edit view, no close after editing, itemId -1, type
         * REMINDER, reference id -1 and no time. For example, create(showEditView = true, itemId =
         * 5) changes only those two fields.
         */
        fun create(
            showEditView: Boolean = false,
            closeAfterEditing: Boolean = false,
            itemId: Long = -1,
            createWithReferenceType: RoutineItemType = RoutineItemType.REMINDER,
            createWithReferenceId: Long = -1,
            createWithTime: Date? = null
        ): NavDirections = RoutineAction(showEditView, closeAfterEditing, itemId, createWithReferenceType, createWithReferenceId, createWithTime)

    }
}
