/*
 * Builds the options sheet for a feed post. It picks edit, delete and reply entries from the
 * post's subtype and the viewer's owner or leader role, and can show a reaction bar instead of the
 * default custom view. Picked options go out as the chosen post on one of three LiveData streams,
 * then to analytics, then to the base class. Reaction taps pass through ReactionCallback, which
 * calls the caller's lambda and closes the dialog.
 */
package app.hallow.android.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hallow.android.R
import app.hallow.android.models.feed.CompletionPost
import app.hallow.android.models.feed.IntentionPost
import app.hallow.android.models.feed.MessagePost
import app.hallow.android.models.feed.MoodCheckPost
import app.hallow.android.models.feed.ReactionType
import app.hallow.android.models.feed.ReflectionPost
import app.hallow.android.models.feed.UserPost
import app.hallow.android.models.view.OptionDialogModel
import databinding.DialogReactionOptionsBinding

class PostOptionsDialog(
    private val post: UserPost,
    private val isOwner: Boolean,
    private val isLeader: Boolean,
    private val showReplyOption: Boolean,
    private val showReactionOption: Boolean,
    onReactionSelected: (ReactionType) -> Unit
) : OptionsDialog() {

    /**
     * Each stream keeps its last post, so a LiveData observer added later still receives it;
     * setValue needs the main thread.
     */
    private val deleteRequest = MutableLiveData<UserPost>()
    val deleteEvents: LiveData<UserPost> = deleteRequest

    private val editRequest = MutableLiveData<UserPost>()
    val editEvents: LiveData<UserPost> = editRequest

    private val replyRequest = MutableLiveData<UserPost>()
    val replyEvents: LiveData<UserPost> = replyRequest

    /**
     * Built with this dialog during construction; it only uses the dialog when a reaction is
     * tapped.
     */
    private val reactionCallback = ReactionCallback(onReactionSelected, this)

    override fun createOptions(): List<OptionDialogModel> {
        // CompletionPost falls to the message string here, but owners of completion posts are
        // never offered edit, so that value goes unused.
        val editName = when (post) {
            is MoodCheckPost -> R.string.post_settings_type_mood_check
            is ReflectionPost -> R.string.post_settings_type_reflection
            is IntentionPost -> R.string.post_settings_type_intention
            else -> R.string.post_settings_type_message
        }
        val deleteName = when (post) {
            is MoodCheckPost -> R.string.post_settings_delete_mood_check
            is CompletionPost -> R.string.post_settings_delete_completion
            is ReflectionPost -> R.string.post_settings_delete_reflection
            is IntentionPost -> R.string.post_settings_delete_intention
            else -> R.string.post_settings_delete_message
        }

        // Ownership is checked before leadership. An owner of a completion post gets delete only.
        // An owner of an unlisted UserPost subtype gets nothing, even as leader. A leader who is
        // not the owner gets delete for any type.
        val options = when {
            isOwner -> {
                when (post) {
                    is ReflectionPost,
                    is IntentionPost,
                    is MoodCheckPost,
                    is MessagePost -> {
                        listOf(
                            OptionDialogModel.getEditModel(context, editName),
                            OptionDialogModel.getDeleteModel(context, deleteName)
                        )
                    }
                    is CompletionPost -> {
                        listOf(
                            OptionDialogModel.getDeleteModel(context, deleteName)
                        )
                    }
                    else -> {
                        emptyList()
                    }
                }
            }
            isLeader -> {
                listOf(
                    OptionDialogModel.getDeleteModel(context, deleteName)
                )
            }
            else -> emptyList()
        }.toMutableList()

        if (showReplyOption) {
            // Inserted at index 0, so reply comes first. Example: an owner's MessagePost with
            // reply enabled gives [reply, edit, delete].
            options.add(0, OptionDialogModel.getReplyModel(context))
        }

        return options
    }

    override fun onCreateCustomView(inflater: LayoutInflater, viewGroup: ViewGroup) {
        if (showReactionOption) {
            // Inflated straight into viewGroup, and the base custom view is skipped in this
            // branch.
            val reactionBinding = DialogReactionOptionsBinding.inflate(inflater, viewGroup, true)
            // Binds to the view's lifecycle, not the dialog's, so bindings stop when the view is
            // destroyed.
            reactionBinding.setLifecycleOwner(viewLifecycleOwner)
            reactionBinding.reactionBar.run {
                hugWrapper.setOnClickListener { onHugClicked(this@PostOptionsDialog, it) }
                prayWrapper.setOnClickListener { onPrayClicked(this@PostOptionsDialog, it) }
                lolWrapper.setOnClickListener { onLolClicked(this@PostOptionsDialog, it) }
                sadWrapper.setOnClickListener { onSadClicked(this@PostOptionsDialog, it) }
                exciteWrapper.setOnClickListener { onExciteClicked(this@PostOptionsDialog, it) }

                // Highlight the reactions the user has already given
                val liked = requireContext().getColor(R.color.hallowSolarSunlight)
                // Each reaction the user has given gets the highlight background. The when covers
                // all five types, so it always yields a wrapper view to color.
                post.reactionsSummary.results
                    .filter { it.hasReacted }
                    .forEach {
                        when (ReactionType.from(it.reactionId)) {
                            ReactionType.HUG -> {
                                hugWrapper
                            }
                            ReactionType.PRAY -> {
                                prayWrapper
                            }
                            ReactionType.LOL -> {
                                lolWrapper
                            }
                            ReactionType.SAD -> {
                                sadWrapper
                            }
                            ReactionType.EXCITE -> {
                                exciteWrapper
                            }
                        }.setBackgroundColor(liked)
                    }
            }
        } else {
            super.onCreateCustomView(inflater, viewGroup)
        }
    }

    override fun onOptionSelected(option: OptionDialogModel) {
        // Ids 5, 4 and 18 publish to the delete, edit and reply streams. Any other id publishes
        // nothing but is still tracked.
        when (option.id) {
            5 -> {
                deleteRequest.setValue(post)
            }
            4 -> {
                editRequest.setValue(post)
            }
            18 -> {
                replyRequest.setValue(post)
            }
        }
        val analyticsTracker = getTracker().get()
        analyticsTracker.track(
            "Tapped Post Option",
            "option" to when (option.id) {
                5 -> {
                    "Delete Post"
                }
                4 -> {
                    "Edit Post"
                }
                else -> {
                    "None"
                }
            },
            "user_group_role" to if (isLeader) "Admin" else "Member",
            "post_type" to when (post) {
                is ReflectionPost -> {
                    "Reflection"
                }
                is MoodCheckPost -> {
                    "Mood Check"
                }
                is IntentionPost -> {
                    "Intention"
                }
                is CompletionPost -> {
                    "Completion"
                }
                is MessagePost -> {
                    "Message"
                }
                else -> {
                    // Post subtypes not listed above send a null post_type.
                    null
                }
            }
        )
        // The base handling runs last, after the events have been published and tracked.
        super.onOptionSelected(option)
    }

    /**
     * Implements the function type, so dialog.reactionCallback(type) can be called directly. The
     * caller's lambda runs before the dialog is dismissed.
     */
    private class ReactionCallback(
        private val callback: (ReactionType) -> Unit,
        private val dialog: PostOptionsDialog,
    ) : (ReactionType) -> Unit {
        override fun invoke(reactionType: ReactionType) {
            onReactionSelected(reactionType)
        }

        fun onReactionSelected(it: ReactionType) {
            callback(it)
            dialog.dismiss()
        }
    }

    private companion object {

        /**
         * Companion functions have no dialog instance, so each one gets the dialog passed in by
         * the click listeners.
         */
        fun onHugClicked(dialog: PostOptionsDialog, v: View) {
            dialog.reactionCallback(ReactionType.HUG)
        }

        fun onPrayClicked(dialog: PostOptionsDialog, v: View) {
            dialog.reactionCallback(ReactionType.PRAY)
        }

        fun onLolClicked(dialog: PostOptionsDialog, v: View) {
            dialog.reactionCallback(ReactionType.LOL)
        }

        fun onSadClicked(dialog: PostOptionsDialog, v: View) {
            dialog.reactionCallback(ReactionType.SAD)
        }

        fun onExciteClicked(dialog: PostOptionsDialog, v: View) {
            dialog.reactionCallback(ReactionType.EXCITE)
        }
    }
}
