/*
 * An immutable snapshot of the completions screen: load progress, the loaded completions, and
 * which menu is open and for which completion.
 */
package melvafen

import app.hallow.android.models.community.PrayerCompletion

data class MelvaFenScreenState(
    val loadingState: LoadState = LoadState.Unloaded,
    val completions: List<PrayerCompletion> = emptyList(),
    val isMoreMenuVisible: Boolean = false,
    val isCompletionMoreMenuVisible: Boolean = false,
    val completionForMoreMenu: PrayerCompletion? = null
)
