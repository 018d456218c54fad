package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl

private val lambdaKey = Any()

/**
 * Shifts [left] into the three-bit slot selected by [right].
 */
fun computeKey(left: Int, right: Int): Int {
    // For right 0..9 the shift is 1..28, e.g. computeKey(1, 2) = 1 shl 7 = 128.
    return left shl (right % 10 * 3 + 1)
}

/**
 * Keeps a lambda instance for [block] in a movable group of [composer] keyed by [left].
 * A lambda found there is updated with [block].
 */
fun rememberLambda(composer: Composer, left: Int, isComposable: Boolean, block: Any): ComposableLambda {
    // The group key is left rotated by one bit, paired with the shared lambdaKey object.
    composer.startMovableGroup(Integer.rotateLeft(left, 1), lambdaKey)
    val slot = composer.rememberedValue()
    val result: ComposableLambdaImpl
    // An empty slot means a new instance is created and stored; otherwise the stored one is
    // reused, so callers keep the same instance across calls.
    if (slot === Composer.Empty) {
        result = ComposableLambdaImpl(left, isComposable, block)
        composer.updateRememberedValue(result)
    } else {
        // The cast relies on this group only ever storing ComposableLambdaImpl values.
        result = slot as ComposableLambdaImpl
        result.update(block)
    }
    composer.endMovableGroup()
    return result
}

/**
 * Creates a lambda instance without remembering it.
 */
fun composableLambdaInstance(left: Int, isComposable: Boolean, block: Any): ComposableLambda {
    return ComposableLambdaImpl(left, isComposable, block)
}

fun computeKeyTwo(left: Int): Int {
    // E.g. computeKeyTwo(3) = 2 shl 10 = 2048.
    return computeKey(2, left)
}

/**
 * Remembers a lambda instance for [block] and updates it with [block] on every call.
 */
@Composable
fun rememberComposableLambda(left: Int, tracked: Boolean, block: Any): ComposableLambda {
    // remember keeps the first instance, so later left or tracked values are ignored; only block
    // is refreshed.
    return remember { ComposableLambdaImpl(left, tracked, block) }.apply {
        update(block)
    }
}

/**
 * Returns true when [current] is null, or when both are [RecomposeScopeImpl] and [current] is not valid,
 * equals [new] or has the same anchor.
 */
fun isCompatible(current: RecomposeScope?, new: RecomposeScope?): Boolean {
    if (current != null) {
        if (!(current is RecomposeScopeImpl && new is RecomposeScopeImpl && (!current.valid ||
                    current == new || current.anchor == new.anchor))) {
            return false
        }
    }
    return true
}

fun computeKeyOne(left: Int): Int {
    return computeKey(1, left)
}
