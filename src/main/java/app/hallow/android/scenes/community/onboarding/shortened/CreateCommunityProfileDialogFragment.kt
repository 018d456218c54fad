/*
 * A Compose dialog that introduces community profile creation, with a title and subtitle chosen by
 * entry point, then hands off to the shortened onboarding dialog. create checks its inputs and
 * packs them into arguments, and onCreate reads them back into Compose-observable state. On
 * continue, the dialog logs an analytics event, dismisses itself and shows
 * CommunityShortenedOnboardingFragment on the parent fragment's child fragment manager.
 */
package app.hallow.android.scenes.community.onboarding.shortened

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import app.hallow.android.R
import app.hallow.android.scenes.welcomeback.BaseComposeDialogFragment
import app.hallow.android.utilities.debounceAction
import zalnolio.CommunityEntryPoint
import components.CreateCommunityProfileDialog

class CreateCommunityProfileDialogFragment : BaseComposeDialogFragment() {

    companion object Factory {
        fun create(
            entryPoint: CommunityEntryPoint,
            communityName: String? = null
        ): CreateCommunityProfileDialogFragment =
            CreateCommunityProfileDialogFragment().apply {
                // The join title formats the community name into its text, so joining requires
                // one. error throws IllegalStateException and no fragment is returned. Other entry
                // points may pass null.
                if (entryPoint == CommunityEntryPoint.JOIN_COMMUNITY_ENTRY_POINT && communityName == null) {
                    error("Must provide a community name")
                }
                arguments = bundleOf(
                    "ARG_ENTRY_POINT" to entryPoint, "ARG_COMMUNITY_NAME" to communityName
                )
            }
    }

    /**
     * Held in mutableStateOf so that DialogContent recomposes after onCreate assigns the argument
     * values. These defaults apply only until then.
     */
    private var entryPoint: CommunityEntryPoint by mutableStateOf(CommunityEntryPoint.JOIN_COMMUNITY_ENTRY_POINT)
    private var communityName by mutableStateOf("")

    /**
     * Given to the dialog as onContinueClick, and it runs openOnboardingFlow.
     */
    private val photoPicker = debounceAction(this) {
        openOnboardingFlow()
    }

    private fun openOnboardingFlow() {
        tracker.get().trackEventWithValues(
            "Entered Profile Create Flow",
            "entry_point" to entryPoint.label,
            "screen_name" to "create_profile_modal"
        )

        dismissAllowingStateLoss()
        // The new dialog goes on the parent fragment's child manager rather than this one, since
        // this one was just dismissed. requireParentFragment throws IllegalStateException when
        // there is no parent fragment.
        CommunityShortenedOnboardingFragment.create(entryPoint).show(requireParentFragment().childFragmentManager)
    }

    @Composable
    override fun DialogContent() {
        // The when has no else, so it must cover every CommunityEntryPoint constant. A new
        // constant breaks compilation here until it gets a branch. Messages and
        // complete-profile-setup reuse the add-friend texts, and only the join title takes
        // communityName.
        val (title, subtitle) = when (entryPoint) {
            CommunityEntryPoint.JOIN_COMMUNITY_ENTRY_POINT -> stringResource(
                R.string.join_community_start_screen_title, communityName
            ) to stringResource(R.string.join_community_start_screen_subtitle)

            CommunityEntryPoint.ADD_FRIEND_ENTRY_POINT -> stringResource(R.string.add_friend_start_screen_title) to stringResource(
                R.string.add_friend_start_screen_subtitle
            )

            CommunityEntryPoint.MESSAGES_ENTRY_POINT -> stringResource(R.string.add_friend_start_screen_title) to stringResource(
                R.string.add_friend_start_screen_subtitle
            )

            CommunityEntryPoint.TRIVIA_ENTRY_POINT -> stringResource(R.string.trivia_start_screen_title) to stringResource(
                R.string.trivia_start_screen_subtitle
            )

            CommunityEntryPoint.CREATE_GROUP_ENTRY_POINT -> stringResource(R.string.create_group_start_screen_title) to stringResource(
                R.string.create_group_start_screen_subtitle
            )

            CommunityEntryPoint.COMPLETE_PROFILE_SETUP -> stringResource(R.string.add_friend_start_screen_title) to stringResource(
                R.string.add_friend_start_screen_subtitle
            )
        }

        CreateCommunityProfileDialog(
            title = title,
            subtitle = subtitle,
            entryPoint = entryPoint,
            onContinueClick = photoPicker,
            onDismissRequest = ::dismissAllowingStateLoss
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireArguments().run {
            // create always sets this argument, and the !! throws NullPointerException if it is
            // missing. A missing community name becomes an empty string.
            entryPoint =
                BundleCompat.getSerializable(this, "ARG_ENTRY_POINT", CommunityEntryPoint::class.java)!!
            communityName = getString("ARG_COMMUNITY_NAME") ?: ""
        }
    }
}
