/*
 * Keeps the item view that Epoxy passes to bindView and lets subclasses declare view properties
 * that look themselves up by ID the first time they are read. Each property is a LazyViewProperty
 * that runs findRequiredView once and caches the result. bindView must therefore run before any
 * such property is read.
 */
package app.hallow.android.utilities

import android.view.View
import androidx.annotation.IdRes
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class ViewBindingHolder : EpoxyHolder() {
    private lateinit var view: View

    override fun bindView(itemView: View) {
        this.view = itemView
    }

    /**
     * Exposes a view resource as a property.
     *
     * ```
     * class MyHolder : ViewBindingHolder() {
     *   val button by bindViewById<Button>(R.id.my_button)
     * }
     * ```
     */
    protected fun <T : View> bindViewById(
        @IdRes id: Int
    ): ReadOnlyProperty<ViewBindingHolder, T> {
        return LazyViewProperty({ thisRef, property -> findRequiredView<T>(id, thisRef, property) })
    }

    private class LazyViewProperty<out T : View>(
        private val initializer: (thisRef: ViewBindingHolder, property: KProperty<*>) -> T
    ) : ReadOnlyProperty<ViewBindingHolder, T> {

        private object Uninitialized

        /**
         * The private sentinel tells "not looked up yet" apart from any cached view, so the lookup
         * runs at most once per property.
         */
        private var value: Any? = Uninitialized

        override fun getValue(thisRef: ViewBindingHolder, property: KProperty<*>): T {
            if (value == Uninitialized) {
                value = initializer(thisRef, property)
            }
            @Suppress("UNCHECKED_CAST")
            return value as T
        }
    }

    private companion object {

        private fun <T : View> findRequiredView(
            @IdRes id: Int,
            holder: ViewBindingHolder,
            prop: KProperty<*>
        ): T {
                val root: View = holder.view
                // A missing ID throws with the ID and the property name, so a wrong layout fails
                // on the first read.
                return root.findViewById<T>(id) ?: throw IllegalStateException("View ID $id for '${prop.name}' not found.")
            }
    }
}
