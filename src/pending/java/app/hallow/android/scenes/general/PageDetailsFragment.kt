/*
 * Shows one content page, chosen by the page id and optional named page in the navigation
 * arguments, as Epoxy models in a six-column grid. onCreate starts the view model's load, then
 * either tracks a screen view or reports the error, shows a toast and goes back. onResume
 * refreshes the data. Each model build reads the view model's data and error state. The data
 * observer refreshes the toolbar title and requests a rebuild. Section callbacks are wrapped with
 * debounceValue and send taps to the action handler, the options-menu coordinators or campaign
 * creation.
 */
package app.hallow.android.scenes.general

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager

import actions.handleSectionItem

import generated.CampaignRoutes
import generated.ConnectionErrorModel_
import generated.HeaderModel_

import optionsmenu.CampaignOptionsMenuStateCoordinator
import optionsmenu.ChallengeOptionsMenuStateCoordinator
import features.PageDetailsArgs
import features.PrayerOptionsMenuStateCoordinator

import app.hallow.android.R
import app.hallow.android.databinding.FragmentPageDetailsBinding
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.Challenge
import app.hallow.android.models.DailyQuoteData
import app.hallow.android.models.TriviaData
import app.hallow.android.models.section.NamedPage
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionCampaign
import app.hallow.android.models.section.SectionCreateCampaignBanner
import app.hallow.android.models.section.SectionDetails
import app.hallow.android.models.section.SectionDisplayOptions
import app.hallow.android.models.section.SectionItem
import app.hallow.android.models.section.SectionPageViewModel
import app.hallow.android.models.section.SectionPrayer
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.scenes.BottomNavVisibility
import app.hallow.android.ui.ErrorMessages
import app.hallow.android.utilities.ShareLinkBuilder
import app.hallow.android.utilities.debounceValue

import com.airbnb.epoxy.EpoxyVisibilityTracker

import extensions.addLoading
import extensions.addSections
import extensions.dimen
import extensions.fadeTo
import extensions.fail
import adapters.ifNotHandled
import extensions.isVisible
import adapters.safeNavigate
import extensions.onReachedBottom
import extensions.onScrolled
import extensions.onTouch
import extensions.onUi
import app.hallow.android.extensions.handleDeeplink
import extensions.pop
import extensions.scrollOffset
import extensions.share
import adapters.successOnFragmentUi
import extensions.throttledClick
import extensions.toast
import extensions.track
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.EpoxyRecyclerViewUtils.bindModels

import javax.inject.Inject

import logging.report

import nl.komponents.kovenant.ui.failUi

import services.SectionRouter
import services.SectionTracker

class PageDetailsFragment : BaseFragment(R.layout.fragment_page_details, visibility = BottomNavVisibility.VISIBLE) {

    @field:[Inject]
    lateinit var challengeOptionsMenuStateCoordinator: ChallengeOptionsMenuStateCoordinator

    @field:[Inject]
    lateinit var campaignOptionsMenuStateCoordinator: CampaignOptionsMenuStateCoordinator

    @field:[Inject]
    lateinit var prayerOptionsMenuStateCoordinator: PrayerOptionsMenuStateCoordinator

    @field:[Inject]
    lateinit var sectionTracker: SectionTracker

    @field:[Inject]
    lateinit var sectionRouter: SectionRouter

    /**
     * Built on first access from the view that lazyViewLifecycle supplies, so it is only read
     * while the fragment has a view.
     */
    private val binding: FragmentPageDetailsBinding by lazyViewLifecycle {
        FragmentPageDetailsBinding.bind(it)
    }
    private val viewModel: SectionPageViewModel by viewModels()
    private val navArgs: PageDetailsArgs by navArgs()

    /**
     * Returns false for section and content routes and true for every other route.
     */
    override fun shouldHandleDeeplink(deeplink: Deeplink): Boolean {
        return !deeplink.route.isSectionRoute() && !deeplink.route.isContentRoute()
    }

    override fun navigateBack() {
        pop()
    }

    private fun openCreateCampaign() {
        // A null user and a user who has not signed up both take the else branch to the auth
        // deeplink; only an explicit true opens campaign creation.
        when (viewModel.user?.hasSignedUp) {
            true -> findNavController().safeNavigate(CampaignRoutes.createCampaign())
            else -> handleDeeplink(Deeplink.authDeeplink)
        }
    }

    /**
     * Runs on the UI thread and is called by the data observer and after a challenge tap. A null
     * data value clears the title. The rebuild request makes the list show the current data.
     */
    fun refreshToolbarTitle() {
        onUi {
            binding.toolbarTitle.text = viewModel.data.value?.name
            binding.recyclerView.requestModelBuild()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // start may return null, and the safe calls then skip both tracking and error handling. On
        // failure, the error is reported unless already handled, a toast is shown and the fragment
        // goes back.
        viewModel
            .start(navArgs.pageId, navArgs.namedPage)
            ?.successOnFragmentUi(this) {
                track(
                    "Viewed Screen",
                    "screen_name" to "page_details",
                    "page_id" to navArgs.pageId,
                    "page_name" to navArgs.namedPage?.value
                )
            }
            ?.failUi {
                it.ifNotHandled {
                    report(BaseApplication.instance, "Error Loading Page", it)
                }

                toast(R.string.general_error)
            }
            ?.fail(this) { goBack() }
    }

    override fun onResume() {
        super.onResume()

        // Refreshes on every resume with the default argument. Retry and options-menu updates pass
        // true instead.
        viewModel.refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.throttledClick {
            goBack()
        }

        // if on the campaigns page don't allow creation
        binding.createButton.isVisible = navArgs.namedPage != NamedPage.CAMPAIGNS

        // The click is tracked before the signup check in openCreateCampaign, so taps that end at
        // the auth deeplink are counted too.
        binding.createButton.throttledClick {
            track("Tapped Create Campaign", "source" to "plus_icon")
            openCreateCampaign()
        }

        binding.shareButton.throttledClick {
            // Does nothing until the page data has loaded.
            val pageId = viewModel.data.value?.pageId ?: return@throttledClick

            track(
                "Tapped Share",
                "screen_name" to "page_details",
                "content_shared" to "page",
                "page_id" to pageId,
                "page_name" to viewModel.namedPage?.name
            )

            share(text = ShareLinkBuilder.buildPageLink(requireContext(), pageId, viewModel.namedPage))
        }

        // Six span columns, so section models can size themselves in fractions of the row.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 6)
        EpoxyVisibilityTracker().attach(binding.recyclerView)
        // Only one state is built, with priority error, then loading, then content. If
        // errorFetchingData is true, only the connection error model is shown, even when data from
        // an earlier load exists.
        binding.recyclerView.bindModels(this) {
            val data = viewModel.data.value
            val errorFetching = viewModel.errorFetchingData.value

            if (errorFetching == true) {
                add(
                    ConnectionErrorModel_()
                        .id("connection_error_section")
                        .message(ErrorMessages.message(requireContext()))
                        .onRetry { viewModel.refreshData(true) }
                        .onDownloads {
                            handleDeeplink(Deeplink.downloadsDeeplink)
                        }
                        .showRetry(true)
                )
                return@bindModels
            }

            // Reached when there is no error but no data yet, for example on the first build
            // before start completes.
            if (data == null) {
                addLoading(requireContext(), true)
                return@bindModels
            }

            add(HeaderModel_()
                .id("label_1")
                .background(ErrorMessages.message(requireContext()))
                .title(SpannableStringBuilder(data.name))
                .paddingStart(dimen(R.dimen.global_padding))
                .gravity(android.view.Gravity.NO_GRAVITY)
                .paddingEnd(dimen(R.dimen.global_padding))
                .paddingBottom(dimen(R.dimen.global_padding_half))
            )

            // A null user gives false for both the maybe-later trial button and add-block-on-more.
            // The second is true if the user had either a metered or an auto trial.
            addSections(
                requireContext(),
                analytics.get(),
                data.sections,
                SectionDisplayOptions(true, false, true, true, true,
                    hasMaybeLaterTrialButton = viewModel.user?.hasExpiredSubscription ?: false,
                    hasAddBlockIdOnMore = (viewModel.user?.meteredTrial == true || viewModel.user?.hadAutoTrial == true)),
                details = SectionDetails(pageId = data.pageId),
                onSectionDeeplink = onSectionDeeplink,
                onSectionItemTapped = onSectionItemTapped,
                onSectionItemOptions = onSectionItemOptions,
                onChallengeTapped = onChallengeTapped,
                onDailyQuoteTapped = onDailyQuoteTapped,
                onTriviaTapped = onTriviaTapped
            )
        }

        // The key combines pageId and namedPage. The item total sums each section's item count and
        // treats null items as 0: sections with 3, null and 5 items give 8. The total is null if
        // data has not loaded.
        binding.recyclerView.onReachedBottom {
            analytics.get().trackDelayed(
                "page_bottom_${navArgs.pageId}_${navArgs.namedPage}",
                30,
                "Viewed Bottom of Page",
                "screen_name" to "page_details",
                "page_id" to navArgs.pageId,
                "page_name" to navArgs.namedPage?.value,
                "section_item_count_total" to viewModel.data.value?.sections?.map { section ->
                    section.items?.size ?: 0
                }?.sum()
            )
        }

        // On touch the title visibility is set at once, while scrolling fades it over 200 ms. An
        // offset of 0 hides the title, and any positive offset shows it.
        binding.recyclerView.onTouch {
            onUi { binding.toolbarTitle.isVisible = binding.recyclerView.scrollOffset() > 0 }
        }
        binding.recyclerView.onScrolled {
            val scrolled = binding.recyclerView.scrollOffset() > 0

            binding.toolbarTitle.fadeTo(if (scrolled) View.VISIBLE else View.INVISIBLE, 200L)
        }

        // Scoped to the view lifecycle, so updates stop once the view is destroyed. The title and
        // models follow every data change.
        viewModel.data.observe(viewLifecycleOwner) {
            refreshToolbarTitle()
        }
    }

    /**
     * These handlers are property initializers, so they exist from construction, before
     * onViewCreated's model builder passes them to addSections. Sections without an actionDeeplink
     * are ignored.
     */
    private val onSectionDeeplink = debounceValue(this) { section: Section ->
        section.actionDeeplink?.let { handleDeeplink(it) }
    }

    /**
     * Create-campaign banners go through openCreateCampaign, so the same signup check applies as
     * for the plus button. Every other item goes to the action handler.
     */
    private val onSectionItemTapped = debounceValue(this) { sectionItem: SectionItem ->
        onUi {
            if (sectionItem is SectionCreateCampaignBanner) {
                openCreateCampaign()
            } else {
                actionHandler.handleSectionItem(sectionItem)
            }
        }
    }

    /**
     * Only prayer and campaign items open an options menu; other item types do nothing. Either
     * menu forces a data refresh when it reports an update.
     */
    private val onSectionItemOptions = debounceValue(this) { sectionItem: SectionItem ->
        if (sectionItem is SectionPrayer) {
            prayerOptionsMenuStateCoordinator.show(
                fragment = this,
                prayer = sectionItem.reference,
                onUpdated = { viewModel.refreshData(true) }
            )
        } else if (sectionItem is SectionCampaign) {
            campaignOptionsMenuStateCoordinator.show(
                fragment = this,
                campaign = sectionItem.reference,
                onUpdated = { viewModel.refreshData(true) }
            )
        }
    }

    /**
     * Opens the challenge menu, which forces a refresh when it reports an update. The title is
     * also refreshed right away, without waiting for that update.
     */
    private val onChallengeTapped = debounceValue(this) { challenge: Challenge ->
        challengeOptionsMenuStateCoordinator.show(this, challenge) {
            viewModel.refreshData(true)
        }

        refreshToolbarTitle()
    }

    /**
     * Forwards to the action handler with no page-specific handling.
     */
    private val onDailyQuoteTapped = debounceValue(this) { dailyQuoteData: DailyQuoteData ->
        actionHandler.onDailyQuote(dailyQuoteData)
    }

    private val onTriviaTapped = debounceValue(this) { triviaData: TriviaData ->
        actionHandler.onTrivia(triviaData)
    }
}
