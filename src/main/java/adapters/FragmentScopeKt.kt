package adapters

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** Runs [block] in the fragment's lifecycle scope, cancelled when the fragment is destroyed. */
fun Fragment.runScoped(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch(block = block)

/** Calls [observer] with each later non-null value while [owner] lives; the current value is skipped. */
fun <T : Any> StateFlow<T?>.observeChanges(owner: LifecycleOwner, observer: (T) -> Unit) =
    owner.lifecycleScope.launch { drop(1).filterNotNull().collect { observer(it) } }

/** Leaves the screen this fragment belongs to (its navigation destination). */
fun Fragment.popScene() {
    findNavController().popBackStack()
}
