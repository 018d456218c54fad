/*
 * Shows a searchable prayer picker in Compose, backed by AlviZaViewModel, and acts on the prayer
 * the user taps. Each tap goes through selectionHandler to onPrayerSelectionResult. There, a
 * prayer the user can access starts a session and closes the screen, while any other opens the
 * paywall and leaves the picker open.
 */
package app.hallow.android.scenes.community.intentions.selector

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.models.SessionIntention
import app.hallow.android.models.toPrayerSessionIntentions
import app.hallow.android.scenes.subscription.HeliumTrigger
import app.hallow.android.utilities.debouncedValue
import app.hallow.android.extensions.setFragmentResult
import extensions.startSession
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import alviza.AlviZaScreen
import alviza.AlviZaViewModel
import alviza.PrayerUi

class AlviZaFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {
    private val prayerViewModel: AlviZaViewModel by viewModels()

    /**
     * Built with debouncedValue around onPrayerSelectionResult and handed to the screen as its
     * onPrayerSelected callback, so taps reach the result handler only through it.
     */
    private val selectionHandler = debouncedValue<PrayerUi> {
        onPrayerSelectionResult(it)
    }
    /**
     * syncIntentions runs before prayers is read to build the session intention. The queue then
     * holds just this prayer, with its id converted to Long, and PRAYER_STARTED is set to true
     * before navigateUp so the caller can tell that a session began.
     */
    private fun onPrayerSelectionResult(it: PrayerUi) {
        // Paywall check
        val hasAccess = it.hasAccess

        if (hasAccess) {
            prayerViewModel.syncIntentions()
            val intention = SessionIntention.Intentions(
                prayerId = it.id,
                intentions = prayerViewModel.prayers.toPrayerSessionIntentions(),
            )
            val queueRequest = UpdateQueueRequest(
                QueueRequestItem(
                    contentId = it.id.toLong(),
                    contentType = QueueRequestItem.ContentType.PRAYER
                )
            )
            startSession(intention, queueRequest)
            setFragmentResult(PRAYER_STARTED, true)
            findNavController().navigateUp()
        } else {
            // Trigger paywall
            subscriptionCoordinator.get().showPaywall(
                this,
                HeliumTrigger.prayerSelection()
            )

        }
    }

    @Composable
    override fun Compose() {
        AlviZaScreen(
            screenState = prayerViewModel.state,
            onCloseClick = { popBackStack() },
            onSearch = {
                prayerViewModel.search(it)
            },
            onPrayerSelected = selectionHandler
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate rather than when the view is built, so rebuilding the view does not
        // log the screen again.
        tracker.get().trackScreenViewed("select_a_prayer")
    }

    companion object {
        private const val PRAYER_STARTED = "PRAYER_STARTED"
    }
}
