/*
 * Routes the section list's user actions to the screen fragment reached through the Navigator's
 * uiState. Item taps and option presses open prayer, campaign or community-challenge menus through
 * the injected coordinators. Share actions open a ShareDialog on the fragment's child fragment
 * manager, and navigation actions go through deeplinks or the nav controller. Most menu callbacks
 * end with uiState.refreshData(true) so the list reloads after a change. The handler keeps no
 * state of its own: it reads the user from UserRepository on each call, and the session store
 * decides whether a community collection offers a discard option.
 */
package pages

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import app.feed.ChallengeJoinHandler
import app.feed.CampaignActions
import app.feed.CommunityChallengeActions
import app.feed.PrayerOptionsHandler

import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.Challenge
import app.hallow.android.models.Collection
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.DailyQuoteData
import app.hallow.android.models.Prayer
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionCampaign
import app.hallow.android.models.section.SectionCommunityChallengeAndSession
import app.hallow.android.models.section.SectionCommunityCollection
import app.hallow.android.models.section.SectionCommunityHostedCollection
import app.hallow.android.models.section.SectionCreateCampaignBanner
import app.hallow.android.models.section.SectionCreateCampaignPromptV2Final
import app.hallow.android.models.section.SectionItem
import app.hallow.android.models.section.SectionPrayer
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.share.stickerpreview.ShareDialog
import app.hallow.android.scenes.share.stickerpreview.StickerSource

import app.navigation.BaseSceneFragment

import adapters.safeNavigate
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.extensions.submitQueueUpdate

import zenvivia.CreateCampaignDirections
import zenvivia.CommunitySearchDirections

import kotlinx.coroutines.launch

import sections.Navigator
import sections.showSectionItemOptions

// Handles clicks, options and sharing for section items.
class SectionActionHandler2(
    private val settingsRepository: SessionStore,
    private val prayerOptionsMenuStateCoordinator: PrayerOptionsHandler,
    private val campaignOptionsMenuStateCoordinator: CampaignActions,
    private val challengeOptionsMenuStateCoordinator: ChallengeJoinHandler,
    private val communityChallengeOptionsMenuStateCoordinator: CommunityChallengeActions,
    private val userRepository: UserRepository,
) : SectionActionListener {
    /**
     * Runs refreshData(true) in a coroutine on the fragment's lifecycleScope, so the work is
     * cancelled if that lifecycle is destroyed first. onChallengeOptions uses it as its refresh
     * callback instead of calling refreshData directly.
     */
    private fun markViewedAsync(coordinator: Navigator) {
        coordinator.uiState.lifecycleScope.launch {
            coordinator.uiState.refreshData(true)
        }
    }

    /**
     * Only four item types react to a tap; any other SectionItem falls to the empty else branch
     * and nothing happens. screenName is passed on only for community challenges.
     */
    override fun onSectionItemClicked(sectionItem: SectionItem, coordinator: Navigator, screenName: String) {
        val uiState = coordinator.uiState
        when (sectionItem) {
            is SectionPrayer -> {
                prayerOptionsMenuStateCoordinator.showPrayerOptions(
                    fragment = uiState,
                    prayer = sectionItem.reference,
                    onPrayerFavorited = {
                        uiState.refreshData(true)
                    },
                )
            }
            is SectionCampaign -> {
                // The campaign reference is converted with toRegularCampaign before the menu
                // receives it, and both the refresh and post-update callbacks reload the screen in
                // the same way.
                campaignOptionsMenuStateCoordinator.showCampaignOptions(
                    fragment = uiState,
                    campaign = sectionItem.reference.toRegularCampaign(),
                    onRefreshData = { uiState.refreshData(true) },
                    onPostUpdate = { uiState.refreshData(true) },
                )
            }
            is SectionCommunityHostedCollection -> {
                // A hosted collection with no prayer is ignored without any feedback; otherwise it
                // gets the same prayer menu as a SectionPrayer.
                sectionItem.reference.prayer?.let { prayer ->
                    prayerOptionsMenuStateCoordinator.showPrayerOptions(
                        fragment = uiState,
                        prayer = prayer,
                        onPrayerFavorited = {
                            uiState.refreshData(true)
                        },
                    )
                }
            }
            is SectionCommunityChallengeAndSession -> {
                // A card tap opens the options dialog, while onCommunityChallengeOptions forwards
                // the caller's flag.
                communityChallengeOptionsMenuStateCoordinator.showOptionsDialog(
                    fragment = uiState,
                    communityChallenge = sectionItem.reference.communityChallenge,
                    onRefreshData = {
                        uiState.refreshData(true)
                    },
                    screenName = screenName,
                )
            }
            else -> {}
        }
    }

    /**
     * The two create-campaign item types skip the options menu and go through the sign-up check
     * instead; every other item gets the generic options sheet together with the screen's
     * community id.
     */
    override fun onSectionItemOptions(sectionItem: SectionItem, coordinator: Navigator, externalSectionsData: ExternalSectionsData) {
        when (sectionItem) {
            is SectionCreateCampaignPromptV2Final,
            is SectionCreateCampaignBanner,
                -> {
                checkAuthAndNavigateToDeeplink(coordinator.uiState)
            }
            else -> {
                // Discard is offered only for a community collection whose id is already in the
                // session store's addOrSkippedContent. For example, collection 7 shows it only if
                // 7 is in that set, and a non-collection item never shows it.
                val showDiscard = sectionItem is SectionCommunityCollection && sectionItem.reference.id in settingsRepository.addOrSkippedContent
                coordinator.showSectionItemOptions(
                    sectionItem = sectionItem,
                    showDiscardBaselineCollection = showDiscard,
                    communityId = externalSectionsData.communityId,
                )
            }
        }
    }

    /**
     * A missing user, or one who has not signed up, gets the auth deeplink instead of the
     * create-campaign screen, so campaign creation needs a signed-up account.
     */
    private fun checkAuthAndNavigateToDeeplink(fragment: BaseSceneFragment) {
        val user = userRepository.getUser()
        if (user == null || !user.hasSignedUp) {
            fragment.handleDeeplink(Deeplink.authDeeplink)
        } else {
            val directions = CreateCampaignDirections.actionCreateCampaign()
            fragment.findNavController().safeNavigate(directions)
        }
    }

    /**
     * A section without an action deeplink does nothing when its action is tapped.
     */
    override fun onSectionActionClicked(sectionItem: Section, coordinator: Navigator) {
        sectionItem.actionDeeplink?.let { onDeeplinkOpened(it, coordinator) }
    }

    override fun onDeeplinkOpened(deeplink: Deeplink, coordinator: Navigator) {
        coordinator.uiState.handleDeeplink(deeplink)
    }

    override fun onDailyQuoteSelected(dailyQuoteData: DailyQuoteData, coordinator: Navigator) {
        coordinator.onDailyQuoteClicked(dailyQuoteData)
    }

    /**
     * Wraps the single prayer in one QueueRequestItem and hands the update request to the
     * fragment's submitQueueUpdate extension.
     */
    override fun onPrayerQueued(prayer: Prayer, coordinator: Navigator) {
        coordinator.uiState.submitQueueUpdate(
            request = UpdateQueueRequest(
                QueueRequestItem(prayer),
            ),
        )
    }

    override fun onCollectionShared(collection: Collection, coordinator: Navigator) {
        ShareDialog
            .newInstance(StickerSource.CollectionStickerSource(collection))
            .show(coordinator.uiState.childFragmentManager)
    }

    /**
     * The referral code is attached when a user is present; with no user the sticker source
     * receives null.
     */
    override fun onChallengeShared(challenge: Challenge, coordinator: Navigator) {
        val user = userRepository.getUser()
        ShareDialog
            .newInstance(StickerSource.ChallengeStickerSource(challenge, user?.referralCode))
            .show(coordinator.uiState.childFragmentManager)
    }

    override fun onChallengeOptions(
        challenge: Challenge,
        coordinator: Navigator,
        externalSectionsData: ExternalSectionsData,
        screenName: String,
    ) {
        // The community id from the screen state is passed as challengeIndex, and a challenge
        // whose status is DONE skips the post-join flow.
        challengeOptionsMenuStateCoordinator.joinChallenge(
            fragment = coordinator.uiState,
            challenge = challenge,
            challengeIndex = externalSectionsData.communityId,
            screenName = screenName,
            showPostJoinFlow = challenge.status != Challenge.Status.DONE,
            refreshCallback = {
                markViewedAsync(coordinator)
            },
        )
    }

    /**
     * The caller's refresh flag goes to goToLocationAfterFollow and does not decide whether data
     * reloads; the callback reloads in every case.
     */
    override fun onCommunityChallengeOptions(challenge: CommunityChallenge, refresh: Boolean, coordinator: Navigator, screenName: String) {
        communityChallengeOptionsMenuStateCoordinator.refreshChallenge(
            fragment = coordinator.uiState,
            communityChallenge = challenge,
            goToLocationAfterFollow = refresh,
            refreshCallback = {
                coordinator.uiState.refreshData(true)
            },
            screenName = screenName,
        )
    }

    override fun onCommunityChallengeShared(challenge: CommunityChallenge, coordinator: Navigator) {
        ShareDialog
            .newInstance(StickerSource.CommunityChallengeStickerSource(challenge))
            .show(coordinator.uiState.childFragmentManager)
    }

    /**
     * Opens community search with fromCommunityTab set to false, using safeNavigate on the
     * fragment's nav controller.
     */
    override fun openFindChurch(coordinator: Navigator) {
        coordinator.uiState.findNavController().safeNavigate(CommunitySearchDirections.create(fromCommunityTab = false))
    }
}
