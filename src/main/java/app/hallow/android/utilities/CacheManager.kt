/*
 * Deletes the plain files inside the "responses" folder of the app's cache directory, and logs any
 * exception instead of throwing it.
 */
package app.hallow.android.utilities

import app.hallow.android.scenes.BaseApplication
import adapters.logErrorWithTag
import java.io.File

class CacheManager {
    fun clearCache(): Unit? {
        return try {
            // Subdirectories are skipped; if the folder is absent, listFiles gives null and
            // nothing is deleted.
            val directoryFiles = getResponsesDir().listFiles()?.toList()?.filter { it.isFile }

            directoryFiles?.forEach {
                it.deleteRecursively()
            }
        } catch (e: Exception) {
            logErrorWithTag("CacheManager", "Failed to delete cache dir: $e")
        }
    }

    fun getResponsesDir(): File {
        return File(BaseApplication.instance.cacheDir, "responses")
    }

    companion object {
    }
}
