/*
 * Holds the builder forms of the post-prayer gift and giving-campaign list models and the
 * ModelCollector functions that create them. Each setter calls onMutation before it writes its
 * field and returns the same model, so calls chain inside an init block. The builder functions run
 * that block before add, so every attribute is set before the model reaches the collector. Both
 * classes compare and hash the same four attributes on top of the base model.
 */
package lansavex

import app.hallow.android.models.community.GivingCampaignLansaVexStepModel
import app.hallow.android.models.gift.GiftLansaVexStepModel
import com.airbnb.epoxy.ModelCollector

// The generated forms of the post-prayer gift and giving-campaign models: one setter per attribute,
// and the builders the post-prayer dialog adds them with.

class LansaVexGiftModel_ : LansaVexGiftModel() {
    fun id(id: CharSequence) = apply { super.id(id) }
    fun step(step: GiftLansaVexStepModel) = apply { onMutation(); this.step = step }
    fun backgroundImageUrl(url: String) = apply { onMutation(); backgroundImageUrl = url }
    fun showOverlay(show: Boolean) = apply { onMutation(); showOverlay = show }
    fun isLastStep(last: Boolean) = apply { onMutation(); isLastStep = last }
    fun onAction(action: () -> Unit) = apply { onMutation(); onAction = action }

    /**
     * The onAction callback is left out, so two models that differ only in their callback are
     * equal and the list does not treat the swap as a change.
     */
    override fun equals(other: Any?): Boolean =
        other is LansaVexGiftModel_ && super.equals(other) && step == other.step &&
            backgroundImageUrl == other.backgroundImageUrl && showOverlay == other.showOverlay && isLastStep == other.isLastStep

    /**
     * Nests the 31 multiplications over the same four attributes that equals checks, so equal
     * models always hash alike.
     */
    override fun hashCode(): Int = 31 * (31 * (31 * (31 * super.hashCode() + step.hashCode()) + backgroundImageUrl.hashCode()) +
        showOverlay.hashCode()) + isLastStep.hashCode()
}

class LansaVexGivingCampaign_ : LansaVexGivingCampaign() {
    fun id(id: CharSequence) = apply { super.id(id) }
    fun step(step: GivingCampaignLansaVexStepModel) = apply { onMutation(); this.step = step }
    fun backgroundImageUrl(url: String) = apply { onMutation(); backgroundImageUrl = url }
    fun showOverlay(show: Boolean) = apply { onMutation(); showOverlay = show }
    fun isLastStep(last: Boolean) = apply { onMutation(); isLastStep = last }
    fun onDonateClick(action: () -> Unit) = apply { onMutation(); onDonateClick = action }

    /**
     * As in the gift model, onDonateClick takes no part in equals or hashCode.
     */
    override fun equals(other: Any?): Boolean =
        other is LansaVexGivingCampaign_ && super.equals(other) && step == other.step &&
            backgroundImageUrl == other.backgroundImageUrl && showOverlay == other.showOverlay && isLastStep == other.isLastStep

    override fun hashCode(): Int = 31 * (31 * (31 * (31 * super.hashCode() + step.hashCode()) + backgroundImageUrl.hashCode()) +
        showOverlay.hashCode()) + isLastStep.hashCode()
}

inline fun ModelCollector.giftLansaVex(init: LansaVexGiftModel_.() -> Unit) {
    add(LansaVexGiftModel_().apply(init))
}

inline fun ModelCollector.givingCampaignLansaVex(init: LansaVexGivingCampaign_.() -> Unit) {
    add(LansaVexGivingCampaign_().apply(init))
}
