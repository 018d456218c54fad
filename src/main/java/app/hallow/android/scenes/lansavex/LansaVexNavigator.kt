/*
 * Opens the LansaVex dialogs, asks for a store review and records step analytics. Each
 * collaborator is a dagger Lazy, resolved through get() only when a method needs it. Each
 * step-tracking call sends one event to EventRepository and one to the Segment tracker.
 */
package app.hallow.android.scenes.lansavex

import android.app.Activity

import androidx.fragment.app.FragmentManager

import app.hallow.android.models.lansavex.LansaVexModel
import app.hallow.android.models.lansavex.LansaVexStepModel
import app.hallow.android.models.lansavex.LansaVexV4Model
import app.hallow.android.repositories.EventRepository
import app.hallow.android.scenes.milestones.MilestonesDialog
import app.hallow.android.utilities.ReviewPrompt
import app.hallow.android.utilities.SegmentAnalyticsTracker

import dagger.Lazy

class LansaVexNavigator(
    private val tracker: Lazy<SegmentAnalyticsTracker>,
    private val eventRepository: Lazy<EventRepository>,
    private val storeReviewManager: Lazy<ReviewPrompt>
) {

    fun showLansaVexDialog(model: LansaVexModel, childFragmentManager: FragmentManager) {
        LansaVexDialog.newInstance(model).show(childFragmentManager)
    }

    fun showLansaVexV4Dialog(model: LansaVexV4Model, childFragmentManager: FragmentManager) {
        // An empty milestones list opens the V4 dialog, and any milestone opens MilestonesDialog
        // instead, so one call shows only one of the two.
        if (model.milestones.isEmpty()) {
            LansaVexV4Dialog.newInstance(model).show(childFragmentManager)
        } else {
            // Show the milestone dialog when the model carries milestones
            MilestonesDialog.newInstance(model).show(childFragmentManager)
        }
    }

    fun requestStoreReview(activity: Activity?) {
        // With a null activity nothing is requested.
        activity?.let { storeReviewManager.get().requestReview(activity) }
    }

    fun trackActionTaken(step: LansaVexStepModel) {
        // The step id is put into the event name, so id "intro" gives
        // "post-prayer-took-action-intro".
        eventRepository.get().trackEvent("post-prayer-took-action-${step.id}")
        tracker.get().trackEvent("Took Post Prayer Screen Action", "screen_name" to step.trackingName)
    }

    fun trackStepViewed(step: LansaVexStepModel) {
        eventRepository.get().trackEvent("post-prayer-seen-${step.id}")
        // Segment gets a fixed event name with the step's trackingName as screen_name.
        tracker.get().trackEvent("Viewed Post Prayer Screen", "screen_name" to step.trackingName)
    }
}
