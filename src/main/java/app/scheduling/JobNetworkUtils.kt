package app.scheduling

import android.app.job.JobInfo
import android.net.NetworkRequest

/**
 * Object for setting network on JobInfo builders.
 */
object JobNetworkUtils {
    @JvmStatic
    fun applyNetworkRequest(builder: JobInfo.Builder, request: NetworkRequest?) {
        // A null request leaves the built job with no network requirement.
        builder.setRequiredNetwork(request)
    }
}
