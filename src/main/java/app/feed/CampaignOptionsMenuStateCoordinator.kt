/*
 * Groups the campaign actions a scene fragment can start: joining, leaving, ending or deleting a
 * campaign, reporting, sharing, and asking for notification permission after a join. The entry
 * point is showCampaignOptions, which opens the options dialog and sends each of its events to the
 * matching action method. Each dialog is shown on the fragment's childFragmentManager, and its
 * events are observed with the fragment's viewLifecycleOwner, so callbacks stop once the
 * fragment's view is destroyed. Repository calls return kovenant promises whose successUi and
 * failUi handlers run on the UI thread, and their results come back through the caller's refresh
 * callbacks.
 */
package app.feed

import android.Manifest
import androidx.lifecycle.Observer
import app.hallow.android.R
import app.hallow.android.api.CampaignRepository
import app.hallow.android.models.Campaign
import app.hallow.android.models.CampaignDetailModel
import app.hallow.android.models.FlaggableType
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.campaign.EndCampaignConfirmDialog
import app.hallow.android.scenes.flagging.FlagRecordDialog
import app.hallow.android.scenes.share.stickerpreview.ShareDialog
import app.hallow.android.scenes.share.stickerpreview.StickerSource
import app.hallow.android.ui.CampaignOptionsDialog
import app.hallow.android.ui.PermissionPrimerDialog
import app.navigation.BaseSceneFragment
import adapters.isNotificationsEnabled
import extensions.postIntToMain
import adapters.trackEventWithValues
import dagger.Lazy
import nl.komponents.kovenant.ui.failUi
import nl.komponents.kovenant.ui.successUi

/**
 * Repositories are held as dagger Lazy and resolved with get() only when an action runs, so
 * building this object does not create them.
 */
class CampaignActions(
    private val userRepository: Lazy<UserRepository>,
    private val campaignRepository: Lazy<CampaignRepository>,
    private val tracker: Lazy<*>,
) {

    fun showEndCampaignConfirm(
        fragment: BaseSceneFragment,
        campaign: Campaign,
        action: EndCampaignConfirmDialog.Action,
        onDeleted: () -> Unit,
        onPostUpdate: (Campaign) -> Unit,
        refreshCallback: (CampaignDetailModel) -> Unit,
    ) {
        // Shared by the end and delete paths, and the action value decides which repository call
        // the confirmation leads to.
        val endCampaignConfirmDialog = EndCampaignConfirmDialog(
            campaign = campaign,
            action = action,
        )
        // The emitted value is ignored; the request uses the campaign id passed in.
        endCampaignConfirmDialog.confirmEvent.observe(fragment.viewLifecycleOwner, Observer { endedCampaign ->
            when (action) {
                EndCampaignConfirmDialog.Action.END -> {
                    // The refresh callback runs only when the returned model is non-null; a null
                    // result leaves the screen as it is.
                    campaignRepository.get().endCampaign(campaign.id).successUi { campaignDetailModel ->
                        campaignDetailModel?.let(refreshCallback)
                    }
                }
                EndCampaignConfirmDialog.Action.DELETE -> {
                    campaignRepository.get().deleteCampaign(campaign.id).successUi {
                        onDeleted()
                    }
                }
            }
        })
        // endEvent is passed straight to onPostUpdate, separate from the confirm path above.
        endCampaignConfirmDialog.endEvent.observe(fragment.viewLifecycleOwner, onPostUpdate)
        endCampaignConfirmDialog.show(fragment.childFragmentManager)
    }

    fun joinCampaign2(
        fragment: BaseSceneFragment,
        campaign: Campaign,
        refreshCallback: (CampaignDetailModel) -> Unit
    ) {
        // On success, refreshCallback gets the joined model right away and again after the
        // notification primer is granted or skipped. If the primer is not needed, the second
        // refresh never happens.
        campaignRepository.get().joinCampaign(campaign.id) successUi {
            fun onSuccess() {
                refreshCallback(it)
                showNotificationPrimer(fragment) {
                    refreshCallback(it)
                }
            }
            onSuccess()

        } failUi { error ->
            fun showError() {
                // The error is not inspected; any failure shows the same string resource through
                // postIntToMain.
                postIntToMain(R.string.general_phrase_campaigns_joined_error_message)
            }
            showError()

        }
    }

    fun leaveCampaign(
        campaign: Campaign,
        refreshCallback: (CampaignDetailModel) -> Unit,
    ) {
        // There is no failure handler, so a failed leave gives no feedback and no refresh.
        campaignRepository.get().leaveCampaign(campaign.id) successUi {
            refreshCallback(it)
        }
    }

    /**
     * refreshCallback runs only if the primer is shown. When both the user's campaign setting and
     * the system notification setting are on, nothing happens and the callback is not invoked.
     */
    fun showNotificationPrimer(fragment: BaseSceneFragment, refreshCallback: () -> Unit = {}) {
        val user = userRepository.get().getUser()
        // A missing user counts as notifications being off, so the primer is shown.
        val hasCampaignNotificationsEnabled = user?.hasCampaignNotificationsEnabled == true
        if (!hasCampaignNotificationsEnabled || !BaseApplication.instance.isNotificationsEnabled()) {
            PermissionPrimerDialog(
                permission = Manifest.permission.POST_NOTIFICATIONS,
                screenName = "campaign_join",
                titleRes = R.string.campaigns_notification_primer_title,
                descriptionRes = R.string.campaigns_notification_primer_subtitle,
                skipButtonTextRes = R.string.general_word_skip,
                buttonTextRes = R.string.enable_notifications,
                onResult = { isGranted ->
                    fragment.trackEventWithValues("Permission Updated", "permission_type" to "notifications", "screen_name" to "campaign_join", "granted" to isGranted)
                    if (isGranted && !hasCampaignNotificationsEnabled) {
                        // This is written only when permission is granted and the user's campaign
                        // flag was off, to avoid a redundant update.
                        userRepository.get().setCampaignNotifications(true)
                    }
                    refreshCallback()
                },
                onSkipped = refreshCallback,
            ).show(fragment.childFragmentManager)
        }
    }

    /**
     * The join and leave paths act on the campaign emitted by the dialog. The end, delete and
     * share paths use the campaign parameter. All callbacks default to no-ops.
     */
    fun showCampaignOptions(
        fragment: BaseSceneFragment,
        campaign: Campaign,
        onRefreshData: (CampaignDetailModel) -> Unit = {},
        onDeleted: () -> Unit = {},
        onEdit: (Campaign) -> Unit = {},
        onPostUpdate: (Campaign) -> Unit = {},
    ) {
        val dialog = CampaignOptionsDialog(campaign)
        dialog.reportEvent.observe(
            fragment.viewLifecycleOwner,
            Observer { showFlagDialog(fragment, it) },
        )
        dialog.joinEvent.observe(
            fragment.viewLifecycleOwner,
            Observer { joinCampaign2(fragment, it, onRefreshData) },
        )
        dialog.leaveEvent.observe(
            fragment.viewLifecycleOwner,
            Observer {
                leaveCampaign(it, onRefreshData)
            },
        )
        dialog.endEvent.observe(
            fragment.viewLifecycleOwner,
            Observer {
                showEndCampaignConfirm(
                    fragment = fragment,
                    campaign = campaign,
                    action = EndCampaignConfirmDialog.Action.END,
                    onDeleted = onDeleted,
                    onPostUpdate = onPostUpdate,
                    refreshCallback = onRefreshData,
                )
            },
        )
        dialog.deleteEvent.observe(
            fragment.viewLifecycleOwner,
            Observer {
                showEndCampaignConfirm(
                    fragment = fragment,
                    campaign = campaign,
                    action = EndCampaignConfirmDialog.Action.DELETE,
                    onDeleted = onDeleted,
                    onPostUpdate = onPostUpdate,
                    refreshCallback = onRefreshData,
                )
            },
        )
        dialog.editEvent.observe(fragment.viewLifecycleOwner, onEdit)
        dialog.postUpdateEvent.observe(fragment.viewLifecycleOwner, onPostUpdate)
        dialog.shareEvent.observe(
            fragment.viewLifecycleOwner,
            Observer { showShareDialog(fragment, campaign) },
        )
        dialog.show(fragment.childFragmentManager)
    }

    private fun showFlagDialog(
        fragment: BaseSceneFragment,
        campaign: Campaign,
    ) {
        val dialog = FlagRecordDialog.newInstance(campaign.id, FlaggableType.CAMPAIGN)
        dialog.show(fragment.childFragmentManager)
    }

    private fun showShareDialog(
        fragment: BaseSceneFragment,
        campaign: Campaign,
    ) {
        val dialog = ShareDialog.newInstance(
            stickerSource = StickerSource.CampaignStickerSource(campaign = campaign),
        )
        dialog.show(fragment.childFragmentManager)
    }
}
