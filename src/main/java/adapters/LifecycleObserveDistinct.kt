package adapters

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

/**
 * observeDistinct as the community details screen calls it: bound to [lifecycleOwner], and a value
 * equal to the last one delivered is skipped.
 */
fun <T> observeDistinct(liveData: LiveData<T>, lifecycleOwner: LifecycleOwner, onChanged: (T) -> Unit) {
    var lastSeen: T? = null
    liveData.observe(lifecycleOwner) { next ->
        if (lastSeen != next) {
            onChanged(next)
        }
        lastSeen = next
    }
}
