/*
 * Shows a community member's profile and lets the viewer add them as a friend, remove them, or
 * open the pray-for flow. The user passed in the navigation arguments is loaded into the view
 * model once, and the view model's observed user is then bound to the layout. Removing a friend
 * goes from the options dialog to a confirmation dialog and then to the view model's promise. A
 * successful add or remove sets the "community_user_result" result to true so the previous screen
 * can react; removing a friend also navigates back.
 */
package app.hallow.android.scenes.community

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.databinding.FragmentCommunityUserDetailBinding
import app.hallow.android.scenes.BaseFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import adapters.getDimensionPixelSize2
import extensions.findSuitableParent
import extensions.isCoordinatorLayout
import extensions.isVisibleOnScreen
import adapters.safeNavigate
import extensions.observePromise
import extensions.onClick
import extensions.setResult
import extensions.track
import app.hallow.android.extensions.lazyViewLifecycle

class CommunityUserDetailFragment : BaseFragment(R.layout.fragment_community_user_detail) {

    companion object {}

    private val binding by lazyViewLifecycle(FragmentCommunityUserDetailBinding::bind)
    private val viewModel: CommunityUserViewModel by viewModels()
    private val navArgs: CommunityUserArgs by navArgs()

    private fun showRemoveFriendDialog() {
        val dialog = MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(getString(R.string.remove_friend_dialog_title))
            setMessage(R.string.remove_friend_dialog_body)
            setNegativeButton(R.string.dialog_cancel) { _, _ -> }
            // Only the positive button starts the removal; the negative button just closes the
            // dialog.
            setPositiveButton(R.string.dialog_remove) { _, _ ->
                removeFriend()
            }
        }
        dialog.create().show()
    }

    private fun removeFriend() {
        // If the view model returns no promise, nothing happens: no result is set and the screen
        // stays open.
        viewModel.removeFriendPromise()?.let { promise ->
            promise.observePromise(this) {
                setResult("community_user_result", true)
                navigateBack()
            }
        }
    }

    private fun showFriendOptions() {
        val dialog = FriendOptionsDialog(navArgs.communityUser).apply {
            setOnRemoveAction {
                track("Tapped Remove Friend", "screen_name" to "user_profile")
                showRemoveFriendDialog()
            }
        }
        dialog.show(childFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading in onCreate instead of onViewCreated runs it once per fragment instance, so
        // recreating the view does not reload the user.
        viewModel.load(navArgs.communityUser)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to the view lifecycle, so it stops before the binding's view is
        // gone.
        viewModel.user.observe(viewLifecycleOwner, Observer { binding.user = it })

        binding.moreButton.onClick {
            track("Tapped User Profile Options", "screen_name" to "user_profile")
            showFriendOptions()
        }

        binding.backButton.onClick {
            navigateBack()
        }

        binding.addFriendButton.onClick {
            track("Tapped Add Friend", "screen_name" to "user_profile")
            // A null promise means the tap is only tracked, with no result and no snackbar.
            viewModel.addFriendPromise()?.let { promise ->
                promise.observePromise(this) {
                    setResult("community_user_result", true)

                    // The promise can finish after the view is destroyed, so the snackbar is shown
                    // only while the fragment still has a view.
                    this@CommunityUserDetailFragment.view?.also { parent ->
                        val anchor: View? = requireActivity().findViewById<View>(R.id.tab_layout).takeIf { it.isVisibleOnScreen() }
                        val message = parent.resources.getString(R.string.added_as_friend)
                        val snackbar = Snackbar.make(parent, message, Snackbar.LENGTH_SHORT).apply {
                            anchorView = anchor
                            // Inside a coordinator layout the snackbar is lifted by the spacing_2x
                            // dimension in pixels; anywhere else it has no offset.
                            this.view.translationY = if (parent.findSuitableParent()?.isCoordinatorLayout() == true) {
                                -parent.context.getDimensionPixelSize2(R.dimen.spacing_2x).toFloat()
                            } else {
                                0f
                            }
                        }
                        snackbar.show()
                    }
                }
            }
        }

        binding.prayForButton.onClick {
            // The relationship comes from the navigation arguments, so it reflects friendship when
            // the screen was opened, not any later change.
            val relationship = if (navArgs.communityUser.isFriend) "friend" else "parishioner"
            track("Tapped Pray For",
                "screen_name" to "user_profile",
                "relationship" to relationship
            )
            findNavController().safeNavigate(PrayForDirections.actionPrayFor(navArgs.communityUser))
        }

        // This event is sent each time the view is created, including when returning to this
        // screen.
        track("Viewed Screen",
            "screen_name" to "user_profile",
            "is_friend" to navArgs.communityUser.isFriend.toString()
        )
    }

}
