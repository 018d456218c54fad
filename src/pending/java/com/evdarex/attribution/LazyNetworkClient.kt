/*
 * Builds the RetrofitClient only on the first network call, then forwards every call to it. The
 * unlocked read gives a fast path once the delegate is set, and the Mutex makes concurrent first
 * callers share one instance.
 */
package com.evdarex.attribution

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class LazyNetworkClient(
  private val baseUrl: String,
  private val apiKey: String,
) : NetworkClient {
  private companion object {
    private const val TAG = "LazyNetworkClient"
  }

  @Volatile
  private var delegate: NetworkClient? = null
  private val initLock = Mutex()

  private suspend fun getDelegate(): NetworkClient {
    // Double-check locking for thread-safe lazy initialization
    delegate?.let { return it }
    
    // Inside the lock the field is read again, since another coroutine may have built the delegate
    // while this one waited.
    return initLock.withLock {
      // Check again after acquiring lock
      delegate?.let { return it }
      
      val initStart = System.currentTimeMillis()
      val newDelegate = RetrofitClient(baseUrl, apiKey)
      val initTime = System.currentTimeMillis() - initStart
      Logger.d(TAG, "Network client initialized lazily in ${initTime}ms")
      DebugStateProvider.update("Network Init Time", "${initTime}ms")
      delegate = newDelegate
      newDelegate
    }
  }

  override suspend fun fetchRemoteConfig(): RemoteConfig =
    getDelegate().fetchRemoteConfig()

  override suspend fun postEvents(payload: EventsBatchPayload) =
    getDelegate().postEvents(payload)
}
