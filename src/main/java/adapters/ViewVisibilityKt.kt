package adapters

import android.view.View

/** GONE when [gone] holds, else VISIBLE (the extension form of ViewUtils.setGoneIf). */
fun View.setGoneIf(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

fun View.gone(gone: Boolean) = setGoneIf(gone)

/** The property form of [setGoneIf]. */
var View.goneIf: Boolean
    @JvmName("isGoneIf") get() = visibility == View.GONE
    @JvmName("setGoneIfValue") set(value) = setGoneIf(value)

/** GONE while true, VISIBLE otherwise (the property the layouts assign). */
var View.gone: Boolean
    get() = visibility == View.GONE
    set(value) = setGoneIf(value)

/** VISIBLE while true, GONE otherwise. */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) = setGoneIf(!value)
