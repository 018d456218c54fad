package app.hallow.android.utilities

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Callbacks for screens (a tap that navigates or opens a dialog): the action runs on the owner's
 * main scope once the owner is at least started, and calls that come while one is still waiting
 * to run are dropped, so a double tap acts once.
 */
object CoroutineHelpers {

    fun singleAction(owner: LifecycleOwner, action: () -> Unit): () -> Unit {
        val single = singleValue<Unit>(owner) { action() }
        return { single(Unit) }
    }

    fun <T> singleValue(owner: LifecycleOwner, action: (T) -> Unit): (T) -> Unit {
        var pending: Job? = null
        return { value ->
            if (pending?.isActive != true) {
                pending = owner.lifecycleScope.launch {
                    if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) action(value)
                }
            }
        }
    }

    fun <T> bindAction(owner: LifecycleOwner, action: (T) -> Unit): (T) -> Unit = singleValue(owner, action)

    fun createCallback(owner: LifecycleOwner, action: () -> Unit): () -> Unit = singleAction(owner, action)
}

fun LifecycleOwner.createCallback(action: () -> Unit): () -> Unit = CoroutineHelpers.createCallback(this, action)

fun <T> LifecycleOwner.createValueCallback(action: (T) -> Unit): (T) -> Unit = CoroutineHelpers.bindAction(this, action)
