/*
 * Shows one group's community feed as a reversed vertical list whose rows are rebuilt from the
 * view model's LiveData each time a model build is requested. Debounced handlers turn taps into
 * navigation, dialogs or view model calls such as react, delete and filter updates. onCreate binds
 * the view model to the group argument and handles any deeplink argument; onResume refreshes data;
 * onViewCreated wires the list, buttons and observers. Changes to posts, emptiness or loading each
 * trigger a rebuild, in which loaded posts are marked seen and at most one status row follows
 * them.
 */
package app.hallow.android.scenes.community

import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.feed.Post
import app.hallow.android.models.feed.UserPost
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.ui.FeedItemDecoration
import app.hallow.android.ui.FilterDialog
import app.hallow.android.ui.GroupInfoDialog
import app.hallow.android.ui.IntentionDialog
import app.hallow.android.ui.PostOptionsDialog
import app.hallow.android.ui.ReactionPickerDialog

import zenvivia.ConnectionErrorModel
import components.EmptyFeedModel
import components.EmptyFiltersModel
import components.LoadingModel
import components.MoodCheckDirections

import databinding.FragmentFeedBinding

import extensions.actPost
import extensions.buildEpoxyModels
import extensions.clearFocusOnScroll
import extensions.clearInputFocus
import extensions.closeScreen
import app.hallow.android.extensions.hideSoftKeyboard
import extensions.informativeError
import extensions.locationOnScreen
import adapters.observeWithOwner
import extensions.onClick
import extensions.postModels
import extensions.runGuarded
import adapters.runSafely
import extensions.setStatusBarContrast
import extensions.setupScrolling
import adapters.trackEvent
import extensions.trackEventWithProperty
import app.hallow.android.extensions.lazyViewLifecycle
import extensions.yesNo

import nl.komponents.kovenant.ui.failUi

import util.debounce
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue

class FeedFragment: BaseFragment(R.layout.fragment_feed) {
    private val argsViewModel: FeedArgs by navArgs()
    private val feedViewModel: FeedViewModel by viewModels { viewModelFactory }
    private val binding: FragmentFeedBinding by lazyViewLifecycle(FragmentFeedBinding::bind)

    /**
     * Shared by the header title, the header image and the "details" deeplink, so all three open
     * the compose screen for the current group.
     */
    private val onComposeClick = debounceAction(this) {
        val direction = FeedDirections.actionFeedToCompose(argsViewModel.group)
        findNavController().navigate(direction)
    }

    /**
     * Opens post details through actPost, while the comment and edit handlers call navigate. It is
     * also run for posts emitted by openPostEvents.
     */
    private val onPostClick = debounceValue(this) { post: UserPost ->
        val directions = FeedDirections
                .actionFeedArgsToDetails(
                        post.id,
                        post
                )
        findNavController().actPost(directions)
    }

    /**
     * The third argument is true only when the post has no replies: a total of 0 gives true, and a
     * total of 3 gives false. The options dialog's reply events also reach this handler.
     */
    private val onCommentClick = debounceValue(this) { post: UserPost ->
        val directions = FeedDirections
                .actionFeedArgsToDetails(
                        post.id,
                        post,
                        post.repliesSummary.total == 0
                )
        findNavController().navigate(directions)
    }

    /**
     * Reached only through the options dialog's edit events. It opens the same details destination
     * with isEditing passed by name.
     */
    private val onEditClick = debounceValue(this) { post: UserPost ->
        val directions = FeedDirections
                .actionFeedArgsToDetails(
                        post.id,
                        post,
                        isEditing = true
                )
        findNavController().navigate(directions)
    }

    /**
     * The pair is destructured. Index 1 of locationOnScreen is the tapped view's vertical
     * position, which places the picker. The chosen reaction goes to feedViewModel.react.
     */
    private val onReactionPickerClick = debounceValue(this) { (post, view): Pair<UserPost, View> ->
        val reactionDialog = ReactionPickerDialog(
                requireContext(),
                Gravity.END,
                view.locationOnScreen()[1],
                post.reactionsSummary
        ) {
            feedViewModel.react(post, it)
        }
        reactionDialog.show()
    }

    /**
     * Called from the filter dialog and from the empty feed's add-intention button. Suggestions
     * other than these three are ignored.
     */
    private val onSuggestionSelected = debounceValue(this) { suggestion: FeedSuggestion ->
        when (suggestion) {
            FeedSuggestion.REFLECTION -> {
                trackEvent("Tapped Reflect on Your Last Session")
                val directions = FeedDirections.actionFeedArgsToReflection(argsViewModel.group.id)
                findNavController().navigate(directions)
            }
            FeedSuggestion.INTENTION -> {
                trackEvent("Tapped Add an Intention")
                // The current group fills both list arguments, and null is passed between the
                // title and the lists.
                val dialog = IntentionDialog.create(
                        getString(R.string.intention_dialog_group_title),
                        null,
                        listOf(argsViewModel.group),
                        listOf(argsViewModel.group)
                )
                dialog.show(childFragmentManager)
            }
            FeedSuggestion.MOOD_CHECK -> {
                trackEvent("Tapped Add a Mood Check")
                val direction = MoodCheckDirections.actionGlobalMoodCheck(group = argsViewModel.group)
                findNavController().navigate(direction)
            }
            else -> {}
        }
    }

    private val onPostOptionsClick = debounceValue(this) { post: UserPost ->
        val isOwner = feedViewModel.user?.id?.let { it == post.user.id } ?: false
        // Users who are neither the author nor a group owner, admin or moderator get no dialog at
        // all.
        if (isOwner || feedViewModel.isGroupOwner() || feedViewModel.isAdmin() || feedViewModel.isModerator()) {
            PostOptionsDialog(
                    post,
                    isOwner,
                    feedViewModel.isGroupOwner(),
                    feedViewModel.isModerator(),
                    feedViewModel.isAdmin()
            ) { type ->
                feedViewModel.react(post, type)
            }.apply {
                // These observers use the feed's view lifecycle rather than the dialog's, so they
                // stop when the feed's view does.
                editEvents.observe(this@FeedFragment.viewLifecycleOwner, onEditClick)
                deleteEvents.observe(this@FeedFragment.viewLifecycleOwner, ::showDeletePostDialog)
                replyEvents.observe(this@FeedFragment.viewLifecycleOwner, onCommentClick)
            }.open(childFragmentManager)
        }
    }

    private val onGroupInfoClick = debounceAction(this) {
        // Does nothing until group data has loaded.
        val group = feedViewModel.data.value ?: return@debounceAction
        GroupInfoDialog(
                requireContext(),
                analyticsTracker.get(),
                group
        ) { excludedTypes ->
            feedViewModel.updateExcludedTypes(excludedTypes) failUi {
                informativeError(R.string.generic_error)
            }
        }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the deeplink is handled, so calls such as openPost reach a view model
        // already bound to the group.
        feedViewModel.initialize(argsViewModel.group)
        val deeplink = argsViewModel.deeplink
        if (deeplink != null) {
            handleDeeplink(deeplink)
        }
    }

    override fun onResume() {
        super.onResume()
        setStatusBarContrast()
        hideSoftKeyboard()
        // Runs on every resume, including a return from details or compose, so the feed is
        // reloaded each time.
        feedViewModel.refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = feedViewModel

        binding.backButton.onClick {
            goBack()
        }

        binding.recyclerView.itemAnimator = null

        // The third argument reverses the layout: position 0 is drawn at the bottom and later
        // models stack upward, so a status row added after the posts appears above them.
        binding.recyclerView.run { layoutManager = LinearLayoutManager(this@FeedFragment.context, RecyclerView.VERTICAL, true) }
        binding.recyclerView.addItemDecoration(FeedItemDecoration(requireContext()))

        binding.recyclerView.addOnScrollListener(feedViewModel.scrollListener())
        binding.recyclerView.buildEpoxyModels(this) {
            // Elvis binds looser than ==, so each of these three lines reads value ?: (false ==
            // true), and a null value counts as false.
            val isLoading = feedViewModel.loading().value ?: false == true
            val isLoadingMore = feedViewModel.loadingMore().value ?: false == true
            val isEmpty = feedViewModel.feedEmpty().value ?: false == true
            val posts = feedViewModel.posts().value
            val group = feedViewModel.data.value
            val excludedTypes = group?.excludedTypes ?: emptyList()

            // Posts are marked seen on every build in which they are present.
            if (posts != null) {
                feedViewModel.markPostsSeen()
            }
            postModels(
                    posts,
                    feedViewModel.isModerator(),
                    feedViewModel.isAdmin(),
                    onPostClick,
                    onCommentClick,
                    onReactionPickerClick,
                    onPostOptionsClick
            )

            // Only one status row is added. An error comes first; the loading row appears only for
            // a full load, not while loading more pages; an empty row appears only once loading
            // has stopped.
            if (feedViewModel.errorFetchingData.value == true) {
                val errorModel = ConnectionErrorModel()
                errorModel.id("connection_error")
                errorModel.onRetry {
                    feedViewModel.refreshData(true)
                }
                add(errorModel)
            } else if (isLoading && !isLoadingMore) {
                val loadingModel = LoadingModel()
                loadingModel.id("loading_item")
                add(loadingModel)
            } else if (!isLoading && isEmpty) {
                // With no excluded types, the plain empty feed offers an add-intention button.
                // Otherwise the empty result is shown as coming from the filters.
                if (excludedTypes.isNullOrEmpty()) {
                    val emptyModel = EmptyFeedModel()
                    emptyModel.id("empty")
                    emptyModel.onAddIntentionClick(View.OnClickListener { _ ->
                        onSuggestionSelected(FeedSuggestion.INTENTION)
                    })
                    add(emptyModel)
                } else {
                    val emptyFiltersModel = EmptyFiltersModel()
                    emptyFiltersModel.id("empty_filters")
                    add(emptyFiltersModel)
                }
            }
        }
        binding.recyclerView.setupScrolling()

        // Scrolling the list clears focus from the add-content field.
        binding.recyclerView.clearFocusOnScroll(binding.addContentTextView)

        binding.headerTitle.setOnClickListener {
            onComposeClick()
        }

        binding.headerImage.setOnClickListener {
            onComposeClick()
        }

        // The tap is tracked before the group info dialog opens; that dialog's callback updates
        // the excluded types.
        binding.filterButton.onClick {
            trackEvent("Tapped Group Filter")
            onGroupInfoClick()
        }

        // Any change to posts, emptiness or loading state rebuilds the list's models.
        feedViewModel.posts().observe(viewLifecycleOwner) {
            // scrollToTop only requests a model build, so each of these three observers rebuilds
            // the rows.
            scrollToTop()
        }

        feedViewModel.feedEmpty().observe(viewLifecycleOwner) {
            scrollToTop()
        }
        feedViewModel.loading().observe(viewLifecycleOwner) {
            scrollToTop()
        }
        feedViewModel.clearFocusEvents().observeWithOwner(viewLifecycleOwner) {
            clearInputFocus()
        }
        feedViewModel.showSuggestionsEvents().observeWithOwner(viewLifecycleOwner) {
            // Opens the filter dialog, which offers the view model's suggestions.
            showGroupFilterDialog()
        }
        feedViewModel.openPostEvents().observeWithOwner(viewLifecycleOwner) {
            onPostClick(it)
        }

        trackEventWithProperty("Group Viewed", "group" to argsViewModel.group.id)
    }

    override fun shouldForwardDeeplink(deeplink: Deeplink): Boolean {
        // Group feed deeplinks are kept and handled here; all others are forwarded.
        return !deeplink.isGroupFeedDeeplink
    }

    override fun navigateBack() {
        closeScreen()
    }

    override fun handleDeeplink(deeplink: Deeplink) {
        // Values other than these three are ignored. For "posts" a missing third value does
        // nothing, and a non-numeric one makes toLong throw NumberFormatException.
        when (deeplink.secondValue) {
            "posts" -> {
                deeplink.thirdValue?.let {
                    feedViewModel.openPost(it.toLong())
                }
            }
            "details" -> {
                onComposeClick()
            }
            "settings" -> {
                val directions = FeedDirections.actionFeedArgsToSettings(argsViewModel.group)
                findNavController().actPost(directions)
            }
        }
    }

    private fun scrollToTop() {
        runSafely { binding.recyclerView.requestModelBuild() }
    }

    private fun showGroupFilterDialog() {
        val types = feedViewModel.suggestions()
        // With no suggestions, no dialog is shown.
        if (types.isNotEmpty()) {
            FilterDialog(requireContext(), types, onSuggestionSelected).show()
        }
    }

    private fun showDeletePostDialog(userPost: Post) {
        runGuarded(true) {
            yesNo(R.string.delete_post_message) {
                // The post is deleted by id only after the user confirms.
                feedViewModel.deletePost(userPost.id)
            }
        }
    }
}
