/*
 * Sealed set of journal screen events, so an exhaustive when must handle each one; three carry the
 * count, prayer or journal their handler needs.
 */
package app.journal

import app.hallow.android.models.Journal
import app.hallow.android.models.Prayer

sealed interface JournalEvent {
    data object Exit : JournalEvent
    data object SaveJournalError : JournalEvent
    data object TitleBodyLengthError : JournalEvent
    data class BodyLengthError(val charDifference: Int) : JournalEvent
    data class ToPrayerDetail(val prayer: Prayer) : JournalEvent
    data object ShowExitDialog : JournalEvent
    data class JournalOptions(val journal: Journal, val name: String?) : JournalEvent
}
