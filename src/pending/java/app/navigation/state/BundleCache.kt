/*
 * Keeps HTML bundles both in a concurrent in-memory map and as "<bundleId>.html" files in a
 * private app directory. process() puts every Html item in memory first, then writes each one to
 * disk in parallel on the injected scope, and reports success only when all writes succeed.
 * lookup() prefers the file on disk and returns its path, falling back to the raw HTML held in
 * memory. getState() lists the names of the stored files.
 */
package app.navigation.state

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import logging.Logger
import java.io.File
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.concurrent.ConcurrentHashMap

class BundleCache(
    private val context: Context,
    private val bundleLocalDir: String = "helium_bundles_cache",
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob()),
    private val logger: Logger = Logger.default()
) : StateSession {
    /**
     * Keyed by bundleId, so a later bundle with the same id replaces the earlier one; entries stay
     * even when their disk write fails, so lookup can still serve them.
     */
    private val bundlesInMemory = ConcurrentHashMap<String, BundleState.Html>()

    override fun getState(): BundleListResult {
        val bundlesDir = context.getDir(bundleLocalDir, Context.MODE_PRIVATE)
        if (!bundlesDir.exists()) {
            return BundleListResult.Success(emptyList())
        }

        // listFiles returns null on an I/O error or when the path is not a directory, and that
        // case is reported as Failure.
        val bundleFiles = bundlesDir.listFiles() ?: return BundleListResult.Failure
        // Only .html files count, so "abc.html" yields "abc" and any other file is ignored.
        val storedBundleNames =
            bundleFiles.filter { it.extension == "html" }.map { it.nameWithoutExtension }

        return BundleListResult.Success(storedBundleNames)
    }

    override suspend fun process(items: List<BundleState>): BundleSaveResult {
        // Bundle states that are not Html are dropped here and are never cached.
        val htmlBundles = items.filterIsInstance<BundleState.Html>()

        // Add to memory cache first
        htmlBundles.forEach { bundlesInMemory[it.bundleId] = it }

        // Attempt to save to disk
        val saveResults = htmlBundles.map { bundle ->
            coroutineScope.async {
                writeBundle(bundle)
            }
        }.awaitAll()

        // Every write must succeed, so 2 successes out of 3 give Failure; an empty input gives 0
        // == 0 and therefore Success.
        return if (saveResults.count { it is BundleSaveResult.Success } == saveResults.size) {
            BundleSaveResult.Success
        } else {
            BundleSaveResult.Failure
        }
    }

    override fun lookup(bundleId: String): LoadResult {
        // First try disk
        findBundlePath(bundleId)?.let {
            // Disk takes priority over memory, so callers get a file path rather than the HTML
            // string whenever the file exists.
            return LoadResult.LoadSuccess(PageContent.FileContent(it))
        }

        // Fall back to memory cache
        bundlesInMemory[bundleId]?.let {
            return LoadResult.LoadSuccess(PageContent.RawContent(it.htmlContent))
        }

        return LoadResult.LoadFailure
    }

    private fun findBundlePath(bundleId: String): String? {
        val cacheDir = context.getDir(bundleLocalDir, Context.MODE_PRIVATE)
        val bundleFile = File(cacheDir, "$bundleId.html")
        return if (bundleFile.exists()) bundleFile.absolutePath else null
    }

    /**
     * Only IOException is caught; any other exception surfaces from awaitAll in process. An
     * existing file for the same id is truncated and overwritten, and the writer uses the platform
     * default charset.
     */
    private suspend fun writeBundle(bundle: BundleState.Html): BundleSaveResult = try {
        logger.debug("Going to save bundle ${bundle.bundleId}")
        val cacheDir = context.getDir(bundleLocalDir, Context.MODE_PRIVATE)
        val bundleFile = File(cacheDir, "${bundle.bundleId}.html")

        bundleFile.outputStream().use { outputStream ->
            OutputStreamWriter(outputStream).use { writer ->
                writer.write(bundle.htmlContent)
            }
        }

        logger.debug("Bundle ${bundle.bundleId} successfully saved")
        BundleSaveResult.Success
    } catch (e: IOException) {
        logger.error("Failed to save bundle ${bundle.bundleId}: ${e.message}")
        BundleSaveResult.Failure
    }
}
