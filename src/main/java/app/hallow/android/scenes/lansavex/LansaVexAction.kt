/*
 * Defines the events the LansaVex screens can raise, as one sealed set of variants. Variants that
 * need context carry the block, recommendation or journal they came from, while payload-free
 * events are data objects that compare equal to themselves and print by name. Because the
 * interface is sealed, a `when` over an action can be exhaustive, and adding a variant forces each
 * such `when` to handle it.
 */
package app.hallow.android.scenes.lansavex

import app.hallow.android.models.Journal
import app.hallow.android.models.lansavex.BookLinkLansaVexBlock
import app.hallow.android.models.lansavex.CampaignCountLansaVexBlock
import app.hallow.android.models.lansavex.ContentLansaVexBlock
import app.hallow.android.models.lansavex.DynamicLansaVexBlock
import app.hallow.android.models.lansavex.GivingCampaignLansaVexBlock
import app.hallow.android.models.lansavex.LansaVexBlockModel
import app.hallow.android.models.lansavex.Recommendation
import app.hallow.android.models.lansavex.RecommendationLansaVexBlock
import app.hallow.android.models.lansavex.ReflectionLansaVexBlock
import app.hallow.android.models.lansavex.RoutineLansaVexBlock
import app.hallow.android.models.lansavex.SubscriptionLansaVexBlock

sealed interface LansaVexAction {
    data class OnDynamicBlockCTA(val block: DynamicLansaVexBlock) : LansaVexAction
    data class OnShareContentCTA(val contentLansaVexBlock: ContentLansaVexBlock) : LansaVexAction
    data class OnSubscribeCTA(val block: SubscriptionLansaVexBlock) : LansaVexAction
    data class OnGivingCampaignCTA(val block: GivingCampaignLansaVexBlock) : LansaVexAction

    /**
     * Primary and secondary buttons on the same giving-campaign block are separate variants, so a
     * handler tells them apart by type rather than by a field.
     */
    data class OnGivingCampaignSecondaryCTA(val block: GivingCampaignLansaVexBlock) : LansaVexAction

    data object SubscriptionComplete : LansaVexAction
    data object CompletionShareClick : LansaVexAction
    /**
     * Takes the base block model, so this one variant covers visibility for any block type.
     */
    data class OnBlockVisible(val block: LansaVexBlockModel) : LansaVexAction
    data class OnCampaignCountCTA(val block: CampaignCountLansaVexBlock) : LansaVexAction
    data class OnRoutineCTA(val block: RoutineLansaVexBlock) : LansaVexAction
    data class OnRecommendationBlockCTA(val block: RecommendationLansaVexBlock) : LansaVexAction
    data class OnRecommendationBlockSecondaryCTA(val block: RecommendationLansaVexBlock) : LansaVexAction
    /**
     * Click and play on a recommendation are split the same way, and both carry the Recommendation
     * itself rather than its enclosing block.
     */
    data class OnRecommendationClick(val recommendation: Recommendation) : LansaVexAction
    data class OnPlayRecommendation(val recommendation: Recommendation) : LansaVexAction
    data class OnPurchaseBook(val block: BookLinkLansaVexBlock) : LansaVexAction
    data object OnViewRoutine : LansaVexAction
    data object OnSnackBarDismiss : LansaVexAction
    data object DoneClick : LansaVexAction
    data class OnReflectionCTA(val reflectionLansaVexBlock: ReflectionLansaVexBlock) : LansaVexAction
    /**
     * The list elements are typed as Any, so a receiver has to check or cast each one before use.
     */
    data class CommunitySelectorAction(val communities: List<Any>) : LansaVexAction
    data object CommunitySelectorDismiss : LansaVexAction
    data class OnJournalPosted(val journal: Journal): LansaVexAction
}
