package adapters

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.hallow.android.extensions.addBackPressHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** A back press navigates up from this fragment. */
fun Fragment.enableBackNavigation() = addBackPressHandler { false }

/** Runs [task] after [initialDelayMs], then every [periodMs], while the fragment's view lives. */
fun Fragment.launchRepeatingTask(initialDelayMs: Long, periodMs: Long, task: () -> Unit): Job =
    viewLifecycleOwner.lifecycleScope.launch {
        delay(initialDelayMs)
        while (isActive) {
            task()
            delay(periodMs)
        }
    }
