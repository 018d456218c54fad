package adapters

import androidx.fragment.app.Fragment

/** Runs [unit] once after the next layout of this fragment's view; without a view, never. */
fun Fragment.runOnceAfterLayout(unit: () -> Unit) {
    view?.runOnceAfterLayout { unit() }
}
