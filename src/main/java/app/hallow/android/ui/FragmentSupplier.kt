package app.hallow.android.ui

import androidx.fragment.app.q_2

class FragmentSupplier(private val fragment: q_2) : () -> q_2 {
    /**
     * Returns the same fragment instance on every call and holds a strong reference to it.
     */
    override fun invoke(): q_2 {
        return fragment
    }
}
