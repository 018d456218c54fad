/*
 * Supplies the QR scanner navigation, an action with no arguments built from its resource id.
 */
package app.hallow.android.scenes.community.search

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.hallow.android.R

sealed class CommunitySearchDirections {

    companion object {
        fun qrScannerAction(): NavDirections = ActionOnlyNavDirections(R.id.action_qr_scanner)
    }
}
