/*
 * Reports whether the device has a usable internet connection by asking ConnectivityManager for
 * the active network's capabilities. The check runs off the main thread, and it answers false as
 * soon as any lookup step returns nothing.
 */
package app.navigation.state

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Android-specific Network Manager
 *
 * Implements Invoker using Android's ConnectivityManager API.
 */
internal class AndroidNetworkManager(
    private val context: Context
    ) : Invoker {

    /**
     * Runs on Dispatchers.Default. A missing system service, or one that is not a
     * ConnectivityManager, returns false straight away.
     */
    override suspend operator fun invoke(): Boolean = withContext(Dispatchers.Default) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
            as? ConnectivityManager ?: return@withContext false

        val network = connectivityManager.activeNetwork ?: return@withContext false
        val capabilities = connectivityManager.getNetworkCapabilities(network)
            ?: return@withContext false

        // A network passes only with both the INTERNET and VALIDATED capabilities plus a Wi-Fi,
        // cellular or Ethernet transport, so a network whose only transport is Bluetooth yields
        // false.
        return@withContext capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
    }
}
