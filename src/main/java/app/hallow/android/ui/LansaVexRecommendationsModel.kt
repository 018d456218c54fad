/*
 * An Epoxy data-binding model for a recommendations row that hosts a nested horizontal list of
 * deeplink cards. On each bind it copies its fields into the generated binding, then rebuilds the
 * nested RecyclerView with one card model per recommendation in step. Callers set the fields and
 * onCardClick before binding, and later changes appear on the next bind.
 */
package app.hallow.android.ui

import androidx.databinding.ViewDataBinding
import app.hallow.android.R
import app.hallow.android.models.DeeplinkCardData
import app.hallow.android.models.lansavex.ForYouLansaVexStep
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyController
import databinding.LansaVexStepBinding2
import zenvivia.HorizontalDeeplinkItemBindingModel

abstract class LansaVexRecommendationsModel : DataBindingEpoxyModel() {
    var bottomPadding = 0
    var topPadding = 0
    var backgroundImageUrl: String? = null
    var showOverlay = false
    var step: ForYouLansaVexStep? = null
    var onCardClick: (DeeplinkCardData) -> Unit = { noOpCardClick(it) }

    override fun getDefaultLayout(): Int {
        return R.layout.post_prayer_recommendations
    }

    override fun setDataBindingVariables(dataBinding: ViewDataBinding?) {
        // Any other binding type is left untouched, including its nested list.
        if (dataBinding !is LansaVexStepBinding2) return
        dataBinding.setTotalSteps(bottomPadding)
        dataBinding.setStepIndex(topPadding)
        dataBinding.setStepTitle(backgroundImageUrl)
        dataBinding.setCompleted(showOverlay)
        dataBinding.setStep(step)
        // The nested list is rebuilt from the current step every time this model binds.
        dataBinding.recyclerView.withModels {
            buildRecommendationModels(this@LansaVexRecommendationsModel, this)
        }
    }

    private fun noOpCardClick(deeplinkCard: DeeplinkCardData) {
        // Does nothing by default; replace onCardClick to handle the card.
    }

    private fun buildRecommendationModels(
        model: LansaVexRecommendationsModel,
        controller: EpoxyController,
    ) {
        // A null step or a null recommendation list leaves the nested list empty.
        val recommendations =
            model.step?.recommendations ?: return

        for ((index, deeplinkCardData) in recommendations.withIndex()) {
            controller.add(
                HorizontalDeeplinkItemBindingModel().apply {
                    // IDs come from the index, so Epoxy treats whatever card sits at a position as
                    // the same item across rebuilds.
                    id("data_$index")
                    deeplinkCard(deeplinkCardData)
                    // The handler is read at build time, so a replaced onCardClick reaches the
                    // cards only after the next bind.
                    onCardClick(model.onCardClick)
                }
            )
        }
    }
}
