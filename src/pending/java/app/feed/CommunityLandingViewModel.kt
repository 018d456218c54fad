/*
 * Holds the prayer goal for a community landing screen, derives its complete and incomplete
 * bitmaps, and forwards completion requests to the user repository. selectPrayerGoal stores the id
 * that fetchData reads, so it must run before any refresh.
 */
package app.feed

import android.app.Application
import androidx.lifecycle.asFlow
import app.hallow.android.models.PrayerGoal
import app.hallow.android.repositories.CollectionRepository
import app.hallow.android.repositories.UserRepository
import app.navigation.RefreshableViewModel
import kotlinx.coroutines.flow.mapLatest
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.toBitmap
import nl.komponents.kovenant.Promise

class CommunityLandingViewModel(
    private val userRepository: UserRepository,
    private val contentRepository: CollectionRepository,
    private val application: Application
) :
    RefreshableViewModel() {

    /**
     * Stays -1 until selectPrayerGoal runs, so a fetch before any selection asks for id -1.
     */
    private var prayerGoalId: Long = -1

    fun selectPrayerGoal(prayerGoalId: Long, prayerGoal: PrayerGoal?) {
        this.prayerGoalId = prayerGoalId
        // A goal the caller already holds is published at once, ahead of the refresh() call. A
        // null goal skips this step.
        prayerGoal?.let {
            onDataReceived(it)
        }
        refresh()
    }

    override fun fetchData(): Promise<Any, Exception> {
        return contentRepository.getPrayerGoal(prayerGoalId)
    }

    // Bitmap loaded from the prayer goal's complete image URL
    val completeImage = data.asFlow().mapLatest {
        // mapLatest cancels a load that is still running when new data arrives. Hardware bitmaps
        // are turned off, so toBitmap gives a software bitmap, and a load with no image gives
        // null.
        SingletonImageLoader.get(application).execute(
                ImageRequest.Builder(application)
                                .data(it.completeImageUrl)
                                .size(800)
                                .allowHardware(false)
                .build()
        ).image?.let { image -> image.toBitmap() }
    }

    // Bitmap loaded from the prayer goal's incomplete image URL
    val incompleteImage = data.asFlow().mapLatest {
        // Same request as completeImage, but it uses the incomplete image URL.
        SingletonImageLoader.get(application).execute(
                ImageRequest.Builder(application)
                                .data(it.incompleteImageUrl)
                                .size(800)
                                .allowHardware(false)
                .build()
        ).image?.let { image -> image.toBitmap() }
    }

    /**
     * Only the goal's id is sent, and the repository's promise is returned unchanged.
     */
    fun requestPrayerGoalCompletion(prayerGoal: PrayerGoal): Promise<*, *> {
        return userRepository.updateAvatarToPrayerGoal(prayerGoal.id)
    }
}
