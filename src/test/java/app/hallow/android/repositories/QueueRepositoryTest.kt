package app.hallow.android.repositories

import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.models.QueueItem
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.player.service.HallowMediaButtonReceiver
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.idleUntil
import start.signInWithEmail

/**
 * The component's QueueRepository continues a queue with the rest of its last prayer's collection,
 * and the queue's history then lists what was played up to the new current prayer, latest first.
 */
@RunWith(RobolectricTestRunner::class)
class QueueRepositoryTest {
    private val backend = BackendStandIn()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun continuingAQueueAddsTheRestOfTheCollectionAndItsHistoryFollows() {
        AppConfig.apiUrl = backend.start()
        backend.addCollection(5, "Advent")
        (1..3).forEach { backend.addPrayer(it, "Day $it", collectionId = 5) }
        signInWithEmail("queue@example.com")
        // The receiver is never used as one. It only serves as an injection target for the
        // component's QueueRepository.
        val repository = HallowMediaButtonReceiver().also { (RuntimeEnvironment.getApplication() as BaseApplication).androidInjector().inject(it) }.queueRepository
        // setQueue suspends, so runBlocking makes the queue exist before continueQueue reads it.
        runBlocking { repository.setQueue(UpdateQueueRequest(QueueRequestItem(1, QueueRequestItem.ContentType.PRAYER))) }

        val continued = repository.continueQueue()
        assertTrue("continued", idleUntil { continued.isDone() })
        val history = repository.getQueueHistory(-1)
        assertTrue("history", idleUntil { history.isDone() })

        val prayerIds = { items: List<QueueItem> -> items.map { (it as QueueItem.PrayerQueueItem).prayer.id } }
        assertEquals(listOf(1, 2, 3), prayerIds(continued.get().items))
        // Index 1 in [1, 2, 3] is prayer 2, the item after the one that was set.
        assertEquals(1, continued.get().currentItemIndex)
        assertEquals(listOf(2, 1), prayerIds(history.get()!!.items))
    }
}
