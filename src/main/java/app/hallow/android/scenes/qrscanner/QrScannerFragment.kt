/*
 * Hosts the Compose QR scanner screen and routes what it reports. A scanned group id opens
 * community details, and a scanned link goes to the deeplink resolver. Both callbacks are wrapped
 * in throttleCallback before being handed to the screen.
 */
package app.hallow.android.scenes.qrscanner

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import adapters.safeNavigate
import app.hallow.android.utilities.DeeplinkResolver
import app.hallow.android.utilities.throttleCallback
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import zenvivia.CommunityDetailsDirections
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import qr.scanner.QrScannerScreen

class QrScannerFragment : BaseComposeFragment(NavigationBarVisibility.MENU_BAR_HIDDEN) {

    @Inject lateinit var deferredBranchManager: DeeplinkResolver
    /**
     * Link resolution is launched in this injected scope rather than in one tied to the fragment's
     * view.
     */
    @Inject lateinit var appScope: CoroutineScope

    /**
     * Created once per fragment, so each recomposition passes the same throttled instances and
     * their throttling state carries over.
     */
    private val navigateToScannerAction = throttleCallback { groupId: Int -> navigateToScanner(groupId) }
    private val handleLinkAction = throttleCallback { link: String -> handleScannedLink(link) }

    @Composable
    override fun Compose() {
        QrScannerScreen(
            onBack = ::popBackStack,
            openCommunityDetails = navigateToScannerAction,
            trackBranchLink = handleLinkAction
        )
    }

    //region Navigation
    private fun navigateToScanner(groupId: Int) {
        val action = CommunityDetailsDirections.create(groupId)
        findNavController().safeNavigate(action)
    }

    private fun handleScannedLink(link: String) {
        appScope.launch {
            try {
                // requireActivity runs inside the coroutine and throws if the fragment is detached
                // by then; the catch below absorbs that too, and the link is dropped.
                deferredBranchManager.awaitBranchDeeplink(
                    requireActivity(),
                    Uri.parse(link)
                )
            } catch (e: Exception) {
                // A link that cannot be resolved is ignored.
            }
        }
    }

    //endregion
}
