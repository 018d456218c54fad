/*
 * Holds one prayer goal for a screen. selectPrayerGoal stores the id that fetchData reads, hands
 * any goal already in hand to onDataReceived, then asks the base class to refresh. onDataReceived
 * decodes the goal's two image URLs into software bitmaps and publishes them on replaying flows.
 * Completing a goal goes straight to the user repository, and the caller gets its promise.
 */
package app.feed

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.PrayerGoal
import app.hallow.android.models.User
import app.hallow.android.repositories.CollectionRepository
import app.hallow.android.repositories.UserRepository
import app.navigation.RefreshableViewModel
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.toBitmap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import nl.komponents.kovenant.Promise

/** One prayer goal: loads it by id, hands out its complete and incomplete images, and sets it as the user's avatar. */
class PrayerGoalViewModel(
    private val userRepository: UserRepository,
    private val collectionRepository: CollectionRepository,
    private val application: Application
) : RefreshableViewModel<PrayerGoal>() {
    /**
     * fetchData passes whatever value is here, so a fetch that runs before selectPrayerGoal asks
     * for id -1.
     */
    private var prayerGoalId: Long = -1
    /**
     * With replay = 1 the flow keeps the latest bitmap, so a collector that subscribes after the
     * emit still receives it.
     */
    private val _completeImage = MutableSharedFlow<Bitmap>(replay = 1)
    val completeImage: SharedFlow<Bitmap> = _completeImage
    private val _incompleteImage = MutableSharedFlow<Bitmap>(replay = 1)
    val incompleteImage: SharedFlow<Bitmap> = _incompleteImage

    override fun fetchData(): Promise<PrayerGoal, Exception> = collectionRepository.getPrayerGoal(prayerGoalId)

    /** Shows the given goal (if any) at once, then loads the goal with that id. */
    fun selectPrayerGoal(id: Long, goal: PrayerGoal?) {
        prayerGoalId = id
        onDataReceived(goal)
        refreshData(true)
    }

    override fun onDataReceived(result: PrayerGoal?) {
        super.onDataReceived(result)
        // A null goal, as when selectPrayerGoal has nothing in hand, updates only the base state
        // and loads no images.
        result ?: return
        viewModelScope.launch {
            // The incomplete image starts loading only after the complete one finishes. A load
            // that yields null emits nothing, so the flow keeps replaying the previous bitmap.
            loadBitmap(result.completeImageUrl)?.let { _completeImage.emit(it) }
            loadBitmap(result.incompleteImageUrl)?.let { _incompleteImage.emit(it) }
        }
    }

    fun requestPrayerGoalCompletion(goal: PrayerGoal): Promise<User, Exception> =
        userRepository.updateAvatarToPrayerGoal(goal.id)

    private suspend fun loadBitmap(url: String): Bitmap? {
        val context = application
        // allowHardware(false) keeps the result a software bitmap, since hardware bitmaps cannot
        // be read pixel by pixel or drawn into a software canvas.
        val request = ImageRequest.Builder(context).data(url).allowHardware(false).build()
        // image is null when the result carries no image, as with a failed request, so the caller
        // gets null rather than an exception.
        return context.imageLoader.execute(request).image?.toBitmap()
    }
}
