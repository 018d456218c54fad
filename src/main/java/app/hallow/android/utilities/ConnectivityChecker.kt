/*
 * Reports whether the device has an active network, asking ConnectivityManager again on every read
 * of isOnline.
 */
package app.hallow.android.utilities

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.core.content.ContextCompat.getSystemService

class ConnectivityChecker(private val application: Application) {
    val isOnline: Boolean get() {
        val connectivityManager = getSystemService(
            application,
            ConnectivityManager::class.java
        )
        val activeNetworkInfo: NetworkInfo? = connectivityManager?.activeNetworkInfo
        // A connection still being set up counts as online; a missing service or network gives
        // false.
        return activeNetworkInfo?.isConnectedOrConnecting == true
    }
}
