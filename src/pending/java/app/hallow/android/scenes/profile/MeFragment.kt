/*
 * Hosts the Me profile screen by composing MeScreen with click callbacks that log analytics events
 * and navigate to settings, profile editing, journals, progress, intentions, downloads and the
 * paywall. Deeplinks from onDeeplink or from MeScreen go through handleDeeplink, which serves
 * ME-route links for any user but PROGRESS and INTENTION_VIEW links only for signed-up users.
 * Section item taps inside the composed screen become MeEvent.OpenSectionItem events for
 * MeViewModel, while every other section action passes through to the enclosing provider. The view
 * model is refreshed on refresh requests and on add-intention results, and its data is observed
 * for as long as the view lives.
 */
package app.hallow.android.scenes.profile

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.Challenge
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.DailyQuoteData
import app.hallow.android.models.Prayer
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionItem
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.community.intentions.add.AddIntentionFragment
import app.hallow.android.scenes.prayer.PrayerCoordinator
import app.hallow.android.scenes.subscription.HeliumTrigger
import app.hallow.android.ui.IntentionDialog
import app.hallow.android.utilities.callback
import app.hallow.android.utilities.callbackWith
import base.BaseFragment
import app.navigation.NavigationBarVisibility as SceneVisibility
import destinations.Destination
import directions.AccountAuthenticationDirections
import directions.JournalEntryDirections
import extensions.hideBottomBar
import adapters.trackEventWithValues
import adapters.safeNavigate
import app.hallow.android.extensions.handleDeeplink
import adapters.runWhenReady
import extensions.showBottomBar
import javax.inject.Inject
import kotlinx.coroutines.launch
import pages.ExternalSectionsData
import sections.LocalSectionActions
import sections.SectionActions

class MeFragment : BaseFragment(SceneVisibility.VISIBLE) {

    /**
     * Field-injected and lateinit, so it must be set before handleDeeplink reaches the sign-up
     * check or the intention limit check.
     */
    @Inject
    lateinit var userRepository: UserRepository

    private val viewModel: MeViewModel by viewModels()

    /**
     * Every tracked tap here logs its event with screen_name "me" before it navigates or shows the
     * paywall.
     */
    private val onSettingsClick = callback {
        trackEventWithValues("Tapped Settings", "screen_name" to "me")
        findNavController().safeNavigate(ProfileDirections.settings())
    }

    private val onUpdateProfileClick = callback {
        trackEventWithValues("Tapped Update Profile", "screen_name" to "me")
        findNavController().safeNavigate(ProfileDirections.updateProfile())
    }

    private val onTryPlusClick = callback {
        trackEventWithValues("Tapped Try HallowPlus", "screen_name" to "me")
        paywallPresenter.get().showPaywall(this, HeliumTrigger.fromProfile())
    }

    private val onAccountAuthClick = callback {
        trackEventWithValues("Tapped Account Authentication", "screen_name" to "me")
        findNavController().safeNavigate(AccountAuthenticationDirections.accountAuthentication())
    }

    private val onIntentionsClick = callback {
        findNavController().safeNavigate(ProfileDirections.intentions())
    }

    /**
     * Opens the journals screen at an existing entry; a deeplink such as journals/42 arrives here
     * with entryId 42.
     */
    private val onJournalClick = callbackWith<Int> { entryId ->
        findNavController().safeNavigate(ProfileDirections.journals(null, entryId = entryId))
    }

    /**
     * With -1, as handleDeeplink passes when no entry id is given, isEdit is false and the entry
     * screen opens for a new entry; any other id opens that entry for editing.
     */
    private val onJournalOpened = callbackWith<Int> { entryId ->
        findNavController().navigate(JournalEntryDirections.journalEntry(isEdit = entryId != -1, entryId = entryId))
    }

    private val onDownloadsClick = callback {
        handleDeeplink(Deeplink.downloadsDeeplink)
    }

    /**
     * This callback goes straight to the coordinator; taps that come through the SectionActions
     * wrapper in Compose go to the view model instead.
     */
    private val onSectionItemClick = callbackWith<SectionItem> { sectionItem ->
        coordinator.openSectionItem(sectionItem)
    }

    private val onProgressEdit = callbackWith<Boolean> { isEdit ->
        findNavController().safeNavigate(ProfileDirections.progress(edit = isEdit))
    }

    private val onAddIntentionClick = callback {
        AddIntentionFragment.newInstance().showIn(childFragmentManager)
    }

    private val onIntentionDialogClick = callback {
        IntentionDialog.newInstance(getString(R.string.intention_post_limit_title), null)
            .present(childFragmentManager)
    }

    /**
     * prayerId is -1 when the create deeplink has no prayer_id query parameter.
     */
    private val onJournalCreateClick = callbackWith<Int> { prayerId ->
        findNavController().safeNavigate(ProfileDirections.journals(null, prayerId = prayerId))
    }

    private val onPrayersClick = callback {
        findNavController().safeNavigate(ProfileDirections.prayers())
    }

    /**
     * Both result handlers ignore the key and bundle and only ask the view model to refresh.
     */
    private fun refreshAfterIntentionAdded(requestKey: String, bundle: Bundle) {
        viewModel.refresh()
    }

    private fun refreshAfterIntentionAddedFromChild(requestKey: String, bundle: Bundle) {
        viewModel.refresh()
    }

    /**
     * Reports false for every deeplink, yet onDeeplink still routes any link it is handed.
     */
    override fun canHandleDeeplink(deeplink: Deeplink): Boolean = false

    override fun onDeeplink(deeplink: Deeplink) {
        // handleDeeplink runs inside the block given to runWhenReady, not directly in this call.
        runWhenReady {
            handleDeeplink(deeplink)
        }
    }

    override fun onRefresh(forceDataReload: Boolean) {
        // The base refresh runs first, and the view model refresh runs whatever forceDataReload
        // is.
        super.onRefresh(forceDataReload)
        viewModel.refresh()
    }

    override fun reloadData() {
        viewModel.reload()
    }

    @Composable
    override fun Compose() {
        val sectionActions = LocalSectionActions.current
        // Section item taps go through the view model; every other action is passed on unchanged.
        val meSectionActions = remember(sectionActions) {
            object : SectionActions {
                override fun openDeeplink(deeplink: Deeplink, coordinator: PrayerCoordinator) =
                    sectionActions.openDeeplink(deeplink, coordinator)

                override fun onCommunityChallengeClick(challenge: CommunityChallenge, challengeIsDetail: Boolean, coordinator: PrayerCoordinator, screenName: String) =
                    sectionActions.onCommunityChallengeClick(challenge, challengeIsDetail, coordinator, screenName)

                override fun onSectionItemClick(sectionItem: SectionItem, coordinator: PrayerCoordinator, externalSectionsData: ExternalSectionsData) {
                    viewModel.onEvent(MeEvent.OpenSectionItem(sectionItem))
                }

                override fun onCommunityChallengeAction(challenge: CommunityChallenge, coordinator: PrayerCoordinator) =
                    sectionActions.onCommunityChallengeAction(challenge, coordinator)

                override fun onChallengeClick(challenge: Challenge, coordinator: PrayerCoordinator, externalSectionsData: ExternalSectionsData, screenName: String) =
                    sectionActions.onChallengeClick(challenge, coordinator, externalSectionsData, screenName)

                override fun onSectionItemAction(sectionItem: SectionItem, coordinator: PrayerCoordinator, screenName: String) =
                    sectionActions.onSectionItemAction(sectionItem, coordinator, screenName)

                override fun onSectionClick(section: Section, coordinator: PrayerCoordinator) =
                    sectionActions.onSectionClick(section, coordinator)

                override fun onDailyQuoteClick(dailyQuote: DailyQuoteData, coordinator: PrayerCoordinator) =
                    sectionActions.onDailyQuoteClick(dailyQuote, coordinator)

                override fun onChallengeAction(challenge: Challenge, coordinator: PrayerCoordinator) =
                    sectionActions.onChallengeAction(challenge, coordinator)

                override fun onPrayerClick(prayer: Prayer, coordinator: PrayerCoordinator) =
                    sectionActions.onPrayerClick(prayer, coordinator)
            }
        }
        // Only composables inside MeScreen see the wrapped actions; the outer provider is
        // untouched.
        CompositionLocalProvider(LocalSectionActions provides meSectionActions) {
            MeScreen(
                { visible -> if (visible) showBottomBar() else hideBottomBar(true) },
                onUpdateProfileClick,
                onSettingsClick,
                onTryPlusClick,
                onAccountAuthClick,
                onDownloadsClick,
                onSectionItemClick,
                { onProgressEdit(false) },
                onAddIntentionClick,
                onIntentionDialogClick,
                { handleDeeplink(it) },
                onPrayersClick,
                { coordinator.showDestination(Destination.ADD_FRIEND_ENTRY_POINT) },
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Results posted under add_intention_result on the child fragment manager, where the
        // add-intention sheet is shown, lead to a view model refresh.
        childFragmentManager.setFragmentResultListener("add_intention_result", this) { requestKey, bundle ->
            refreshAfterIntentionAdded(requestKey, bundle)
        }
        childFragmentManager.setFragmentResultListener("add_intention_result", this) { requestKey, bundle ->
            refreshAfterIntentionAddedFromChild(requestKey, bundle)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so observation stops when the view is destroyed and starts
        // again with each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeData()
        }
    }

    private fun handleDeeplink(deeplink: Deeplink) {
        // ME links are handled before the sign-up check, so intentions and journals open for any
        // user, and the method returns even when firstValue matches neither case.
        if (deeplink.route == Route.ME) {
            when (deeplink.firstValue) {
                "intentions" -> onIntentionsClick()
                "journals" -> {
                    // Examples: journals/create?prayer_id=5 calls onJournalCreateClick(5);
                    // journals/create with no prayer_id passes -1; journals/42 calls
                    // onJournalClick(42); journals/abc or bare journals calls onJournalOpened(-1).
                    if (deeplink.secondValue == "create") {
                        onJournalCreateClick(deeplink.queryParamAsInt("prayer_id") ?: -1)
                    } else if (deeplink.secondValue?.toIntOrNull() != null) {
                        onJournalClick(deeplink.secondValue!!.toInt())
                    } else {
                        onJournalOpened(-1)
                    }
                }
            }
            return
        }

        // A null current user or a hasSignedUp that is null or false stops all the routes below.
        if (userRepository.currentUser?.hasSignedUp != true) {
            return
        }

        when (deeplink.route) {
            // Only a firstValue of exactly edit-goal opens progress in edit mode; any other value,
            // null included, opens it in view mode.
            Route.PROGRESS -> onProgressEdit(deeplink.firstValue == "edit-goal")

            Route.INTENTION_VIEW -> {
                if (deeplink.firstValue == "create") {
                    // Users still under the intention limit get the add-intention sheet; the rest
                    // get the post-limit dialog.
                    if (userRepository.canAddIntention()) {
                        onAddIntentionClick()
                    } else {
                        onIntentionDialogClick()
                    }
                    // Returns early so create is not then tried as a numeric intention id.
                    return
                }

                // A numeric firstValue such as 17 opens intention 17 with isCommunity taken from
                // the query; a null or non-numeric value makes let yield null, so the elvis falls
                // back to the intentions list.
                deeplink.firstValue?.toLongOrNull()?.let { intentionId ->
                    val isCommunityIntention = deeplink.queryParamAsBool("isCommunity")
                    findNavController().navigate(
                        ProfileDirections.intention(
                            intentionId,
                            null,
                            isCommunityIntention = isCommunityIntention,
                        )
                    )
                } ?: onIntentionsClick()
            }

            else -> Unit
        }
    }
}
