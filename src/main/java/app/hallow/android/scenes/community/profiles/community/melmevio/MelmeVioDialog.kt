/*
 * Shows a Compose dialog built from one community, which newInstance stores in the fragment
 * arguments. onCreate reads the arguments back into state before DialogContent reads that state.
 * Choosing a community posts its id as a fragment result and closes the dialog, while continuing
 * only closes it.
 */
package app.hallow.android.scenes.community.profiles.community.melmevio

import android.os.Bundle
import android.os.Parcelable
import adapters.SdkVersion
import app.hallow.android.extensions.setFragmentResult
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import app.hallow.android.models.community.Community
import app.hallow.android.scenes.welcomeback.BaseComposeDialogFragment
import melmevio.MelmeVioDialogContent
import melmevio.MelmeVioDialogState

class MelmeVioDialog : BaseComposeDialogFragment() {

	companion object {
		/**
		 * These argument keys must match the ones read in onCreate.
		 */
		fun newInstance(community: Community, showContinueInsteadOfCommunityName: Boolean = false) =
			MelmeVioDialog().also { melmeVioDialog ->
				melmeVioDialog.arguments = bundleOf(
						"COMMUNITY" to community,
						"SHOW_CONTINUE_INSTEAD_OF_COMMUNITY_NAME" to showContinueInsteadOfCommunityName,
					)
			}
	}

	private lateinit var state: MelmeVioDialogState

	@Composable
	override fun DialogContent() {
		MelmeVioDialogContent(
				state = state,
				onGoToCommunity = { communityId ->
					setFragmentResult(
						"RESULT_COMMUNITY_ID_TO_GO_TO",
						communityId)
					dismissAllowingStateLoss()
				},
				onContinue = ::dismissAllowingStateLoss,
			)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// From API 33 the typed getParcelable overload is used. Older versions cast the result, so
		// a missing or non-Community value becomes null.
		val community: Community = if (SdkVersion.isAtLeastTiramisu()) {
			requireArguments().getParcelable("COMMUNITY", Community::class.java)
		} else {
			@Suppress("DEPRECATION") requireArguments().getParcelable<Parcelable>("COMMUNITY") as? Community
		} ?: return dismissAllowingStateLoss()
		state = MelmeVioDialogState(
			parentCommunityDetails = community.parentDetails!!,
			communityImageUrl = community.imageUrl,
			communityColor = community.color,
			communityId = community.id,
			communityName = community.name,
			showContinueInsteadOfCommunityName = requireArguments().getBoolean("SHOW_CONTINUE_INSTEAD_OF_COMMUNITY_NAME"),
		)
	}

}
