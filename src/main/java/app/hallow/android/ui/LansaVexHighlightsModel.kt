package app.hallow.android.ui

import androidx.databinding.ViewDataBinding
import app.hallow.android.R
import app.hallow.android.models.Prayer
import app.hallow.android.models.lansavex.HighlightsLansaVexStep
import com.airbnb.epoxy.DataBindingEpoxyModel

/**
 * The post-prayer highlights card (post_prayer_highlights), the base of the generated
 * LansaVexHighlightsModel2. Binds the card variables the other post-prayer step models bind, and
 * the first of the prayers with the share tap (the done button) for it.
 */
abstract class LansaVexHighlightsModel : DataBindingEpoxyModel() {
    var topPadding = 0
    var bottomPadding = 0
    var backgroundImageUrl: String? = null
    var showOverlay = false
    var step: HighlightsLansaVexStep? = null
    var prayers: List<Prayer>? = null
    var onPrayerShareClick: ((Prayer?) -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.post_prayer_highlights

    override fun setDataBindingVariables(binding: ViewDataBinding) {
        binding.setVariable(231, topPadding)
        binding.setVariable(14, bottomPadding)
        binding.setVariable(9, backgroundImageUrl)
        binding.setVariable(206, showOverlay)
        binding.setVariable(217, step)
        binding.setVariable(189, prayers?.firstOrNull())
        binding.setVariable(145, { onPrayerShareClick?.invoke(prayers?.firstOrNull()) })
    }
}
