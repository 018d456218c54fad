package com.evdarex.attribution

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Checks network connectivity state before attempting network operations.
 * Uses ConnectivityManager to determine if the device has an active internet connection.
 * Automatically registers for network callbacks to detect connectivity changes.
 */
internal class NetworkConnectivityChecker(context: Context) {
  private companion object {
    private const val TAG = "NetworkConnectivity"
  }

  private val connectivityManager: ConnectivityManager? =
    context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
  
  /**
   * Replaced in init by a real check before the callback is registered.
   */
  private val isNetworkAvailable = AtomicBoolean(true) // Assume connected initially

  /**
   * The state is seeded before registering, so an early callback update is not overwritten by the
   * initial check.
   */
  init {
    // Check initial connectivity state
    isNetworkAvailable.set(checkConnectivityNow())

    // Register network callback to detect changes
    registerNetworkCallback()
  }

  private fun registerNetworkCallback() {
    connectivityManager?.let { manager ->
      try {
        // The request matches on INTERNET alone; VALIDATED is checked separately in
        // onCapabilitiesChanged.
        val networkRequest = NetworkRequest.Builder()
          .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
          .build()

        val callback = object : ConnectivityManager.NetworkCallback() {
          override fun onAvailable(network: Network) {
            // Sets true without checking VALIDATED; a later onCapabilitiesChanged may set it back
            // to false. Logs only on a false-to-true change.
            if (!isNetworkAvailable.getAndSet(true)) {
              Logger.d(TAG, "Network connectivity restored")
            }
          }

          override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            // The same INTERNET plus VALIDATED test as checkConnectivityNow; if this network fails it,
            // the active network's check decides, so cached and direct answers agree.
            val hasInternet = (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) ||
                checkConnectivityNow()
            val wasPrevious = isNetworkAvailable.getAndSet(hasInternet)
            if (wasPrevious != hasInternet) {
              Logger.d(TAG, "Network capability changed: hasInternet=$hasInternet")
            }
          }

          // Losing one network clears the flag only if the active network also lacks validated
          // internet.
          override fun onLost(network: Network) {
            // Network is lost - check if we have any other networks available
            if (!checkConnectivityNow()) {
              if (isNetworkAvailable.getAndSet(false)) {
                Logger.d(TAG, "Network connectivity lost")
              }
            }
          }
        }

        // Register callback
        manager.registerNetworkCallback(networkRequest, callback)
        Logger.d(TAG, "Registered network connectivity callback")
      } catch (e: SecurityException) {
        Logger.w(TAG, "Cannot register network callback - permission denied")
      } catch (e: Exception) {
        Logger.w(TAG, "Failed to register network callback: ${e.message}")
      }
    }
  }

  /**
   * Checks if the device currently has an active internet connection.
   * Thread-safe and can be called from any thread.
   * @return true if connected, false otherwise
   */
  fun checkConnectivityNow(): Boolean {
    return try {
      // Fails open: no manager or a thrown exception gives true, while no active network or no
      // capabilities gives false.
      val manager = connectivityManager ?: return true // If we can't check, assume connected
      
      val activeNetwork = manager.activeNetwork ?: return false
      val capabilities = manager.getNetworkCapabilities(activeNetwork) ?: return false
      
      // Check if we have internet capability
      capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    } catch (e: SecurityException) {
      // If we don't have permission, assume connected
      Logger.w(TAG, "Cannot check connectivity - permission denied, assuming connected")
      true
    } catch (e: Exception) {
      // If anything goes wrong, assume connected
      Logger.w(TAG, "Connectivity check failed: ${e.message}, assuming connected")
      true
    }
  }

  /**
   * Returns the current cached connectivity state.
   * This is updated automatically when network callbacks are received.
   * @return true if connected, false otherwise
   */
  fun isConnected(): Boolean = isNetworkAvailable.get()
}
