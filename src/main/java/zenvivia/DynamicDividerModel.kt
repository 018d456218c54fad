package zenvivia

import androidx.databinding.ViewDataBinding
import app.hallow.android.R
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.ModelCollector

/**
 * The data-binding model of epoxy_dynamic_divider: a divider whose four paddings the screens set
 * per use. They go to the layout's binding under its variable ids (162 start, 163 bottom, 164 top,
 * 165 end); an unset padding binds as null.
 */
open class DynamicDividerModel : DataBindingEpoxyModel() {
    private var paddingStart: Int? = null
    private var paddingTop: Int? = null
    private var paddingEnd: Int? = null
    private var paddingBottom: Int? = null

    fun paddingStart(value: Int?) = apply { onMutation(); paddingStart = value }
    fun paddingTop(value: Int?) = apply { onMutation(); paddingTop = value }
    fun paddingEnd(value: Int?) = apply { onMutation(); paddingEnd = value }
    fun paddingBottom(value: Int?) = apply { onMutation(); paddingBottom = value }

    override fun getDefaultLayout(): Int = R.layout.epoxy_dynamic_divider

    override fun setDataBindingVariables(binding: ViewDataBinding) {
        binding.setVariable(162, paddingStart)
        binding.setVariable(163, paddingBottom)
        binding.setVariable(164, paddingTop)
        binding.setVariable(165, paddingEnd)
    }

    override fun equals(other: Any?): Boolean =
        other is DynamicDividerModel && super.equals(other) && paddingStart == other.paddingStart &&
            paddingTop == other.paddingTop && paddingEnd == other.paddingEnd && paddingBottom == other.paddingBottom

    override fun hashCode(): Int =
        31 * (31 * (31 * (31 * super.hashCode() + (paddingStart ?: 0)) + (paddingTop ?: 0)) + (paddingEnd ?: 0)) + (paddingBottom ?: 0)
}

/** Adds a [DynamicDividerModel] set up by [init], the builder form the Epoxy screens use. */
inline fun ModelCollector.dynamicDivider(init: DynamicDividerModel.() -> Unit) {
    add(DynamicDividerModel().apply(init))
}
