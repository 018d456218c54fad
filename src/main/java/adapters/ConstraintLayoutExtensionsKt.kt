/*
 * Data-binding adapters that set ConstraintLayout constraints from layout attributes. Each casts
 * the view's layout params, returns without any change when they are not
 * ConstraintLayout.LayoutParams, sets one field and assigns the params back.
 */
@file:JvmName("ConstraintLayoutExtensionsKt")
package adapters

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter

@BindingAdapter("layout_constraintDimensionRatio")
fun setDimensionRatio(view: View, ratio: String?) {
    val params = view.layoutParams as? ConstraintLayout.LayoutParams ?: return
    params.dimensionRatio = ratio
    // Assigning the params back makes the view lay out again with the new value.
    view.layoutParams = params
}

@BindingAdapter("layout_constraintTop_toBottomOf")
fun setVerticalConstraintTarget(view: View, layoutId: Int) {
    val params = view.layoutParams as? ConstraintLayout.LayoutParams ?: return
    params.topToBottom = layoutId
    view.layoutParams = params
}

@BindingAdapter("layout_constraintStart_toEndOf")
fun setHorizontalConstraintTarget(view: View, layoutId: Int) {
    val params = view.layoutParams as? ConstraintLayout.LayoutParams ?: return
    params.startToEnd = layoutId
    view.layoutParams = params
}
