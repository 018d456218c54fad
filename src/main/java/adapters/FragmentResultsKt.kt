package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

/**
 * Listens for results that fragments on the same manager post with setFragmentResult(key, value)
 * (the value is stored under the request key itself). Each result is cleared before [callback]
 * runs, so it is delivered once.
 */
fun <T> Fragment.listenForResults(requestKey: String, callback: (T) -> Unit) =
    parentFragmentManager.listenForResults(this, requestKey, callback)

/** As [listenForResults], for results posted by this fragment's children (dialogs it shows). */
fun <T> Fragment.listenForChildResult(requestKey: String, callback: (T) -> Unit) =
    childFragmentManager.listenForResults(this, requestKey, callback)

private fun <T> FragmentManager.listenForResults(owner: LifecycleOwner, requestKey: String, callback: (T) -> Unit) {
    setFragmentResultListener(requestKey, owner) { key, bundle ->
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val result = bundle.get(key) as T
        clearFragmentResult(key)
        callback(result)
    }
}

/**
 * Runs [block] now when the fragment's view exists, else once when its view is created.
 */
fun Fragment.runWhenReady(block: () -> Unit) {
    if (isAdded && view != null) {
        block()
        return
    }
    viewLifecycleOwnerLiveData.observe(this, object : Observer<LifecycleOwner?> {
        override fun onChanged(value: LifecycleOwner?) {
            if (value == null) return
            viewLifecycleOwnerLiveData.removeObserver(this)
            block()
        }
    })
}

/** Runs [block] on this error unless it is a network error, which the screens already report. */
inline fun Throwable.ifNotHandled(block: Throwable.() -> Unit) = invokeIfNotNetworkError { it.block() }

/** Observes the values that are not null. */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: (T) -> Unit) =
    observe(owner) { value -> value?.let(observer) }

/** Hands [value] back to the previous destination under [key], in its back stack entry's saved state. */
fun <T> Fragment.setNavigationResult(key: String, value: T) {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, value)
}

/** Observes the results later destinations hand back to this one under [key]. */
fun <T> Fragment.observeNavigationResult(key: String, observer: (T) -> Unit) {
    val handle = findNavController().currentBackStackEntry?.savedStateHandle ?: return
    handle.getLiveData<T>(key).observe(viewLifecycleOwner) { observer(it) }
}
