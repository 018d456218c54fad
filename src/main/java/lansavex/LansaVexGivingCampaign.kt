/*
 * An Epoxy data-binding model that hosts a Compose giving-campaign step inside
 * compose_layout_for_epoxy. The step, background URL and donate callback are lateinit, so all
 * three must be assigned before binding. If any is missing, reading it in setContent throws
 * UninitializedPropertyAccessException.
 */
package lansavex

import androidx.databinding.ViewDataBinding
import app.hallow.android.R
import app.hallow.android.models.community.GivingCampaignLansaVexStepModel
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import databinding.ComposeHostBinding

@EpoxyModelClass
abstract class LansaVexGivingCampaign : DataBindingEpoxyModel() {

   lateinit var step:GivingCampaignLansaVexStepModel
   lateinit var backgroundImageUrl:String
   var showOverlay:Boolean = false
   var isLastStep:Boolean = false
   lateinit var onDonateClick: () -> Unit

    override fun getDefaultLayout(): Int = R.layout.compose_layout_for_epoxy

    override fun setDataBindingVariables(dataBinding: ViewDataBinding) {
        // Only a ComposeHostBinding receives content; any other binding type matches no branch and
        // is left untouched.
        when (dataBinding) {
            is ComposeHostBinding -> dataBinding.composeView.setContent {
                // showOverlay is passed in as the layout's showBackground flag.
                LansaVexGivingCampaignLayout(
                    step,
                    showBackground = showOverlay,
                    backgroundImageUrl = backgroundImageUrl,
                    onDonate = onDonateClick,
                    isLastStep = isLastStep
                )
            }
        }
    }
}
