package extensions

import androidx.fragment.app.Fragment
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.ui.failUi

/** Runs [callback] on the UI thread when the promise fails, only while [fragment] is still added. */
fun <V> Promise<V, Exception>.failUiIfAttached(fragment: Fragment, callback: (Exception) -> Unit): Promise<V, Exception> =
    failUi { if (fragment.isAdded) callback(it) }
