package com.evdarex.attribution

/**
 * Abstraction for fetching install referrer
 */
interface ReferrerProvider {
    /**
     * Fetch the install referrer
     */
    suspend fun getInstallReferrer(): UTMParameters?
}
