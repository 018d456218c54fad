package app.hallow.android.ui

import androidx.fragment.app.q_2

/**
 * Hands out the q_2 it was given; every call returns that same instance.
 */
class FragmentManagerProvider(
    private val fragmentManager: q_2
) : () -> q_2 {
    override fun invoke(): q_2 {
        return fragmentManager
    }
}
