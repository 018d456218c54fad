/*
 * Hosts a Compose screen that shows one prompt response and its replies, and turns its callbacks
 * into navigation, option dialogs and analytics events. In onCreate the view model is seeded with
 * the response, organization and prayer ids from the navigation arguments, and the handlers read
 * them afterwards. Both post kinds go through the same chain: the options tap is tracked, then
 * ReflectionPostOptionDialog opens, then a confirm dialog, then the view model's delete or report
 * call, whose callback tracks the event and signals the result. A post counts as a reply whenever
 * its id differs from viewModel.responseId.
 */
package app.hallow.android.scenes.community.reflections

import extensions.configureNavigationBar
import extensions.configureStatusBar
import extensions.configureToolbar
import extensions.logDialogEvent
import adapters.trackEventWithValues
import adapters.safeNavigate
import adapters.observeNavigationResult
import adapters.setNavigationResult
import adapters.showToast
import adapters.successOnFragmentUi
import replies.ReflectionRepliesArgs
import replies.ReflectionRepliesScreen
import replies.ReflectionRepliesViewModel
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.models.community.CommunityUser
import app.hallow.android.models.community.PromptResponsePost
import app.hallow.android.models.feed.MessagePost
import app.hallow.android.models.feed.UserPost
import app.hallow.android.scenes.ComposeFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch

class ReflectionRepliesFragment : ComposeFragment() {

    /**
     * Scoped to this fragment; its id fields are set from navArgs in onCreate, before any handler
     * below reads them.
     */
    private val viewModel by viewModels<ReflectionRepliesViewModel>()
    private val navArgs by navArgs<ReflectionRepliesArgs>()

    @Composable
    override fun Compose() {
        val state = viewModel.state
        // Both onPostResult and onJoinModalViewed just set the same navigation result flag, so the
        // previous screen sees it after either event.
        ReflectionRepliesScreen(
            state = state,
            onAction = viewModel::onAction,
            onShowPostOptions = ::onReflectionOptions,
            onShowReplyOptions = ::onReplyOptions,
            onPostResult = ::postResult,
            onReactionsClick = ::goToWhoReacted,
            onProfileClick = ::goToUserProfile,
            onBackClick = ::popBackStack,
            onJoinModalViewed = ::postResult,
        )
    }

    /**
     * Wraps a destructive action in a Material confirm dialog; Cancel passes a listener that does
     * nothing, so only the positive button runs onAction.
     */
    private fun showConfirmDialog(title: Int, message: Int, action: Int, onAction: () -> Unit) {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(title)
            setMessage(message)
            setNegativeButton(R.string.global_cancel, ::ignoreDialogClick)
            setPositiveButton(action) { di, i -> runDialogAction(onAction, di, i) }
            create().show()
        }
    }

    /**
     * Empty listener; the dialog's own button handling still dismisses it.
     */
    private fun ignoreDialogClick(di: DialogInterface, i: Int) {}

    /**
     * Ignores the dialog and button index and just calls onAction.
     */
    private fun runDialogAction(onAction: () -> Unit, di: DialogInterface, i: Int) {
        onAction()
    }

    private fun goToUserProfile(user: CommunityUser) {
        val request = ReflectionRepliesFragmentDirections.actionToUserProfile(user)
        findNavController().safeNavigate(request)
    }

    private fun goToWhoReacted(postId: Long) {
        val request = ReflectionRepliesFragmentDirections.actionToWhoReacted(postId)
        findNavController().safeNavigate(request)
    }

    /**
     * Options for the top-level response; a delete here removes the whole thread, so on completion
     * the screen leaves.
     */
    private fun onReflectionOptions(promptResponsePost: PromptResponsePost) {
        trackEventWithValues(
            "Tapped Prompt Response Options",
            "prayer_id" to viewModel.prayerId,
            "response_id" to promptResponsePost.id,
        )

        showPostOptions(
            post = promptResponsePost,
            onReport = { reportResponse(promptResponsePost.id) },
            onDelete = {
                viewModel.deleteResponse()?.successOnFragmentUi(this) { successful ->
                    trackEventWithValues(
                        "Deleted Prompt Response",
                        "organization_id" to viewModel.organizationId,
                        "response_id" to promptResponsePost.id,
                    )
                    // The result is set whether or not the delete succeeded, so the previous
                    // screen gets the flag either way.
                    postResult()
                    if (!successful) {
                        requireContext().showToast(R.string.global_something_went_wrong_try_again, 0)
                    }
                    // Pops back on failure too, after the toast, so the user lands on the previous
                    // screen in both cases.
                    popBackStack()
                }
            },
        )
    }

    private fun onReplyOptions(messagePost: MessagePost) {
        trackEventWithValues(
            "Tapped Prompt Response Reply Options",
            "prayer_id" to viewModel.prayerId,
            "reply_id" to messagePost.id,
        )

        showPostOptions(
            post = messagePost,
            onReport = { reportResponse(messagePost.id) },
            onDelete = {
                viewModel.deleteReply(messagePost.id)?.successOnFragmentUi(this) { successful ->
                    trackEventWithValues(
                        "Deleted Reply to Prompt Response",
                        "organization_id" to viewModel.organizationId,
                        "response_id" to viewModel.responseId,
                        "reply_id" to messagePost.id,
                    )

                    postResult()

                    if (!successful) {
                        // showSnackbar suspends, so it runs in the view lifecycle scope and is
                        // cancelled if the view is destroyed first.
                        viewLifecycleOwner.lifecycleScope.launch {
                            viewModel.state.snackbarHostState.showSnackbar(
                                message = getString(R.string.global_something_went_wrong_try_again),
                                duration = SnackbarDuration.Short,
                            )
                        }
                    }
                }
            },
        )
    }

    private fun postResult() {
        // Sets true under "reflection_replies_result" for the previous back stack entry to
        // observe; repeated calls only write true again.
        setNavigationResult("reflection_replies_result", true)
    }

    private fun reportResponse(id: Long) {
        viewModel
            .reportPost(id)
            .successOnFragmentUi(this) {
                // A null responseId makes every post a reply. For example, with responseId 10, id
                // 10 gives "Reported Prompt Response" with response_id, and id 42 gives "Reported
                // Reply to Prompt Response" with reply_id.
                val isReply = viewModel.responseId?.let { id != it } ?: true
                val replyText = if (isReply) "Reply to " else ""
                val idType = if (isReply) "reply_id" else "response_id"
                trackEventWithValues(
                    "Reported ${replyText}Prompt Response",
                    "prayer_id" to viewModel.prayerId,
                    idType to id
                )

                // Reports do not change the list, so the only feedback is this snackbar; no
                // navigation result is set.
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.state.snackbarHostState.showSnackbar(
                        message = getString(R.string.global_we_ve_reported_your_post_to_hallow_team),
                        duration = SnackbarDuration.Short,
                    )
                }
            }
    }

    /**
     * Shared by responses and replies; the callers supply the actual report and delete work, and
     * this method handles the dialog, tap events and confirmation.
     */
    private fun showPostOptions(post: UserPost, onReport: () -> Unit, onDelete: () -> Unit) {
        ReflectionPostOptionDialog(post = post)
            .apply {
                setOnDeleteClick {
                    // Same reply test as in reportResponse, so the "Tapped" event and the later
                    // "Deleted" or "Reported" event name the same kind of post.
                    val isReply = viewModel.responseId?.let { post.id != it } ?: true
                    if (isReply) {
                        logDialogEvent(
                            "Tapped Delete Reply to Prompt Response",
                            "organization_id" to viewModel.organizationId,
                            "response_id" to viewModel.responseId,
                            "reply_id" to post.id,
                        )
                    } else {
                        logDialogEvent(
                            "Tapped Delete Prompt Response",
                            "organization_id" to viewModel.organizationId,
                            "response_id" to post.id,
                        )
                    }
                    // onDelete runs only after the user confirms; dismissing the confirm dialog
                    // logs the tap but deletes nothing.
                    showConfirmDialog(
                        title = R.string.dialog_are_your_sure,
                        message = R.string.dialog_deleting_your_post,
                        action = R.string.global_delete,
                        onAction = onDelete,
                    )
                }

                setOnReportClick {
                    val isReply = viewModel.responseId?.let { post.id != it } ?: true
                    if (isReply) {
                        logDialogEvent(
                            "Tapped Report Reply to Prompt Response",
                            "prayer_id" to viewModel.prayerId,
                            "reply_id" to post.id,
                        )
                    } else {
                        logDialogEvent(
                            "Tapped Report Prompt Response",
                            "prayer_id" to viewModel.prayerId,
                            "response_id" to post.id,
                        )
                    }
                    // onReport runs only after this second confirmation, so the report request is
                    // never sent from the first tap.
                    showConfirmDialog(
                        title = R.string.dialog_want_to_report_post,
                        message = R.string.dialog_recognize_nature_of_reporting,
                        action = R.string.global_report,
                        onAction = onReport,
                    )
                }
            }
            .show(childFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These are reassigned on every onCreate, including after recreation, and always from the
        // same arguments, so the view model's values stay consistent with the route.
        viewModel.responseId = navArgs.responseId
        viewModel.organizationId = navArgs.organizationId
        viewModel.prayerId = navArgs.prayerId

        // Set once here.
        viewModel.screenName = "prayer_prompt_response"

    }

    override fun onResume() {
        super.onResume()
        // Re-run on every resume, so the bars are configured again when the user comes back from
        // the profile or who-reacted screens.
        configureToolbar(this)
        configureNavigationBar(this)
        configureStatusBar(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val state = viewModel.state
        // response_id and prayer_id come from navArgs, while organization_id comes from the view
        // model, which holds the same value copied in onCreate.
        trackEventWithValues(
            "Viewed Screen",
            "screen_name" to "prayer_prompt_response",
            "response_id" to navArgs.responseId,
            "prayer_id" to navArgs.prayerId,
            "organization_id" to viewModel.organizationId,
        )

        // Whenever a result arrives under "community_user_result", the content is reloaded in
        // full.
        observeNavigationResult("community_user_result") {

            viewModel.reload()
        }
    }

    companion object
}
