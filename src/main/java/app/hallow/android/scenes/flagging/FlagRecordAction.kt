/*
 * Lists every action the flag-record screen and its dialog send to the view model. Each one
 * overrides toString with fixed text. FlagRecordDialog sends SetRecord on creation, Back on a back
 * press and Continue when a network error is retried.
 */
package app.hallow.android.scenes.flagging

import app.hallow.android.models.FlagRecordReason
import app.hallow.android.models.FlaggableType

sealed interface FlagRecordAction {

    data object Back : FlagRecordAction {
        override fun toString(): String {
            return "Back"
        }
    }

    data object Continue : FlagRecordAction {
        override fun toString(): String {
            return "Continue"
        }
    }

    data class SelectReason(val reason: FlagRecordReason) : FlagRecordAction {
        override fun toString(): String {
            return "SelectReason(reason=$reason)"
        }
    }

    /**
     * Names the item being flagged, using the id and type read from the dialog arguments.
     */
    data class SetRecord(
        val flaggableId: Long,
        val flaggableType: FlaggableType
    ) : FlagRecordAction {
        override fun toString(): String {
            return "SetRecord(flaggableId=$flaggableId, flaggableType=$flaggableType)"
        }
    }

    data object ViewGuidelines : FlagRecordAction {
        override fun toString(): String {
            return "ViewGuidelines"
        }
    }
}
