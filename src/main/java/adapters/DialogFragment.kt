/*
 * Extensions on BaseDialogFragment that style the dialog window or log events. Window calls do
 * nothing while dialog or window is null.
 */
package adapters

import app.hallow.android.R
import app.hallow.android.scenes.BaseDialogFragment

fun BaseDialogFragment.setLightStatusBars(useLightStatusBars: Boolean) {
    dialog?.window?.setTransparentSystemBars(useLightStatusBars)
}

fun BaseDialogFragment.applyDialogBackground() {
    dialog?.window?.setSystemBarsColor(requireContext().getColor(R.color.background))
}

/**
 * The vararg pairs become a map, and a repeated key keeps its last value.
 */
fun BaseDialogFragment.addStringValues(name: String, vararg values: Pair<String, Any?>) {
    tracker.get().logEventWithProperties(name, mapOf(*values))
}
