/*
 * Resolves a link URL through the Branch API, using a key read from the app's manifest metadata.
 * The production key is picked in production builds or when the URL contains "hallow.app.link";
 * otherwise the test key is used.
 */
package app.hallow.android.repositories

import android.app.Application
import android.content.pm.PackageManager
import app.hallow.android.api.BranchApi
import app.hallow.android.api.responses.BranchLinkInfo
import app.hallow.android.utilities.Result
import app.hallow.android.utilities.ApiResult.ApiFailure
import app.hallow.android.utilities.AppConfig

class BranchRepository(
    private val branchApi: BranchApi,
    private val application: Application
) {
    suspend fun fetchBranchLink(url: String): Result<BranchLinkInfo> {
        val applicationInfo =
            application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
        val metaData = applicationInfo.metaData
        // If the chosen metadata entry is absent, the method returns an ApiFailure without calling
        // the API. For example, a non-production build resolving a URL without that host reads the
        // test entry.
        val branchKey = metaData.getString(
            if (AppConfig.isProduction()
                || "hallow.app.link" in url
            ) "io.branch.sdk.BranchKey" else "io.branch.sdk.BranchKey.test"
        )
            ?: return ApiFailure(IllegalStateException("No Branch Key Found"))
        return branchApi.getResolvedUrl(branchKey = branchKey, urlToResolve = url)
    }
}
