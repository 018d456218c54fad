/*
 * Rebuilds the routine screen's navigation arguments from a Bundle. The companion's fromBundle
 * reads each of six keys in turn, using a fixed default whenever a key is missing, then passes the
 * values to the constructor. Missing booleans become false, missing ids become -1, a missing type
 * becomes REMINDER and a missing time becomes null.
 */
package routine

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.models.routine.RoutineItemType
import androidx.navigation.NavArgs
import java.io.Serializable
import java.util.Date

/**
 * Holds the arguments as read-only values; fromBundle puts -1 in either id when its key was not
 * passed.
 */
data class RoutineFragmentArgs(
    val showEditView: Boolean,
    val closeAfterEditing: Boolean,
    val itemId: Long,
    val createWithReferenceType: RoutineItemType,
    val createWithReferenceId: Long,
    val createWithTime: Date?
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RoutineFragmentArgs {
            // Setting the class loader first lets the object values read later with bundle.get be
            // resolved through this class's loader.
            bundle.classLoader = RoutineFragmentArgs::class.java.classLoader
            val __showEditView : Boolean
            // A stored false and a missing key both end up as false.
            if (bundle.containsKey("showEditView")) {
                __showEditView = bundle.getBoolean("showEditView")
            } else {
                __showEditView = false
            }
            val __closeAfterEditing : Boolean
            if (bundle.containsKey("closeAfterEditing")) {
                __closeAfterEditing = bundle.getBoolean("closeAfterEditing")
            } else {
                __closeAfterEditing = false
            }
            val __itemId : Long
            if (bundle.containsKey("itemId")) {
                __itemId = bundle.getLong("itemId")
            } else {
                __itemId = -1L
            }
            val __createWithReferenceType : RoutineItemType
            if (bundle.containsKey("createWithReferenceType")) {
                // A missing key falls back to REMINDER, but a key that is present with a null
                // value throws IllegalArgumentException instead.
                if (Parcelable::class.java.isAssignableFrom(RoutineItemType::class.java) ||
                    Serializable::class.java.isAssignableFrom(RoutineItemType::class.java)) {
                    __createWithReferenceType = bundle.get("createWithReferenceType") as RoutineItemType? ?:
                            throw IllegalArgumentException("Argument \"createWithReferenceType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(RoutineItemType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __createWithReferenceType = RoutineItemType.REMINDER
            }
            val __createWithReferenceId : Long
            if (bundle.containsKey("createWithReferenceId")) {
                __createWithReferenceId = bundle.getLong("createWithReferenceId")
            } else {
                __createWithReferenceId = -1L
            }
            val __createWithTime : Date?
            if (bundle.containsKey("createWithTime")) {
                // Unlike the type argument, a present key holding null is accepted here and gives
                // a null time, the same as a missing key.
                if (Parcelable::class.java.isAssignableFrom(Date::class.java) ||
                    Serializable::class.java.isAssignableFrom(Date::class.java)) {
                    __createWithTime = bundle.get("createWithTime") as Date?
                } else {
                    throw UnsupportedOperationException(Date::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __createWithTime = null
            }
            // The values are passed by position, so this order must match the constructor;
            // swapping the two Long ids would still compile.
            return RoutineFragmentArgs(__showEditView, __closeAfterEditing, __itemId, __createWithReferenceType,
                    __createWithReferenceId, __createWithTime)
        }
    }
}
