/*
 * Shows one community post and its messages in a list, loading the post from its navigation
 * arguments when the fragment is created. The view model holds the post, messages, loading flags
 * and event streams. Every observed change, and each resume, calls refreshModels, which rebuilds
 * the list from the view model's current values. Click handlers open a reactions popup, an options
 * dialog, a group, or the post options screen. Editing and deleting both run inside
 * confirmOriginal.
 */
package app.hallow.android.scenes.community

import app.hallow.android.R

import databinding.FragmentPostDetailsBinding

import extensions.addDetailsTo
import extensions.addTo
import extensions.bindToLifecycle
import extensions.clear
import extensions.confirmOriginal
import extensions.contentReady
import extensions.locationOnScreen
import extensions.observeBoolean
import extensions.runOnLayout
import extensions.setTrackingContext
import extensions.setupDefaults
import extensions.setupKeyboardDismiss
import extensions.showDialog
import adapters.showToast
import adapters.trackEvent
import extensions.updateNavigation
import extensions.updateStatusBar
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.EpoxyRecyclerViewUtils.bindModels

import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.Prayer
import app.hallow.android.models.feed.ReactionType
import app.hallow.android.models.feed.UserPost
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.ui.PostOptionsDialog
import app.hallow.android.ui.ReactionsPopup


import routing.openGroup

import nl.komponents.kovenant.ui.failUi

import listitems.loadingItem
import listitems.messagePostModel
import listitems.postDetailsHeader
import app.hallow.android.utilities.debounceValue

class PostDetailsFragment : BaseFragment(R.layout.fragment_post_details) {

    private val binding by lazyViewLifecycle(FragmentPostDetailsBinding::bind)
    private val viewModel by viewModels<PostDetailsViewModel> { viewModelFactory }
    private val argsHolder by navArgs<PostDetailsArgs>()

    /**
     * Returns true for every deeplink, so each one counts as handled and this screen takes no
     * action on it.
     */
    override fun handleDeeplink(deeplink: Deeplink): Boolean {
        return true
    }

    override fun onContentReady() {
        contentReady()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackEvent("Viewed Post Details")

        // loadPost may return null, and then no error toast or lifecycle binding is attached.
        viewModel.loadPost(
            argsHolder.postId,
            argsHolder.groupId,
            argsHolder.source,
            argsHolder.origin
        )?.failUi {
            showToast(R.string.error_loading_post)
        }?.bindToLifecycle(this) {
            navigateBack()
        }
    }

    override fun onResume() {
        super.onResume()
        updateStatusBar()
        updateNavigation()
        // Refreshes each time the screen returns to the foreground, for example after coming back
        // from the post options screen, and then rebuilds the list.
        viewModel.refreshData()
        refreshModels()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        binding.recyclerView.addOnScrollListener(viewModel.controller())
        // This builder runs again on each requestModelBuild. It reads the view model's current
        // values at that moment rather than values captured here.
        binding.recyclerView.bindModels(this) {
            val isLoading = viewModel.isLoading().value == true
            val isFinished = viewModel.isFinished().value == true
            // Until the post has loaded, the builder adds no models at all, not even the loading
            // item, so the list stays empty.
            val post = viewModel.data.value ?: return@bindModels
            val messages = viewModel.messages().value
            // This is the same condition that onOptionsClick checks, so the header shows its
            // options control only when that handler would open a dialog.
            val showFooter = viewModel.isOwner() || viewModel.isLeader() || viewModel.canReact()

            postDetailsHeader {
                id("details_header")
                showOptions(showFooter)
                onClick { _ ->
                    viewModel.data.value?.let {
                        trackEvent("Viewed Post Options")
                        onOptionsClick(it)
                    }
                }
            }

            // The handler properties are initialised when the fragment is constructed, so they are
            // already set by the time this builder runs.
            addTo(
                controller = this,
                post = post,
                canSendMessages = viewModel.canReact(),
                onGroupClick = onGroupClick,
                onReactionsClick = onReactionsClick,
                onReactionSelected = onReactionSelected
            )

            if (messages != null) {
                for (message in messages) {
                    messagePostModel {
                        id(message.id)
                        message(message)
                        // A long press on a message opens the same options flow as the header,
                        // with the message as the target post.
                        onLongClick { message ->
                            onOptionsClick(message)
                            true
                        }
                    }

                    if (viewModel.canReact()) {
                        addDetailsTo(
                            controller = this,
                            message = message,
                            hasGroupThread = true,
                            onReactionsClick = onReactionsClick,
                            onReactionSelected = onReactionSelected
                        )
                    }
                }
            }

            // Shows a spinner only while more is loading. For example, isLoading true with
            // isFinished false adds it, but once isFinished is true it stays hidden even during a
            // load.
            if (isLoading && isFinished.not()) {
                loadingItem {
                    id("loading_item")
                }
            }
        }

        binding.recyclerView.setupDefaults()
        binding.recyclerView.setupKeyboardDismiss(binding.addContentTextView)

        // Each true value on this stream closes the screen.
        viewModel.refreshEvents().observeBoolean(viewLifecycleOwner) {
            navigateBack()
        }
        viewModel.clearInputEvents().observeBoolean(viewLifecycleOwner) {
            binding.addContentTextView.clear()
        }
        viewModel.openOptionsEvents().observeBoolean(viewLifecycleOwner) {
            openPostOptions()
        }

        // All four streams lead to refreshModels, so any change to the post, group, messages or
        // loading state rebuilds the whole list.
        viewModel.data.observe(viewLifecycleOwner) {
            refreshModels()
        }

        viewModel.groupEvents().observe(viewLifecycleOwner) {
            refreshModels()
        }

        viewModel.messages().observe(viewLifecycleOwner) {
            refreshModels()
        }

        viewModel.isLoading().observe(viewLifecycleOwner) {
            refreshModels()
        }
    }

    private val onGroupClick = debounceValue<Prayer>(this) {
        setTrackingContext("Group")
        navigator().openGroup(it)
    }

    /**
     * Uses index 1 of locationOnScreen, the anchor's vertical screen position, to place the popup.
     * A picked reaction goes through onReactionSelected, the same path as a direct selection.
     */
    private val onReactionsClick = debounceValue<Pair<UserPost, View>>(this) { (item, anchorView) ->
        ReactionsPopup(
            requireContext(),
            Gravity.START,
            anchorView.locationOnScreen()[1],
            item.reactionsSummary,
        ) { reaction ->
            onReactionSelected(item to reaction)
        }.show()
    }

    private val onReactionSelected = debounceValue<Pair<UserPost, ReactionType>>(this) { (post, type) ->
        viewModel.react(post, type)
    }

    /**
     * Does nothing when the user is not the owner, not a leader, and cannot react.
     */
    private val onOptionsClick = debounceValue<UserPost>(this) { post ->
        if (viewModel.isOwner() || viewModel.isLeader() || viewModel.canReact()) {
            val dialog = PostOptionsDialog(
                post,
                viewModel.isOwner(),
                viewModel.isLeader(),
                false,
                viewModel.canReact()
            ) {
                onReactionSelected(post to it)
            }

            // These observers are tied to the view lifecycle. A new pair is added each time the
            // dialog opens.
            dialog.editEvents.observe(viewLifecycleOwner) {
                openPostOptions()
            }

            dialog.deleteEvents.observe(viewLifecycleOwner) {
                // Delete asks for confirmation first; the post is deleted only in showDeleteDialog.
                showDeleteDialog(it)
            }

            dialog.show(childFragmentManager)
        }
    }

    private fun showDeleteDialog(post: UserPost) {
        // The delete confirmation is shown only from inside confirmOriginal, and the post is
        // deleted only if that confirmation is accepted.
        confirmOriginal(tracking = true) {
            showDialog(R.string.delete_confirmation) {
                viewModel.deletePost(post.id)
                // Leaves the screen straight after deletePost, without waiting for its result.
                navigateBack()
            }
        }
    }

    private fun openPostOptions() {
        confirmOriginal(tracking = true) {
            // Only the group id is passed on to the post options screen. The post id is not.
            val action = PostDetailsFragmentDirections.toPostOptions(argsHolder.groupId)
            findNavController().navigate(action)
        }
    }

    private fun refreshModels() {
        // The model build is deferred with runOnLayout rather than run immediately.
        runOnLayout {
            binding.recyclerView.requestModelBuild()
        }
    }
}
