/*
 * Lets the user pick an avatar from a grid loaded through the repository and hands the choice back
 * to the previous screen as a fragment result. The list is fetched once in onCreate into a
 * LiveData. Once the view exists, an observer preselects an avatar and rebuilds the grid, whose
 * model builder reads that LiveData and the shared selectedAvatar field. Tapping an item updates
 * the selection, enables Save and rebuilds. Save posts the choice under "RESULT_AVATAR_SELECTED"
 * and pops back, while a failed fetch shows a toast and pops back.
 */
package app.hallow.android.scenes.settings

import app.hallow.android.extensions.lazyViewLifecycle
import adapters.failOnFragmentUi
import app.hallow.android.extensions.hideSoftKeyboard
import adapters.resetScene
import app.hallow.android.extensions.runIfViewAttached
import app.hallow.android.extensions.setFragmentResult
import adapters.setOnSingleTapListener
import adapters.showToast
import adapters.trackEventWithValues
import adapters.EpoxyRecyclerViewUtils.bindModels
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.hallow.android.R
import databinding.FragmentAvatarSelectionBinding
import app.hallow.android.models.Avatar
import app.hallow.android.models.User
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.debounceAction
import zenvivia.AvatarItemBindingModel
import javax.inject.Inject
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility
import app.settings.AvatarSelectionFragmentArgs

class AvatarSelectionFragment : InjectedBaseScene(
        R.layout.fragment_avatar_selection,
        NavigationBarVisibility.HIDDEN
) {

    companion object {}

    @Inject
    lateinit var userRepository: UserRepository
    /**
     * Shared by the model builder, item clicks and the save action; while null, Save only tracks
     * the event and the screen stays open.
     */
    private var selectedAvatar: Avatar? = null

    private val viewModel by navArgs<AvatarSelectionFragmentArgs>()
    private val binding by lazyViewLifecycle { FragmentAvatarSelectionBinding.bindToView(it) }
    /**
     * Stays null until the fetch succeeds, and the model builder adds no items while it is null.
     */
    private val avatars = MutableLiveData<List<Avatar>?>()
    /**
     * Evaluated on first use, so the tracked name reflects the repository state at the first Save
     * tap.
     */
    private val screenName by lazy {
        when (userRepository.hasCompletedZalnoLio()) {
            true -> "update_profile"
            false -> "community_onboarding_profile"
        }
    }

    private val currentUser: User?
        get() = userRepository.getUser()

    private val onSaveAction = debounceAction {
        trackEventWithValues("Tapped Save Profile Image", "screen_name" to screenName)
        // The tap is tracked even when nothing is selected.
        val avatar = selectedAvatar ?: return@debounceAction
        setFragmentResult("RESULT_AVATAR_SELECTED", avatar)
        popBackStack()
    }

    /**
     * The binding belongs to the view lifecycle, so rebuilding is skipped when no view is
     * attached.
     */
    private fun requestRebuild() {
        runIfViewAttached {
            binding.avatarList.requestModelBuild()
        }
    }

    override fun onSceneResumed() {
        resetScene()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs once per fragment instance rather than per view, and the LiveData keeps the list
        // for a recreated view.
        userRepository.getAvatarsPromise()
                .success {
                    avatars.value = it
                }
                .failOnFragmentUi(this) {
                    showToast(R.string.dialog_generic_network_error_title)
                    popBackStack()
                }
    }

    override fun onResume() {
        super.onResume()
        hideSoftKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Three columns, and each model below overrides its span to 1, so every avatar fills
        // exactly one cell.
        binding.avatarList.layoutManager = GridLayoutManager(context, 3)
        binding.avatarList.bindModels(this) {
            val avatarsValue = avatars.value ?: return@bindModels
            for (avatar: Avatar in avatarsValue) {
                add(AvatarItemBindingModel().apply {
                    id("avatar_${avatar.id}")
                    spanSizeOverride { _, _, _ -> 1 }
                    setDescription(avatar.url)
                    setTitle(avatar.name)
                    // Uses equality with the shared selection, so the rebuild after a tap moves
                    // the highlight to the tapped item.
                    setSelected(selectedAvatar == avatar)
                    setOnClick { _ ->
                        selectedAvatar = avatar
                        binding.saveButton.isEnabled = true
                        requestRebuild()
                    }
                })
            }
        }

        binding.backButton.setOnSingleTapListener {
            popBackStack()
        }

        binding.saveButton.setOnClickListener { onSaveAction() }
        // Preselection in the observer does not enable Save, so saving requires an explicit tap on
        // an item.
        binding.saveButton.isEnabled = false

        // Preselect the avatar passed in, or else the one matching the user's current image
        avatars.observe(viewLifecycleOwner) { avatarList ->
            selectedAvatar = viewModel.currentAvatar ?: avatarList!!.find { it.url == currentUser?.imageUrl }
            // Rebuilds so the grid picks up the loaded list and the preselected highlight.
            requestRebuild()
        }
    }
}
