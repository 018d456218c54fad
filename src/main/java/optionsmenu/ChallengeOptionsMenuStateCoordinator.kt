/*
 * Opens a prayer challenge's options dialog starting from its id. The collection is fetched, and
 * if it is a Challenge the dialog's share, order-print and leave events are wired to their
 * follow-up dialogs or server call before the dialog is shown. Each follow-up dialog goes on the
 * fragment's child fragment manager.
 */
package optionsmenu

import androidx.lifecycle.lifecycleScope
import app.hallow.android.models.Challenge
import app.hallow.android.repositories.CollectionRepository
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.prints.PrintInfoDialog
import app.hallow.android.scenes.share.stickerpreview.ShareDialog
import app.hallow.android.scenes.share.stickerpreview.StickerSource
import app.hallow.android.ui.ChallengeOptionsDialog
import app.hallow.android.utilities.ApiResult.ApiSuccess
import app.navigation.BaseSceneFragment
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.komponents.kovenant.ui.successUi

/**
 * Opens a prayer challenge's options menu by its id: share, order a print, leave. Leaving calls
 * [onChallengeLeft] once the server has confirmed it.
 */
class ChallengeOptionsMenuStateCoordinator @Inject constructor(
    private val collectionRepository: Lazy<CollectionRepository>,
    private val communityRepository: Lazy<CommunityRepository>,
    private val userRepository: Lazy<UserRepository>,
) {
    fun show(fragment: BaseSceneFragment, challengeId: Long, prayerId: Int?, screenName: String, onChallengeLeft: () -> Unit) {
        // The id is narrowed to Int for the collection lookup. A failed load, or a collection that
        // is not a Challenge, ends silently with no dialog.
        collectionRepository.get().getCollection(challengeId.toInt()).successUi { collection ->
            val challenge = collection as? Challenge ?: return@successUi
            // The dialog itself is the lifecycle owner for the observers below, so they live only
            // as long as the dialog does.
            val dialog = ChallengeOptionsDialog(challenge, showOrderIllo = true)
            dialog.shareEvent.observe(dialog) {
                // The referral code is read when share is tapped, and is null when there is no
                // current user.
                val referralCode = userRepository.get().getUser()?.referralCode
                ShareDialog.newInstance(StickerSource.ChallengeStickerSource(it, referralCode), screenName)
                    .show(fragment.childFragmentManager)
            }
            // The print dialog gets the emitted challenge and also its id.
            dialog.orderPrintEvent.observe(dialog) {
                PrintInfoDialog.newInstance(it.id, it).show(fragment.childFragmentManager)
            }
            dialog.leaveChallengeEvent.observe(dialog) {
                // Leaving runs in the fragment's lifecycle scope, so it is cancelled if the
                // fragment is destroyed first.
                fragment.lifecycleScope.launch {
                    // onChallengeLeft runs only when the leave call returns ApiSuccess. Other
                    // results are dropped with no callback.
                    if (communityRepository.get().leaveChallengeAndRefresh(it) is ApiSuccess) onChallengeLeft()
                }
            }
            // The dialog is shown only after all three observers are registered.
            dialog.show(fragment.childFragmentManager)
        }
    }
}
