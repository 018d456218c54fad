/*
 * An app bar that inflates its toolbar layout into itself and fades in the title and a color view
 * once it has scrolled by any amount. When the bar is back at offset 0, it fades them out again
 * unless alwaysShowTitle is set. The top system inset becomes top padding on the toolbar and the
 * placeholder. The remaining methods hide, label or wire the toolbar's buttons and icon.
 */
package app.hallow.android.ui

import adapters.fadeAlpha
import adapters.setGoneIf
import adapters.setVisibleOrHidden
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.hallow.android.R
import com.google.android.material.appbar.AppBarLayout
import databinding.HallowToolbarLayoutBinding
import kotlin.math.abs

class HallowToolbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0,
) : AppBarLayout(context, attrs, defStyleAttr) {
    /**
     * Read on each offset change; it only blocks fading out, never forces fading in.
     */
    private var alwaysShowTitle = false
    private val binding = HallowToolbarLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    init {
        setBackgroundColor(context.getColor(R.color.background))
        // verticalOffset is 0 when fully expanded and negative when collapsed, so abs(offset) >= 1
        // means any scroll at all.
        addOnOffsetChangedListener { _, verticalOffset ->
            val shouldShow = abs(verticalOffset) >= 1
            if (shouldShow) {
                binding.toolbarTitle.fadeAlpha(1F)
                binding.colorView.fadeAlpha(1F)
            } else if (!alwaysShowTitle) {
                binding.toolbarTitle.fadeAlpha(0F)
                binding.colorView.fadeAlpha(0F)
            }
        }
        // The insets are returned unchanged, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _: View, insets: WindowInsetsCompat ->
            binding.toolbar.updatePadding(top = insets.systemWindowInsetTop)
            binding.placeholder.updatePadding(top = insets.systemWindowInsetTop)
            insets
        }
    }
    fun setActionHidden(hidden: Boolean) = binding.toolbarActionButton.setGoneIf(hidden)
    fun setIconHidden(hidden: Boolean) = binding.toolbarIconButton.setGoneIf(hidden)
    fun setSecondaryActionHidden(hidden: Boolean) = binding.toolbarSecondaryActionButton.setGoneIf(hidden)
    fun setTitle(text: String?) { binding.toolbarTitle.text = text }
    fun setActionText(text: String?) { binding.toolbarActionButton.text = text }
    fun setSecondaryActionText(text: String?) { binding.toolbarSecondaryActionButton.text = text }
    fun setIcon(@DrawableRes iconRes: Int) { binding.toolbarIconButton.setImageResource(iconRes) }
    fun setOnBackClickListener(callback: () -> Unit) {
        binding.backButton.setOnClickListener { callback.invoke() }
    }
    fun setOnIconClickListener(callback: () -> Unit) {
        binding.toolbarIconButton.setOnClickListener { callback.invoke() }
    }
    fun setOnActionClickListener(callback: () -> Unit) {
        binding.toolbarActionButton.setOnClickListener { callback.invoke() }
    }
    fun setOnSecondaryActionClickListener(callback: () -> Unit) {
        binding.toolbarSecondaryActionButton.setOnClickListener { callback.invoke() }
    }
    /**
     * null counts as false. Only true sets the title's alpha to 1 at once; the color view and the
     * false case wait for the next offset change.
     */
    fun setAlwaysShowTitle(shouldShow: Boolean?) {
        alwaysShowTitle = shouldShow ?: false
        if (shouldShow == true) {
            binding.toolbarTitle.alpha = 1F
        }
    }
    fun setBackVisible(visible: Boolean) {
        binding.backButton.setVisibleOrHidden(visible)
    }
    companion object
}
