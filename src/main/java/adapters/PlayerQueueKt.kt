package adapters

import androidx.fragment.app.Fragment
import app.hallow.android.scenes.NavigationActivity

/**
 * The length of the main activity's play queue, as the prayer options dialog's queue entries read
 * it (PrayerOptionsHandler passes it as queueSize); null outside NavigationActivity or before its
 * player state is injected.
 */
fun Fragment.findNavigationId(): Int? =
    (activity as? NavigationActivity)?.audioPlayerState?.getQueueSizeState()?.value
