/*
 * Builds the home page list as Epoxy models from HomePageViewModel state. Each build adds a
 * quick-access row chosen by screen width and a spacer. It then adds exactly one of an error
 * section, a loading shimmer, or the page's sections plus an optional referral card. The caller's
 * callbacks are passed through to the models, and the analytics tracker is fetched only when
 * sections are built or a share is tapped.
 */
package app.hallow.android.ui

import android.content.Context
import app.hallow.android.R
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionDetails
import app.hallow.android.models.section.SectionDisplayOptions
import app.hallow.android.utilities.AnalyticsTracker
import app.hallow.android.utilities.ScreenId
import app.hallow.android.utilities.ShareLinkBuilder
import com.airbnb.epoxy.EpoxyController
import epoxy.ConnectionErrorSectionModel
import epoxy.HomeShimmerModel
import epoxy.QuickAccessCarouselModel
import epoxy.QuickAccessItemModel
import epoxy.QuickAccessSpaceModel
import extensions.addSectionModels
import extensions.dimenPixels
import extensions.screenSize
import adapters.shareText
import viewmodels.HomePageViewModel

class HomePageController(
    val context: Context,
    val tracker: dagger.Lazy<AnalyticsTracker>,
    val viewModel: HomePageViewModel,
    val onFavoritesAction: () -> Unit,
    val onDownloadAction: () -> Unit,
    val onRecentsAction: () -> Unit,
    val onRoutineAction: () -> Unit,
    val onShowShareQRCodeDialog: (String) -> Unit,
    val onTakeAction: (Section) -> Unit = {},
    val onShowDetails: (Section) -> Unit,
    val onShowOptions: (Section) -> Unit,
    val onJoinChallenge: (Section) -> Unit,
    val onShareQuote: (Section) -> Unit,
    val onShareTrivia: (Section) -> Unit
) : EpoxyController() {

    // Recomputed on every read, so the link follows the current user's referral code, and a null
    // user passes a null code.
    val hallowShareLink: String
        get() = ShareLinkBuilder.build(context, viewModel.user?.referralCode, ScreenId.HOME_SCREEN)

    override fun buildModels() {
        // Read once so that the null check and the section build below see the same value.
        val sectionPage = viewModel.data.value

        // For example, a width of 1080 against a limit of 1200 picks the carousel, while 1300
        // picks the single item.
        if (context.screenSize().width <= context.dimenPixels(R.dimen.quick_access_carousel_max_width)) {
            // Screens up to the carousel width limit get the carousel, wider ones the single item
            val carousel = QuickAccessCarouselModel()
            // Fixed string ids let Epoxy match each model across rebuilds and update it in place.
            carousel.id("quick_access_carousel")
            carousel.background(ThemeColors.background(context))
            carousel.onFavorites(onFavoritesAction)
            carousel.onDownload(onDownloadAction)
            carousel.onRecents(onRecentsAction)
            carousel.onRoutine(onRoutineAction)
            add(carousel)
        } else {
            val quickAccessItem = QuickAccessItemModel()
            quickAccessItem.id("quick_access_item")
            quickAccessItem.background(ThemeColors.background(context))
            quickAccessItem.onFavorites(onFavoritesAction)
            quickAccessItem.onDownload(onDownloadAction)
            quickAccessItem.onRecents(onRecentsAction)
            quickAccessItem.onRoutine(onRoutineAction)
            add(quickAccessItem)
        }

        val quickAccessSpace = QuickAccessSpaceModel()
        quickAccessSpace.id("quick_access_space")
        quickAccessSpace.background(ThemeColors.background(context))
        quickAccessSpace.heightPx(context.dimenPixels(R.dimen.quick_access_item_margins))
        add(quickAccessSpace)

        // An error wins even when page data is still present, so those sections are hidden behind
        // the retry section.
        if (viewModel.errorFetchingData.value == true) {
            val connectionErrorSection = ConnectionErrorSectionModel()
            connectionErrorSection.id("connection_error_section")
            connectionErrorSection.background(ThemeColors.background(context))
            // A retry click forces a refresh by passing true, while the retry-fetch hook takes the
            // separate retry path.
            connectionErrorSection.onRetryClick { viewModel.refreshData(true) }
            connectionErrorSection.onRetryFetch { viewModel.retryFetchingData() }
            connectionErrorSection.isError(true)
            add(connectionErrorSection)
        } else if (sectionPage == null) {
            val homeShimmer = HomeShimmerModel()
            homeShimmer.id("home_shimmer")
            homeShimmer.background(ThemeColors.background(context))
            add(homeShimmer)
        } else {
            // The tracker comes through dagger.Lazy, which creates it on the first get and returns
            // that same instance afterward. The display flags are positional, only the last two
            // depend on the user, and a null user makes both false.
            addSectionModels(
                context = context,
                tracker = tracker.get(),
                sections = sectionPage.sections,
                displayOptions = SectionDisplayOptions(
                    true,
                    false,
                    true,
                    true,
                    true,
                    viewModel.user?.hasExpiredSubscription ?: false,
                    viewModel.user?.meteredTrial == true || viewModel.user?.hadAutoTrial == true
                ),
                sectionDetails = SectionDetails(pageId = sectionPage.pageId),
                onTakeAction = onTakeAction,
                onShowDetails = onShowDetails,
                onShowOptions = onShowOptions,
                onJoinChallenge = onJoinChallenge,
                onShareQuote = onShareQuote,
                onShareTrivia = onShareTrivia
            )

            // The referral card appears only with loaded sections and at least one referral.
            if (viewModel.referralCount() > 0) {
                val referralItem = ReferralItemWithCounterModel()
                referralItem.id("referral_item_with_counter")
                referralItem.background(ThemeColors.background(context))
                // Each share tap logs its own event name before acting and builds a fresh link.
                referralItem.onShareAppClick {
                    tracker.get().logEvent("Tapped Share App", "screen_name" to "homepage")
                    context.shareText(text = hallowShareLink)
                }
                referralItem.onShareQrClick {
                    tracker.get().logEvent("Tapped Share QR", "screen_name" to "homepage")
                    onShowShareQRCodeDialog(hallowShareLink)
                }
                // Passed as a lambda so the count is read whenever the model asks for it rather
                // than fixed at build time.
                referralItem.referralCountProvider { viewModel.referralCount() }
                add(referralItem)
            }
        }
    }
}
