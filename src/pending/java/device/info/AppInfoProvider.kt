/*
 * Assembles a CodableApplicationInfo from the package manager's record for the running package and
 * from values read from HeliumApi.helium.store at call time.
 */
package device.info

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.velnelia.paywall.core.HeliumApi
import com.velnelia.paywall.core.identity.model.CodableApplicationInfo

class AppInfoProvider(private val context: Context) {
    fun collectAppInfo(): CodableApplicationInfo {
        val packageManager = context.packageManager
        // A NameNotFoundException from getPackageInfo is not caught here, so it reaches the
        // caller.
        val packageInfo = packageManager.getPackageInfo(context.packageName, 0)

        val version = packageInfo.versionName
        // The long version code from PackageInfoCompat is sent as its decimal string.
        val buildNumber = PackageInfoCompat.getLongVersionCode(packageInfo).toString()
        // For versionName "2.3" and build "45" this gives "2.3 (45)"; with no versionName it stays
        // null.
        val displayVersion = version?.let { "$it ($buildNumber)" }

        val applicationInfo = context.applicationInfo
        val displayName = applicationInfo.loadLabel(packageManager).toString()

        return CodableApplicationInfo(
            version = version,
            build = buildNumber,
            displayVersion = displayVersion,
            displayName = displayName,
            bundleIdentifier = HeliumApi.helium.store.bundleIdentifier,
            bundleSdkVersion = HeliumApi.helium.store.sdkVersion,
            heliumPersistentId = HeliumApi.helium.store.heliumUserId,
            heliumEnvironment = HeliumApi.helium.store.environmentName,
            heliumInitializeId = HeliumApi.helium.store.controllerId,
            heliumSessionId = HeliumApi.helium.store.sessionId
        )
    }
}
