package app.hallow.android.ui

import androidx.lifecycle.u1_2

class ViewModelStoreSupplier2(private val provider: () -> Any?) : () -> u1_2 {

    override fun invoke(): u1_2 {
        // Throws if the provider returns null or a value that is not a u1_2.
        return provider() as u1_2
    }
}
