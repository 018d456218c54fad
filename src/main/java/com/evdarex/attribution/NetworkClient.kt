/*
 * Suspending contract for loading remote config and sending event batches.
 */
package com.evdarex.attribution

internal interface NetworkClient {
	suspend fun fetchRemoteConfig(): RemoteConfig
	suspend fun postEvents(payload: EventsBatchPayload)
}
