/*
 * Runs the profile tab: a three-tab pager for journals, mood checks and intentions, a header that
 * opens profile editing, settings buttons, and an account prompt with paywall and login buttons.
 * Deeplinks are handled inside runWhenReady, where each route first selects a pager position and
 * then runs a navigation action. Scroll-to-top and refresh calls from the main tab host go to
 * whichever child tab fragments currently exist. The navigation actions are kept as click-listener
 * fields, so both view clicks and deeplink handling reuse them.
 */
package app.hallow.android.scenes.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.databinding.FragmentProfileBinding
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.section.SectionItem
import app.hallow.android.scenes.BaseDialogFragment
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.scenes.BottomNavVisibility
import app.hallow.android.scenes.MainTabCallbacks
import app.hallow.android.ui.TabPagerAdapter
import app.hallow.android.utilities.safeClickListener
import directions.AccountDirections
import directions.JournalDirections
import directions.LoginDirections
import directions.NavGraphDirections
import extensions.hideAccount
import adapters.safeNavigate
import adapters.runWhenReady
import adapters.setThrottledClickListener
import adapters.setVisible
import extensions.showAccount
import adapters.trackEvent
import adapters.trackEventWithValues
import app.hallow.android.extensions.lazyViewLifecycle
import routing.openSectionItem
import tabs.TabItem
import viewmodels.ProfileViewModel

class ProfileFragment : BaseFragment(R.layout.fragment_profile, BottomNavVisibility.VISIBLE),
    MainTabCallbacks {

    /**
     * Tied to the view lifecycle, so it is only usable while the view exists; setCurrentTab and
     * every click handler read it.
     */
    private val binding by lazyViewLifecycle(FragmentProfileBinding::bind)
    /**
     * Scoped to this fragment; it supplies the account state used by the prompt visibility, the
     * account toggle and the login button.
     */
    private val viewModel by viewModels<ProfileViewModel>()

    override fun canHandleDeeplink(deeplink: Deeplink): Boolean {
        return false
    }

    override fun handleDeeplink(deeplink: Deeplink) {
        // Deferred through runWhenReady because tab switching needs the pager binding and
        // navigation needs the fragment attached.
        runWhenReady {
            when (deeplink.route) {
                Route.ME -> {
                    // Pager positions follow the order of the items list in onViewCreated: 0 is
                    // journals, 1 is mood check and 2 is intentions. Any other first segment is
                    // ignored and leaves the current tab as it is.
                    when (deeplink.firstValue) {
                        "mood-check" -> {
                            // go to tab
                            setCurrentTab(1)
                            moodCheckAction()
                        }
                        "journals" -> {
                            setCurrentTab(0)
                            // Only the "create" sub-path starts a journal; any other second
                            // segment just shows the journals tab.
                            when (deeplink.secondValue) {
                                "create" -> {
                                    // start journal creation with prayer id if present
                                    val prayerId = deeplink.queryParamAsInt("prayer_id") ?: -1
                                    // A missing prayer_id becomes -1, which journalAction reads as
                                    // "no prayer". For example, prayer_id=42 passes (true, 42),
                                    // and no parameter passes (false, -1).
                                    journalAction(prayerId)
                                }
                            }
                        }
                        "intentions" -> {
                            setCurrentTab(2)
                            intentionsAction()
                        }
                    }
                }
                Route.PROGRESS -> {
                    // Selects position 2 first, so the goal editor dialog opens over that tab.
                    setCurrentTab(2)
                    when (deeplink.firstValue) {
                        "edit-goal" -> {
                            // open the goal editor
                            goalEditAction()
                        }
                    }

                }
                Route.MOOD_CHECK -> {
                    // open the mood check with the given id, or the mood check screen otherwise
                    setCurrentTab(1)

                    // An absent or non-numeric first segment gives null and falls back to the
                    // general mood check screen. For example, "12" opens mood check 12 directly.
                    val id = deeplink?.firstValue?.toLongOrNull()

                    if (id != null) {
                        findNavController().navigate(
                            ProfileFragmentDirections.moodCheck(id, null)
                        )
                    } else {
                        moodCheckAction()
                    }
                }
                Route.INTENTION -> {
                    // open the intention with the given id, or the intentions screen otherwise
                    setCurrentTab(2)

                    // Same rule as mood check: a numeric id opens that intention, otherwise the
                    // intentions screen opens.
                    val id = deeplink?.firstValue?.toLongOrNull()

                    if (id != null) {
                        findNavController().navigate(
                            ProfileFragmentDirections.intention(id, null)
                        )
                    } else {
                        intentionsAction()
                    }
                }
                else -> {}
            }
        }
    }

    private fun setCurrentTab(position: Int) {
        binding.viewPager.setCurrentItem(position)
    }

    override fun onScrollToTop() {
        // Looks only at child fragments currently attached to childFragmentManager, so a tab the
        // pager has not created yet is skipped through firstOrNull.
        childFragmentManager.fragments.filterIsInstance<JournalsTabFragment>().firstOrNull()
            ?.onScrollToTop()
        childFragmentManager.fragments.filterIsInstance<MoodTabFragment>().firstOrNull()
            ?.onScrollToTop()
        childFragmentManager.fragments.filterIsInstance<IntentionsTabFragment>().firstOrNull()
            ?.onScrollToTop()
    }

    override fun onAccountToggle() {
        if (viewModel.shouldShowAccountPrompt()) {
            hideAccount()
        } else {
            showAccount(true)
        }
    }

    override fun onRefresh() {
        // Same forwarding pattern as onScrollToTop, so only tab fragments that already exist are
        // refreshed.
        childFragmentManager.fragments.filterIsInstance<JournalsTabFragment>().firstOrNull()
            ?.onRefresh()
        childFragmentManager.fragments.filterIsInstance<MoodTabFragment>().firstOrNull()
            ?.onRefresh()
        childFragmentManager.fragments.filterIsInstance<IntentionsTabFragment>().firstOrNull()
            ?.onRefresh()

        binding.appBar.z(true, true)
    }

    /**
     * Navigation actions are wrapped in safeClickListener fields so the view listeners and
     * handleDeeplink call the same code.
     */
    private val settingsAction = safeClickListener {
        trackEvent("Tapped Settings")
        val action = NavGraphDirections.actionSettings()
        findNavController().safeNavigate(action)
    }

    private val moodCheckAction = safeClickListener {
        val action = ProfileFragmentDirections.moodCheck()
        findNavController().safeNavigate(action)
    }

    private val intentionsAction = safeClickListener {
        val action = ProfileFragmentDirections.intentions()
        findNavController().safeNavigate(action)
    }

    /**
     * Receives the -1 sentinel from handleDeeplink; the boolean argument tells the destination
     * whether a real prayer id is attached.
     */
    private val journalAction = safeClickListener { prayerId: Int ->
        val action = JournalDirections.actionProfileToJournals(prayerId != -1, prayerId)
        findNavController().navigate(action)
    }

    private val goalEditAction = safeClickListener {
        // Shown through childFragmentManager, so the dialog is tied to this fragment rather than
        // to the activity.
        val fragment: BaseDialogFragment = GoalEditDialog()
        fragment.show(childFragmentManager)
    }

    override fun onSectionItemClick(sectionItem: SectionItem) {
        // Delegates to the shared routing helper, using this fragment's navigator.
        openSectionItem(navigator(), sectionItem)
    }

    override fun onResume() {
        super.onResume()

        // Checked again on every resume, so the prompt reflects account changes made on other
        // screens.
        binding.accountPrompt.root.setVisible(viewModel.shouldShowAccountPrompt())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel

        // The first TabItem argument counts from 1, separately from pager positions that count
        // from 0. Factories are passed rather than fragment instances.
        val items = listOf(
            TabItem(1, getString(R.string.journals_label), { JournalsTabFragment.newInstance() }),
            TabItem(2, getString(R.string.mood_check_label), { MoodTabFragment.newInstance() }),
            TabItem(3, getString(R.string.intentions_label), { IntentionsTabFragment.newInstance() })
        )

        val adapter = TabPagerAdapter(this, items)
        // Links the tab strip to the pager and hands it the analytics tracker from the provider.
        binding.tabLayout.root.setup(binding.viewPager, adapter, analyticsTrackerProvider().get())

        binding.settingsButton.setOnClickListener { settingsAction() }

        // The settings button inside the account prompt runs the same tracked settings action as
        // the header button.
        binding.accountPrompt.settingsButton.setOnClickListener { settingsAction() }

        // Bio, profile picture and title all open profile editing through throttled listeners.
        binding.bio.setThrottledClickListener {
            findNavController().safeNavigate(ProfileFragmentDirections.editProfile())
        }

        binding.profilePicture.setThrottledClickListener {
            findNavController().safeNavigate(ProfileFragmentDirections.editProfile())
        }

        binding.title.setThrottledClickListener {
            findNavController().safeNavigate(ProfileFragmentDirections.editProfile())
        }


        binding.accountPrompt.tryHallowButton.setThrottledClickListener {
            // The event is tagged with screen_name me_tab before the paywall is launched from this
            // fragment.
            trackEventWithValues("Tapped Try HallowPlus", "screen_name" to "me_tab")
            val paywallBridge = paywallBridgeProvider().get()
            paywallBridge.launch(this)
        }

        binding.accountPrompt.loginButton.setThrottledClickListener {
            trackEventWithValues("Tapped Account Authentication", "screen_name" to "me_tab")

            // Users who already have an account go to the account screen; everyone else goes to
            // login.
            if (viewModel.hasAccount()) {
                findNavController().safeNavigate(AccountDirections.actionAccount())
            } else {
                findNavController().safeNavigate(LoginDirections.actionLogin())
            }
        }
    }

    companion object
}
