package adapters

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch

/** Runs [block] now when the fragment is resumed, else once it resumes; never after it is destroyed. */
fun Fragment.runWhenResumed(block: () -> Unit) {
    lifecycleScope.launch { withResumed(block) }
}
