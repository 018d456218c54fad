/*
 * Stands in for the paywall SDK's entry point, HeliumApi with its companion Helium (the SDK is not
 * served; the part of its sources the tree holds waits in src/pending/java/com/velnelia/paywall and
 * needs about a hundred more of its classes). Like the billing stand-in it has no paywall to show:
 * nothing is ever downloaded, no trigger has a paywall, and no deep link is the SDK's.
 */
package com.velnelia.paywall.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import paywall.PaywallInfo

interface HeliumApi {
    fun getPaywall(trigger: String): PaywallInfo?

    fun getEventTracker(): Flow<DownloadStatus>

    fun handleDeepLink(uri: String?): Boolean

    companion object Helium {
        val api: HeliumApi = object : HeliumApi {
            private val status = MutableStateFlow<DownloadStatus>(DownloadStatus.NotYetDownloaded)

            override fun getPaywall(trigger: String): PaywallInfo? = null

            override fun getEventTracker(): Flow<DownloadStatus> = status

            override fun handleDeepLink(uri: String?): Boolean = false
        }
    }
}
