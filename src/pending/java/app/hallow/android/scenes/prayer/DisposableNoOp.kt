package app.hallow.android.scenes.prayer

import h8.j_2
import h8.k_2

/** Effect result whose cleanup does nothing. */
class DisposableNoOp(private val owner: k_2) : j_2 {
    /**
     * Nothing is released on disposal, so calling this has no effect.
     */
    override fun a() {}
}
