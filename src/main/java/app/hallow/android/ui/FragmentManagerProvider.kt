package app.hallow.android.ui

import androidx.fragment.app.Fragment

/**
 * Hands out the Fragment it was given; every call returns that same instance.
 */
class FragmentManagerProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
