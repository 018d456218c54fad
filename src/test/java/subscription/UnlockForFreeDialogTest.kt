package subscription

import android.os.Looper
import app.db.migrations.ProvideDatabaseFactory
import app.hallow.android.models.Offer
import app.hallow.android.models.Product
import app.hallow.android.models.SubscriptionOption
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.subscription.unlock.UnlockForFreeDialog
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.idleUntil
import start.nodeTexts
import start.signInWithEmail
import start.windows
import java.time.Duration

/**
 * The subscription flow's unlock step (as a locked prayer in the routine or a challenge's unlock asks for it): a user the
 * backend lets see the welcome-back trial, with a stored plan carrying the welcome-back offer and no Google Pay, gets the
 * "unlock for free" dialog, which shows the plan's trial and price. Nothing is bought: the store answers unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class UnlockForFreeDialogTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun unlockStepShowsTheWelcomeBackPlan() {
        AppConfig.apiUrl = backend.start()
        backend.accountDefaults.addProperty("is_eligible_for_welcome_back_trial", true)
        signInWithEmail("welcomeback@example.com")
        // A yearly plan with the welcome-back trial offer, as the store's last sync left it.
        val plan = SubscriptionOption(Product("yearly_full_subscription_l"), 59.99f, "USD",
            listOf(Offer("welcomeback", "wb-token", 0f, "P14D", tags = listOf("welcomeback"))))
        runBlocking { ProvideDatabaseFactory.provideDatabase(RuntimeEnvironment.getApplication()).syncOperationDao().insertAll(listOf(plan.toDbModel())) }
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        idleUntil { activity.currentScene() != null }

        val scene = activity.currentScene()!!
        scene.subscriptionCoordinator.get().showUnlockForFreeDialog(scene, "challenge", "Day 1: Ashes", "Lent", "", "#336699")
        assertTrue("the unlock dialog opens", idleUntil { scene.childFragmentManager.fragments.any { it is UnlockForFreeDialog } })
        fun texts() = windows().flatMap { nodeTexts(it) }
        assertTrue("it shows the plan's price: ${texts()}", idleUntil { texts().any { "59.99" in it } })
    }
}
