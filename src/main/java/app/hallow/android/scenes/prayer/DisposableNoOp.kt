package app.hallow.android.scenes.prayer

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/** Effect result whose cleanup does nothing. */
class DisposableNoOp(private val owner: DisposableEffectScope) : DisposableEffectResult {
    /**
     * Nothing is released on disposal, so calling this has no effect.
     */
    override fun dispose() {}
}
