/*
 * Builds a PlayerQueue from downloaded collections and applies it on the main dispatcher, passing
 * play through.
 */
package app.hallow.android.scenes.player.service

import app.hallow.android.models.PlayerQueue
import kotlinx.coroutines.withContext

suspend fun AudioService.loadQueueContinuation(play: Boolean) {

    val content = prayerRepository.fetchDownloadedCollections()
    withContext(appCoroutineDispatchers.main){
        updatePlayerQueue(PlayerQueue(content), play)
    }
}
