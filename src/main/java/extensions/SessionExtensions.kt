/*
 * Starts a prayer session by passing the queue request to the navigation activity's media
 * controller.
 */
package extensions

import androidx.fragment.app.Fragment
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.extensions.getNavigationActivity
import app.hallow.android.models.SessionIntention

/** Plays [request] as a session prayed for [intention]. */
fun Fragment.startSession(intention: SessionIntention, request: UpdateQueueRequest) {
    // Silently skips when either is null.
    getNavigationActivity()?.mediaControllerManager?.setQueue(request, intention, null, true)
}
