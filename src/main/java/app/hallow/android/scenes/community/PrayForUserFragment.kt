/*
 * Shows a list of prayers to pray for the user passed in the navigation args and starts a prayer
 * session for the one that is picked. The view model's state LiveData drives what is shown: loaded
 * prayers become tappable rows, and the empty state shows placeholder shimmer rows. Data is
 * refreshed on every resume and again, with true, through the binding callback. A row click is
 * logged with its position and then goes through a debounced wrapper. A locked prayer opens the
 * paywall; any other prayer starts a session and closes the screen.
 */
package app.hallow.android.scenes.community

import app.hallow.android.extensions.lazyViewLifecycle
import adapters.resetScene
import adapters.setOnSingleTapListener
import extensions.startSession
import adapters.trackScreenEvent
import adapters.EpoxyRecyclerViewUtils.bindModels
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.models.Prayer
import app.hallow.android.models.SessionIntention
import app.hallow.android.scenes.subscription.HeliumTrigger
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue
import databinding.FragmentPrayForPrayerListBinding
import zenvivia.DynamicDividerModel
import zenvivia.PrayerPrayforItemShimmerBindingModel
import zenvivia.PrayforListItemModel
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility
import notifications.PrayForUserFragmentArgs

class PrayForUserFragment : InjectedBaseScene(
    R.layout.fragment_pray_for_prayer_list,
    NavigationBarVisibility.HIDDEN
) {

    private val binding by lazyViewLifecycle { FragmentPrayForPrayerListBinding.inflate(it) }

    private val viewModel : PrayForUserViewModel by viewModels { providerFactory }

    private val profileArgs: PrayForUserFragmentArgs by navArgs()

    /**
     * Row clicks reach onPrayerSelected only through this debounceValue wrapper, never directly.
     */
    private val onPrayerTap = debounceValue(this) { prayer: Prayer ->
        onPrayerSelected(prayer)
    }

    /**
     * The back button goes through debouncedRefresh, which navigates up rather than refreshing
     * data.
     */
    private fun onCloseClicked(v: View) {
        debouncedRefresh()
    }

    private val debouncedRefresh = debounceAction(this) {
        findNavController().navigateUp()
    }

    /**
     * Prayers with hasAccess false stop at the paywall. Otherwise a queue holding only this prayer
     * is sent with a PrayFor intention built from the prayer id and the target user's fullName and
     * id.
     */
    private fun onPrayerSelected(prayer: Prayer) {
        if (!prayer.hasAccess) {
            showSubscriptionPrompt(prayer)
        }
        else {
            val prayerQueueRequestBody = UpdateQueueRequest(
                QueueRequestItem(prayer),
            )
            startSession(
                SessionIntention.PrayFor(
                    prayer.id,
                    profileArgs.user.fullName,
                    profileArgs.user.id,
                ),
                prayerQueueRequestBody,
            )
            // The screen is popped only after startSession has been called.
            findNavController().navigateUp()
        }
    }


    private fun showSubscriptionPrompt(prayer: Prayer) {
        subscriptionCoordinator.get().showPrayerPaywall(
            this,
            HeliumTrigger.lockedContent(),
            prayer,
        )
    }

    private fun showLoadingShimmer() {
        binding.recyclerView.bindModels(this) {
            add(DynamicDividerModel().apply {
                id("top_divider")
                paddingTop(0)
                paddingEnd(0)
            })
            // Adds 11 placeholder rows with ids prayerfor_shimmer_0 through prayerfor_shimmer_10,
            // so each row id is distinct.
            repeat(11) { i ->
                add(PrayerPrayforItemShimmerBindingModel().id("prayerfor_shimmer_$i"))
            }
        }
    }

    private fun showPrayers(prayers: List<Prayer>) {
        binding.recyclerView.bindModels(this) {
            // Uses the same top_divider id and padding as the shimmer list, so the divider model
            // matches across the swap.
            add(DynamicDividerModel().apply {
                id("top_divider")
                paddingTop(0)
                paddingEnd(0)
            })

            // prayerPosition is the zero-based index in the list, so the third prayer is logged as
            // position 2.
            prayers.forEachIndexed { prayerPosition, prayer ->
                 add (
                     PrayforListItemModel().apply {
                         // The title is built from the id, so a prayer with id 42 gets
                         // "prayer_42".
                         setTitle("prayer_${prayer.id}")
                         setPrayer(prayer)
                         setOnClick {
                             onPrayerClicked(prayer, prayerPosition)
                         }
                     }
                )
            }
        }
    }

    private fun onPrayerClicked(prayer: Prayer, prayerPosition: Int) {
        // Logged on every click, before the click passes through the debounced onPrayerTap.
        trackScreenEvent(
            "Tapped Pray For Prayer",
            "prayer_id" to prayer.id,
            "prayer_title" to prayer.title,
            "prayer_position" to prayerPosition,
        )
        onPrayerTap(prayer)
    }

    /**
     * setScene receives each state before the list is rebuilt. LoadingState, which means the
     * request failed, leaves the list models unchanged.
     */
    private fun handleState(v: PrayForUserViewModel.ViewState) = with(v) {
        binding.setScene(this)
        when (this) {
            is PrayForUserViewModel.ViewState.PrayersLoaded -> showPrayers(prayerList)
            is PrayForUserViewModel.ViewState.EmptyState -> showLoadingShimmer()
            else -> Unit
        }
    }

    override fun onResume() {
        super.onResume()
        resetScene()
        // Refreshes on each resume, including the first one after the view model's own refresh in
        // init.
        viewModel.refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Joins name and lastName with one space, so "Ann" and "Lee" gives "Ann Lee". This is
        // separate from the fullName sent in the session intention.
        binding.setPrayerText(profileArgs.user.let { listOf(it.name, it.lastName).joinToString(" ") })
        binding.setCallback {
            viewModel.refreshData(true)
        }
        binding.backButton.setOnSingleTapListener(::onCloseClicked)

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, before the
        // binding would be touched.
        viewModel.state.observe(viewLifecycleOwner) { handleState(it) }
        trackScreenEvent(
            "Viewed Screen",
            "screen_name" to "pray_for_prayers_list",
        )
    }
}
