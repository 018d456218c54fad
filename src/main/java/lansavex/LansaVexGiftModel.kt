/*
 * Epoxy model that renders one gift step by setting Compose content on a data-binding host layout.
 * Its attributes go directly into LansaVexGiftHallowLayout: showOverlay becomes isActive and
 * isLastStep becomes padBottom.
 */
package lansavex

import androidx.databinding.ViewDataBinding
import app.hallow.android.R
import app.hallow.android.models.gift.GiftLansaVexStepModel
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyAttribute
import databinding.ComposeHostBinding

//EPOXY COMPOSE - POST PRAYER GIFT LAYOUT COMPONENT
abstract class LansaVexGiftModel : DataBindingEpoxyModel() {
    @EpoxyAttribute
    lateinit var step: GiftLansaVexStepModel

    @EpoxyAttribute
    lateinit var backgroundImageUrl: String

    @EpoxyAttribute
    var showOverlay: Boolean = false

    @EpoxyAttribute
    var isLastStep: Boolean = false

    /**
     * Like the other lateinit attributes, this must be set before binding, or the composable
     * content will throw when it reads it.
     */
    @EpoxyAttribute
    lateinit var onAction: () -> Unit

    override fun getDefaultLayout(): Int = R.layout.compose_layout_for_epoxy

    override fun setDataBindingVariables(binding: ViewDataBinding) {
        // Any other binding type leaves the view without content.
        if (binding is ComposeHostBinding) {
            binding.composeView.setContent {
                LansaVexGiftHallowLayout(
                    step = step,
                    isActive = showOverlay,
                    backgroundImageUrl = backgroundImageUrl,
                    padBottom = isLastStep,
                    onPrimaryButtonClick = onAction,
                )
            }
        }
    }

}
