package app.hallow.android.ui

import androidx.fragment.app.Fragment

/**
 * Hands out the q_2 it was given; every call returns that same instance.
 */
class FragmentManagerProvider(
    private val fragmentManager: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragmentManager
    }
}
