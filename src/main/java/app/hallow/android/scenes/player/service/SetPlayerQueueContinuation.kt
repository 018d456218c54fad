/*
 * Wraps the items in a PlayerQueue and hands it to onQueueEndedUpdate.
 */
package app.hallow.android.scenes.player.service

import app.hallow.android.models.PlayerQueue
import app.hallow.android.models.QueueItem

suspend fun AudioService.setPlayerQueueContinuation(content: List<QueueItem>)
{
    this.onQueueEndedUpdate(PlayerQueue(content))
}
