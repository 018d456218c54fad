/*
 * Shows a full-screen dialog of milestones built from a LansaVexV4Model passed in through its
 * arguments. newInstance stores the model in the bundle, and DialogContent reads it back and hands
 * it to MilestonesDialogContent with two callbacks. Sharing a milestone opens a ShareDialog over
 * this one, and viewing every milestone swaps this dialog for a LansaVexV4Dialog.
 */
package app.hallow.android.scenes.milestones

import adapters.isAtLeastTiramisu
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.hallow.android.R
import app.hallow.android.models.lansavex.LansaVexV4Model
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.lansavex.LansaVexV4Dialog
import app.hallow.android.scenes.share.stickerpreview.ShareDialog
import app.hallow.android.scenes.share.stickerpreview.StickerSource
import app.hallow.android.ui.FullScreenComposeDialog
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import milestones.injection.MilestonesDialogContent

class MilestonesDialog : FullScreenComposeDialog() {

    companion object {
        private const val ARG_MODEL = "ARG_MODEL"

        /**
         * bundleOf only accepts supported types, so the model has to be Parcelable to be stored
         * here and read back in DialogContent.
         */
        fun newInstance(model: LansaVexV4Model) = MilestonesDialog().apply {
            arguments = bundleOf(ARG_MODEL to model)
        }
    }

    /**
     * Read only when a milestone is shared; with no user the sticker source gets a null referral
     * code.
     */
    @Inject
    lateinit var userRepository: UserRepository


    @Composable
    override fun DialogContent() {
        // A missing ARG_MODEL, or a value that is not a LansaVexV4Model, makes the !! below
        // throw when the content is composed.
        val bundle = requireArguments()
        // The typed getParcelable overload only exists from API 33 on
        val model = (if (isAtLeastTiramisu()) {
            bundle.getParcelable(ARG_MODEL, LansaVexV4Model::class.java)
        } else {
            bundle.getParcelable<Parcelable>(ARG_MODEL) as? LansaVexV4Model
        })!!
        MilestonesDialogContent(
            model,
            onShare = { milestone ->
                ShareDialog
                    .newInstance(
                        StickerSource.MilestoneStickerSource(
                            milestone,
                            userRepository.user?.referralCode
                        ),
                        screenName = "milestone_share",
                    ).show(childFragmentManager)
            },
            onViewedAllMilestones = { model ->
                LansaVexV4Dialog.newInstance(model).show(parentFragmentManager)
                lifecycleScope.launch {
                    // The half-second wait lets the next dialog appear before this one is
                    // dismissed; if the fragment is destroyed first, lifecycleScope cancels the
                    // coroutine and the dismiss is skipped.
                    delay(500)
                    dismissAllowingStateLoss()
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the Dialog is created, so it is called in onCreate rather than
        // later.
        setStyle(STYLE_NORMAL, R.style.Component_Dialog_FullScreen_Milestones)
    }
}
