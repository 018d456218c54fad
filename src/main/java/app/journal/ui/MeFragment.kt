/*
 * Hosts the Me tab as a Compose screen backed by SectionsViewModel, and wires every tap from
 * MeTabScreen to a debounced handler that tracks an event, navigates, or opens a dialog. Deeplinks
 * arrive through onDeeplink, wait for runWhenReady, and are mapped onto the same handlers, so a
 * link and a tap take one path. The page reloads on each onResume through refreshData, polls
 * through refreshPeriodically while the view exists, and reloads when a child posts a result under
 * the intention key. A wrapping SectionActionListener sends section-item options to the view model
 * and passes every other section action through unchanged.
 */
package app.journal.ui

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
import app.hallow.android.models.Collection
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.DailyQuoteData
import app.hallow.android.models.Prayer
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionItem
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.community.intentions.add.AddIntentionFragment
import app.hallow.android.scenes.subscription.HeliumTrigger
import app.hallow.android.ui.IntentionDialog
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import adapters.safeNavigate
import adapters.resetScene
import app.hallow.android.extensions.handleDeeplink
import adapters.runWhenReady
import adapters.setSceneLightTheme
import adapters.trackEventWithValues
import zalnolio.CommunityEntryPoint
import pages.Navigator
import coordinator.show
import coordinator.showAddFriend
import zenvivia.AuthDirections
import zenvivia.SettingsDirections
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation2.navigateToFriends
import navigation2.navigateToIntention
import navigation2.navigateToIntentionDetails
import navigation2.navigateToJournal
import navigation2.navigateToMe
import navigation2.navigateToPrayerProgress
import navigation2.navigateToReflectionsList
import pages.ExternalSectionsData
import pages.LocalSectionActionListener
import pages.SectionActionListener

class MeFragment : BaseComposeFragment(NavigationBarVisibility.VISIBLE) {

    /**
     * Read only in onDeeplink, to gate routes on sign-up status and to choose between adding an
     * intention and praying for one.
     */
    @Inject
    lateinit var userRepository: UserRepository

    private val viewModel: SectionsViewModel by viewModels()

    /**
     * Each handler is built with debounceAction or debounceValue bound to this fragment, so quick
     * repeated taps do not stack navigations. The deeplink path calls these same lambdas, so it is
     * debounced the same way.
     */
    private val onSettingsTap = debounceAction(this) {
        // trackEventWithValues runs for its side effect; let discards its result and yields the
        // settings direction.
        val action = trackEventWithValues(
            "Tapped Settings", "screen_name" to "me"
        ).let { SettingsDirections.actionSettings() }
        findNavController().safeNavigate(action)
    }
    private val onUpdateProfileTap = debounceAction(this) {
        trackEventWithValues(
            "Tapped Update Profile",
            "screen_name" to "me"
        )
        findNavController().navigateToMe()
    }
    private val onHallowPlusTap = debounceAction(this) {
        trackEventWithValues(
            "Tapped Try HallowPlus",
            "screen_name" to "me"
        )
        // Opens the paywall with the profile trigger instead of navigating.
        subscriptionCoordinator.get().showPaywall(this, HeliumTrigger.fromProfile())
    }
    private val onAccountAuthTap = debounceAction(this) {
        val action = trackEventWithValues(
            "Tapped Account Authentication",
            "screen_name" to "me"
        ).let { AuthDirections.create() }
        findNavController().safeNavigate(action)
    }
    /**
     * Shown in the child fragment manager, so the dialog is tied to this fragment.
     */
    private val onPrayForIntentionTap = debounceAction(this) {
        val dialog = IntentionDialog.newInstance(getString(R.string.pray_for_an_intention), null)
        dialog.showFragment(childFragmentManager)
    }
    private val onAddIntentionTap = debounceAction(this) {
        AddIntentionFragment.newInstance()
            .show(childFragmentManager)
    }
    private val onDownloadsTap = debounceAction(this) { handleDeeplink(Deeplink.downloadsDeeplink) }
    private val onPrayerIntentionsTap = debounceAction(this) { findNavController().navigateToIntention() }

    private val onSectionItemTap = debounceValue<SectionItem>(this) { sceneInjector.show(it) }
    private val onJournalPrayerSelected = debounceValue<Int>(this) { journalId ->
        findNavController().navigateToJournal(journalId = journalId)
    }
    /**
     * A prayerId of -1 means no prayer: the first argument turns false while -1 is still passed.
     * For example, 12 gives (true, 12) and -1 gives (false, -1).
     */
    private val onJournalCreateTap = debounceValue<Int>(this) { prayerId ->
        findNavController().navigateToReflectionsList(prayerId != -1, prayerId)
    }
    private val onJournalEditTap = debounceValue<Int>(this) { prayerId ->
        findNavController().navigateToJournal(prayerId = prayerId)
    }

    /**
     * A value of true opens prayer progress with the goal editor, and false opens progress alone;
     * the push-notification button always passes false.
     */
    private val onEditGoalChanged = debounceValue<Boolean>(this) { openEditGoal ->
        findNavController().navigateToPrayerProgress(openEditGoal)
    }
    private val onFallbackTap = debounceAction(this) { findNavController().navigateToFriends() }

    /**
     * Me links are handled for every user, while the other routes are handled only for signed-up
     * users; all handling waits for runWhenReady.
     */
    override fun onDeeplink(deeplink: Deeplink) {
        runWhenReady {
            if (deeplink.route == Route.ME) {
                // "journals" followed by "create" opens the journal screen with the prayer_id
                // query value, or -1 when it is missing or not an integer. "journals" followed by
                // "42" opens journal 42. Any other second value, including none, goes to the
                // reflections list with no prayer. Unknown first values do nothing.
                when (deeplink.firstValue) {
                    "intentions" -> onPrayerIntentionsTap()
                    "journals" -> {
                        if (deeplink.secondValue == "create") {
                            onJournalEditTap(deeplink.queryParamAsInt("prayer_id") ?: -1)
                        } else {
                            if (deeplink.secondValue?.toIntOrNull() != null) {
                                onJournalPrayerSelected(deeplink.secondValue!!.toInt())
                            } else {
                                onJournalCreateTap(-1)
                            }
                        }
                    }
                }
                // Returning here keeps Me links out of the sign-up check below.
                return@runWhenReady
            }

            // The remaining deeplinks are only handled for signed-up users
            if (userRepository.getUser()?.hasSignedUp != true) return@runWhenReady
            // A missing user counts as not signed up, because null is not equal to true.
            when (deeplink.route) {
                // Only the exact value "edit-goal" opens the goal editor; any other value,
                // including none, opens progress alone.
                Route.PROGRESS -> onEditGoalChanged(deeplink.firstValue == "edit-goal")
                Route.INTENTION_VIEW -> {
                    if (deeplink.firstValue == "create") {
                        // Users who completed ZalnoLio get the add-intention sheet; others get the
                        // pray-for-an-intention dialog.
                        if (userRepository.hasCompletedZalnoLio()) {
                            onAddIntentionTap()
                        } else {
                            onPrayForIntentionTap()
                        }
                    } else {
                        // A numeric first value is read as an intention id, so "55" opens
                        // intention 55 with the isCommunity flag from the query. A value that is
                        // not numeric, or no value, falls back to the intentions list.
                        val prayerId = deeplink.firstValue?.toLongOrNull()
                        if (prayerId != null) {
                            findNavController().navigateToIntentionDetails(
                                intentionId = prayerId,
                                isCommunity = deeplink.queryParamAsBool("isCommunity")
                            )
                        } else {
                            onPrayerIntentionsTap()
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Runs the base refresh first and then asks the view model to reload; onResume calls this
     * without arguments.
     */
    override fun refreshData(force: Boolean) {
        super.refreshData(force)
        viewModel.refresh()
    }

    override fun canHandleDeeplink(deeplink: Deeplink): Boolean = false

    /** Nothing else asks the tab to load: its page is fetched each time the tab shows. */
    override fun onResume() {
        super.onResume()
        refreshData()
    }

    /**
     * Tells the view model the screen is showing when the base class reports the scene ready.
     */
    override fun onSceneReady() {
        viewModel.onScreenShown()
    }

    @Composable
    override fun Compose() {
        // Captures the listener provided higher in the tree so the wrapper can delegate to it.
        val originalListener = LocalSectionActionListener.current
        // Forwards every action except external section items, which open details through the view model
        val localListener = remember(originalListener) {
            // Because remember is keyed on originalListener, this object is rebuilt only when the
            // outer listener changes, and recompositions keep the same instance.
            object : SectionActionListener {
                override fun onSectionItemClicked(sectionItem: SectionItem, coordinator: Navigator, screenName: String) {
                    originalListener.onSectionItemClicked(sectionItem, coordinator, screenName)
                }

                override fun onCollectionShared(collection: Collection, coordinator: Navigator) {
                    originalListener.onCollectionShared(collection, coordinator)
                }

                override fun onSectionActionClicked(sectionItem: Section, coordinator: Navigator) {
                    originalListener.onSectionActionClicked(sectionItem, coordinator)
                }

                override fun onChallengeShared(challenge: Challenge, coordinator: Navigator) {
                    originalListener.onChallengeShared(challenge, coordinator)
                }

                override fun onSectionItemOptions(
                    sectionItem: SectionItem,
                    coordinator: Navigator,
                    externalSectionsData: ExternalSectionsData
                ) {
                    // The coordinator and externalSectionsData are dropped; only the item reaches
                    // the view model, as OnShowDetails.
                    viewModel.onEvent(UiEvent.OnShowDetails(sectionItem))
                }

                override fun onPrayerQueued(prayer: Prayer, coordinator: Navigator) {
                    originalListener.onPrayerQueued(prayer, coordinator)
                }

                override fun onCommunityChallengeOptions(challenge: CommunityChallenge, fromChallenges: Boolean, coordinator: Navigator, screenName: String) {
                    originalListener.onCommunityChallengeOptions(challenge, fromChallenges, coordinator, screenName)
                }

                override fun onChallengeOptions(challenge: Challenge, coordinator: Navigator, externalSectionsData: ExternalSectionsData, screenName: String) {
                    originalListener.onChallengeOptions(challenge, coordinator, externalSectionsData, screenName)
                }

                override fun onDeeplinkOpened(deeplink: Deeplink, coordinator: Navigator) {
                    originalListener.onDeeplinkOpened(deeplink, coordinator)
                }

                override fun onDailyQuoteSelected(dailyQuoteData: DailyQuoteData, coordinator: Navigator) {
                    originalListener.onDailyQuoteSelected(dailyQuoteData, coordinator)
                }

                override fun onCommunityChallengeShared(challenge: CommunityChallenge, coordinator: Navigator) {
                    originalListener.onCommunityChallengeShared(challenge, coordinator)
                }

                override fun openFindChurch(coordinator: Navigator) {
                    originalListener.openFindChurch(coordinator)
                }
            }
        }
        // Replaces the listener only for MeTabScreen's subtree; composables outside it keep the
        // original.
        CompositionLocalProvider(LocalSectionActionListener provides localListener) {
            // Switching notifications on calls resetScene, and switching them off sets the scene
            // to the light theme.
            MeTabScreen(
                onNotificationToggle = { checked ->
                    if (checked) resetScene() else setSceneLightTheme(true)
                },
                onProfileEdit = onUpdateProfileTap,
                onSettingsClick = onSettingsTap,
                onClaimTrialClick = onHallowPlusTap,
                onAccountAuthTap = onAccountAuthTap,
                onDownloadsTap = onDownloadsTap,
                onSectionItemTap = onSectionItemTap,
                onTapEnablePushNotificationsButton = { onEditGoalChanged(false) },
                onTapAddIntentionButton = onAddIntentionTap,
                onTapPrayForIntentionButton = onPrayForIntentionTap,
                onDeeplinkClick = this::handleDeeplink,
                onFallbackTap = onFallbackTap,
                onAddFriendTap = {
                    sceneInjector.showAddFriend(CommunityEntryPoint.ADD_FRIEND_ENTRY_POINT)
                },
            )
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The result bundle is ignored: any result posted under "add_intention_result" to the
        // child fragment manager reloads the sections.
        childFragmentManager.setFragmentResultListener(
            "add_intention_result",
            this
        ) { _, _ ->
            viewModel.refresh()
        }
        childFragmentManager.setFragmentResultListener(
            "add_intention_result",
            this
        ) { _, _ ->
            viewModel.refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Launched in the view lifecycle's scope, so polling is cancelled when the view is
        // destroyed and starts again with each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.refreshPeriodically()
        }
    }

}
