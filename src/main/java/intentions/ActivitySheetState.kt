package intentions

import app.hallow.android.models.community.PostActivity
import app.hallow.android.models.community.MelvaFen

data class ActivitySheetState(
    val activities: List<PostActivity> = emptyList(),
    val isLoading: Boolean = false,
    val isShowing: Boolean = false,
) {
    /**
     * Computed once at construction; counts only MelvaFen entries.
     */
    val prayerCount = activities.count { it is MelvaFen }
}
