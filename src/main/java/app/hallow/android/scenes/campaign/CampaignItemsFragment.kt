/*
 * Shows one tab of a campaign screen as an Epoxy list: either the campaign's playlist sessions or
 * its notes of support. The tab is chosen by a flag set from outside. All data comes from a
 * CampaignDetailViewModel shared with the parent fragment. Models are rebuilt after every data
 * change and on resume, and each build reads the current data again. Taps on rows lead to
 * analytics events, navigation, dialogs or post actions on the shared view model, and data that
 * later changes flows back into a rebuild.
 */
package app.hallow.android.scenes.campaign

import adapters.addGuideShimmerItems
import adapters.addOnScrollToEndListener
import app.hallow.android.extensions.getDimensionPixels
import adapters.safeNavigate
import adapters.postWhenAttached
import adapters.trackEventWithValues
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.EpoxyRecyclerViewUtils.bindModels
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.models.CampaignDetailModel
import app.hallow.android.models.CampaignPost
import app.hallow.android.models.FlaggableType
import app.hallow.android.models.PlaylistContent
import app.hallow.android.scenes.flagging.FlagRecordDialog
import app.hallow.android.utilities.throttleCallback
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelClickListener
import databinding.CampaignItemsFragmentBinding as FragmentCampaignItemsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import zenvivia.CampaignDonationsEmptyBindingModel_
import zenvivia.CampaignItemModel_
import zenvivia.CampaignPostItemModel
import zenvivia.LabelDetailExtraLargeModel
import zenvivia.SpaceModel
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility
import campaign.CampaignDetailViewModel

/**
 * Fragment that renders either the playlist or the notes list from the shared campaign data, so
 * the parent must own the view model store that sharedViewModel reads.
 */
class CampaignItemsFragment : InjectedBaseScene(
    R.layout.fragment_campaign_items,
    NavigationBarVisibility.VISIBLE,
) {

    /**
     * The binding is tied to the view lifecycle, so it may only be read between onViewCreated and
     * view destruction; deferred work goes through postWhenAttached.
     */
    private val binding by lazyViewLifecycle(FragmentCampaignItemsBinding::inflate)

    private val sharedViewModel: CampaignDetailViewModel by lazy {
        // Fetched from the parent CampaignFragment's store under its key, so this page shares that
        // screen's CampaignDetailViewModel instance. It is created on first access.
        ViewModelProvider(requireParentFragment().viewModelStore, providerFactory)
            .get("CAMPAIGN_SHARED_VIEW_MODEL", CampaignDetailViewModel::class.java)
    }

    /**
     * Chooses which list populateModels builds. Setting it does not request a rebuild by itself;
     * the next scheduled rebuild picks it up, and scrollToNoteOnMain ignores requests while it is
     * false.
     */
    private var isNotesTabSelected: Boolean = false

    /**
     * Defers the rebuild through postWhenAttached, so a data emission or resume that happens while
     * detached does not touch the binding directly.
     */
    private fun scheduleModelRebuild() {
        postWhenAttached { rebuildRecyclerModels() }
    }

    private fun rebuildRecyclerModels() {
        binding.recyclerView.requestModelBuild()
    }

    private fun addPlaylistModels(
        controller: EpoxyController,
        playlistItems: List<PlaylistContent>?
    ) {
        // Null playlist data means it has not loaded yet, so shimmer placeholders are shown
        // instead of an empty list.
        if (playlistItems == null) {
            controller.addGuideShimmerItems(requireContext())
            return
        }

        val items = playlistItems
        // Each session row is followed by a divider row, so rows alternate item, divider, and
        // session i lands at row 2 * i.
        items.forEachIndexed { index, content ->
            CampaignItemModel_().apply {
                id("content_${content.tag}")
                setContent(content)
                // The displayed count is 1-based: the first session shows 1, the third shows 3.
                setCount(index + 1)
                setOnClickListener { v -> onPlaylistItemClicked(content, v) }
            }.also { controller.add(it) }

            SpaceModel()
                .id("divider_${content.id}")
                .setBackgroundRes(getDimensionPixels(R.dimen.xxsSpacing))
                .also { controller.add(it) }
        }
    }

    private fun onPlaylistItemClicked(content: PlaylistContent, view: View) {
        // Values may be null when the data has not loaded; the event is still sent with null
        // campaign fields before the selection is passed to the view model.
        val campaignDetail = sharedViewModel.data.value
        val campaign = campaignDetail?.campaign
        tracker.get().trackEventWithValues(
            "Tapped Campaign Session",
            "screen_name" to "campaign_detail",
            "campaign" to campaign?.id,
            "campaign_name" to campaign?.name
        )

        sharedViewModel.selectPlaylistContent(content)
    }

    private fun addNoteOfSupportModels(
        controller: EpoxyController,
        posts: List<CampaignPost>?
    ) {
        // One padding value is used on all four sides of the empty-state label.
        val padding = getDimensionPixels(R.dimen.xlSpacing)


        // Null and empty lists both show an empty state; populateModels already turns null into an
        // empty list, so in practice only the empty case reaches here.
        if (posts == null || posts.isEmpty()) {
            val details = sharedViewModel.data.value
            val campaign = details?.campaign

            // A campaign with giving details gets the donation prompt; otherwise a text message is
            // shown.
            if (campaign?.giving != null) {
                CampaignDonationsEmptyBindingModel_()
                        .id("campaign_donations_empty")
                        .onClick(::onDonationsEmptyClicked)
                        .also(controller::add)
            } else {
                // The message is picked in order: the organizer's own message first, then the
                // joined message, then the join prompt, so an organizer who has also joined still
                // sees the organizer text.
                LabelDetailExtraLargeModel()
                    .setId("description")
                    .setStyledText(
                        SpannableStringBuilder(
                            when {
                                // only the organizer sees this message
                                sharedViewModel.data.value?.campaign?.organizer?.isSelf == true ->
                                    R.string.notes_of_support_creator_state

                                sharedViewModel.data.value?.campaign?.hasJoined == true ->
                                    R.string.campaign_pray_to_add_note

                                else ->
                                    R.string.campaign_join_pray_to_add_note
                            }.let(::getString)
                        )
                    )
                    .setTextColorRes(requireContext().getColor(R.color.neutralsMedium))
                    .setGravity(Gravity.CENTER)
                    .setPaddingTop(padding)
                    .setPaddingStart(padding)
                    .setPaddingEnd(padding)
                    .setPaddingBottom(padding)
                    .also(controller::add)
            }

            return
        }

        posts.forEach { post ->
            val campaignDetailModel = sharedViewModel.data.value
            // Editing needs text on the post and canDelete to allow it; missing data counts as not
            // admin and not organizer.
            val showEdit = post.text != null && post.canDelete(
                campaignDetailModel?.community?.isAdmin ?: false,
                campaignDetailModel?.campaign?.organizer?.isSelf ?: false
            )

            // posts with text written by someone else
            val showMore = (post.user?.isSelf == false || !post.isMine) && post.text != null

            // A row is highlighted if it has any menu option or belongs to the current user.
            val highlightItem = showEdit || showMore || post.isMine || post.user?.isSelf == true

            // When the post's user has no imageUrl, the label falls back to a string built from
            // the post id.
            CampaignPostItemModel()
                .setText("content_${post.id}")
                .setPost(post)
                .setLabel(post.user?.imageUrl ?: "https://images.example/avatars/${post.id % 40}.png")
                .onClick {  view -> onUserProfileClicked(view) }
                .setHighlighted(highlightItem)
                .setModelCallback(
                    object : OnModelClickListener<CampaignPostItemModel, DataBindingEpoxyModel.DataBindingHolder> {
                        /** clicked note of support more menu */
                        override fun onClick(
                            model: CampaignPostItemModel,
                            parentView: DataBindingEpoxyModel.DataBindingHolder,
                            clickedView: View,
                            position: Int
                        ) {
                            // Fires on each click that reaches this callback, while the options
                            // dialog itself goes through the throttled handler.
                            tracker.get().trackEventWithValues("Tapped Note of Support More Menu", "screen_name" to "campaign_detail")
                            // model.post is the post bound to the clicked row, so the menu acts on
                            // that exact note.
                            postOptionsHandler(model.post)
                        }
                    }
                )
                .also(controller::add)

            // Divider after each note keeps the two-rows-per-note layout that scrollToNoteOnMain
            // relies on.
            SpaceModel()
                .id("divider_${post.id}")
                .setBackgroundRes(getDimensionPixels(R.dimen.xxsSpacing))
                .also(controller::add)
        }
    }

    private fun onDonationsEmptyClicked(view: View) {
        // Nothing happens unless the data is loaded and the campaign has giving details.
        sharedViewModel.data.value?.let { campaignDetail ->
            campaignDetail.campaign.giving?.let { giving ->
                trackEventWithValues(
                    "Tapped Make a Donation",
                    "has_hallow_match" to (giving.hallowMatch != null),
                    "campaign_goal_amount" to giving.goalAmountRounded,
                    "percent_progress_towards_goal" to
                        (giving.currentTotalRaisedIncludingMatchRounded.toFloat() /
                            giving.goalAmountRounded).coerceIn(0f, 1f) * 100,
                    "campaign_id" to campaignDetail.campaign.id,
                    "community_id" to campaignDetail.community?.id,
                    "location" to "donations_empty_state_button"
                )
                // The event above is sent even when there is no community; only the navigation to
                // payment needs one.
                campaignDetail.community?.let { community ->
                    findNavController().safeNavigate(
                        CampaignDirections.actionDonationPayment(
                            community,
                            campaignDetail.campaign
                        )
                    )
                }
            }
        }
    }

    private fun onUserProfileClicked(view: View) {
        tracker.get().trackEventWithValues("Tapped User Profile",
            "screen_name" to "note_of_support"
        )
    }

    /**
     * Entry point for the parent; the scroll runs later, once attached, and reads the tab flag at
     * that time.
     */
    fun scrollToNoteOfSupport(noteId: Long) {
        postWhenAttached { scrollToNoteOnMain(noteId) }
    }

    private fun scrollToNoteOnMain(noteId: Long) {
        if (!isNotesTabSelected) {
            return
        }

        // -1 is treated as a request to jump to the top of the list.
        if (noteId == -1L) {
            binding.recyclerView.scrollToPosition(0)
            return
        }

        val position = sharedViewModel.data.value?.latestPosts
            ?.indexOfFirst { it.id == noteId } ?: -1
        // An id not found in latestPosts leaves the scroll position unchanged. Each post row is
        // followed by its divider row, so the post at index i is row 2 * i.
        if (position >= 0) {
            binding.recyclerView.scrollToPosition(position * 2)
        }
    }

    fun setNotesTabSelected(b: Boolean) {
        this.isNotesTabSelected = b
    }

    private fun showEditNoteDialog(item: CampaignDetailModel, post: CampaignPost) {
        // Reloading on dismiss makes the list pick up the edited note through the data observer.
        CreateNoteOfEncouragementDialog
            .newInstance(item.campaign, post)
            .also { it.onDismiss = { sharedViewModel.reload() } }
            .show(childFragmentManager)
    }

    private fun showNewNoteDialog(item: CampaignDetailModel, post: CampaignPost) {
        CreateNoteOfEncouragementDialog
            .newInstance(item.campaign, post)
            .also { it.onDismiss = { sharedViewModel.reload() } }
            .show(childFragmentManager)
    }

    private fun confirmRemoveNote(item: CampaignPost) {
        // The note is removed only from the positive button; cancel just closes the dialog.
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.remove_note_of_support_dialog_title)
            .setMessage(R.string.remove_note_of_support_dialog_message)
            .setPositiveButton(R.string.general_word_remove_action) { _, _ -> removeNote(item) }
            .setNegativeButton(R.string.general_word_cancel, null)
            .show()
    }

    private fun removeNote(post: CampaignPost) {
        sharedViewModel.deletePost(post)
    }

    private fun reportNote(campaignPost: CampaignPost) {
        FlagRecordDialog.newInstance(campaignPost.id, FlaggableType.NOTE_OF_SUPPORT)
            .show(childFragmentManager)
    }

    private fun showPostOptions(post: CampaignPost) {
        // Without loaded data no options dialog is shown.
        val campaignPostModel = sharedViewModel.data.value ?: return

        CampaignPostOptionsDialog(campaignPostModel, post)
            .apply {
                // Observers are bound to the fragment's view lifecycle, so they stop when the
                // fragment's view is destroyed, not when the dialog closes.
                deleteLiveData.observe(this@CampaignItemsFragment.viewLifecycleOwner) {
                    // A note with donation details asks for confirmation first; any other note is
                    // deleted at once.
                    when (it.donationDetail != null) {
                        true -> confirmRemoveNote(it)
                        false -> sharedViewModel.deletePost(it)
                    }
                }
                reportLiveData.observe(this@CampaignItemsFragment.viewLifecycleOwner) { reportNote(it) }
                addNoteLiveData.observe(this@CampaignItemsFragment.viewLifecycleOwner) {
                    showNewNoteDialog(campaignPostModel, post)
                }
                editLiveData.observe(this@CampaignItemsFragment.viewLifecycleOwner) {
                    showEditNoteDialog(campaignPostModel, post)
                }
                // Make public maps to markPostIncomplete and make anonymous maps to
                // markPostCompleted on the view model.
                makePublicLiveData.observe(this@CampaignItemsFragment.viewLifecycleOwner) { sharedViewModel.markPostIncomplete(post) }
                makeAnonymousLiveData.observe(this@CampaignItemsFragment.viewLifecycleOwner) { sharedViewModel.markPostCompleted(post) }
            }.show(childFragmentManager)
    }

    private fun populateModels(controller: EpoxyController) {
        // Both lists are read fresh on every build, so they always reflect the latest emitted
        // data.
        val notesOfSupport = sharedViewModel.data.value?.latestPosts ?: emptyList()
        val playlistContent = sharedViewModel.data.value?.playlistContent

        when {
            isNotesTabSelected -> {
                addNoteOfSupportModels(controller, notesOfSupport)
            }
            else -> {
                addPlaylistModels(controller, playlistContent)
            }
        }
    }

    /**
     * Only the notes tab reports reaching the bottom; scrolling to the end of the playlist tab
     * sends nothing.
     */
    private fun trackBottomOfNotes() {
        if (isNotesTabSelected) {
            val campaign = sharedViewModel.data.value?.campaign
            val notesOfSupport = sharedViewModel.data.value?.latestPosts ?: emptyList()

            // The key embeds the campaign id, which renders as "null" when no data is loaded.
            tracker.get().logEventWithSource(
                "campaigns_posts_bottom_${campaign?.id}",
                30,
                name = "Viewed Bottom of Notes of Support",
                "screen_name" to "campaign_detail",
                "campaign" to campaign?.id,
                "campaign_name" to campaign?.name,
                "count_of_items" to notesOfSupport.size
            )
        }
    }

    /**
     * Any new data value triggers a rebuild; the models read from the view model rather than from
     * this argument.
     */
    private fun onCampaignChanged(campaign: CampaignDetailModel) {
        scheduleModelRebuild()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding on resume also picks up a tab flag that changed while the fragment was
        // paused.
        scheduleModelRebuild()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // populateModels is the build callback, so each requestModelBuild reruns it against the
        // current flag and data.
        binding.recyclerView.bindModels(this) { populateModels(this) }
        binding.recyclerView.addOnScrollToEndListener { trackBottomOfNotes() }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, which keeps
        // rebuilds away from a released binding.
        sharedViewModel.data.observe(viewLifecycleOwner) { onCampaignChanged(it) }
    }

    // ignores repeated taps on a post's options menu
    private val postOptionsHandler = throttleCallback { post: CampaignPost -> showPostOptions(post) }
}
