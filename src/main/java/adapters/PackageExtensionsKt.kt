package adapters

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

/**
 * @return [ApplicationInfo] for the package matching the name [packageName], or null if not found.
 */
fun Context.getApplicationInfoOrNull(packageName: String): ApplicationInfo? = try {
    // Flags 0 asks for no extra metadata, since only presence matters. Only a missing package maps
    // to null; other exceptions propagate.
    packageManager.getApplicationInfo(packageName, 0)
} catch (e: PackageManager.NameNotFoundException) {
    null
}

/**
 * @return true iff the application with the given package ID is installed on the device.
 */
fun Context.isPackageInstalled(packageName: String): Boolean =
    getApplicationInfoOrNull(packageName) != null
