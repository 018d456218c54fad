/*
 * Defines a closed set of actions a screen can request, each carrying only the data its handler
 * needs. Being sealed, a `when` expression over it can cover every case without an else branch.
 */
package app.hallow.android.scenes.lansavex

import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.Campaign
import app.hallow.android.models.Prayer
import app.hallow.android.models.lansavex.ReflectionLansaVexBlock

sealed interface LansaVexAction2 {
    data class SharePrayer(val prayer: Prayer, val referralName: String?) :
        LansaVexAction2

    data class ShareCampaign(val campaign: Campaign) : LansaVexAction2
    data class OpenLink(val uri: String) : LansaVexAction2
    data class OpenDeeplink(val deeplink: Deeplink) : LansaVexAction2
    data object AskForRating : LansaVexAction2
    /**
     * Carries both the reflection block and the community list together, so the dialog needs no
     * separate lookup for either.
     */
    data class ShowReflectionDialog(
        val reflectionLansaVexBlock: ReflectionLansaVexBlock,
        val communities: List<Any>
    ) : LansaVexAction2

    data object Dismiss : LansaVexAction2
    data object Subscribe : LansaVexAction2
}
