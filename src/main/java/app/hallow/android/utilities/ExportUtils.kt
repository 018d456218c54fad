/*
 * Writes exports under the directory that AppConfig gives for "export". One path serializes models
 * through Gson into a JSON array and converts that to CSV. The other writes one text file per map
 * entry into a subfolder and zips it. Both return null and log on any exception.
 */
package app.hallow.android.utilities

import adapters.logError
import com.google.gson.Gson
import java.io.File

abstract class ExportUtils {

    companion object {
        /**
         * A getter, so AppConfig is asked again on every access.
         */
        private val exportDirectory: String
            get() = AppConfig.getDirectory("export")

        private fun ensureExportDirectory(): File {
            return File(this.exportDirectory).also {
                if (!it.exists()) {
                    // mkdir creates only the last level, so the parent directory must already
                    // exist.
                    it.mkdir()
                }
            }
        }

        fun exportCsv(filename: String, models: List<Any>): File? {
            this.ensureExportDirectory()

            return try {
                val json = Gson().toJson(models)
                // Gson turns a List into a JSON array, which the CSV converter takes as rows.
                val document = org.json.JSONArray(json)

                val file = File(resolvePath(filename))
                val content = CsvExporter().toCsv(document)

                file.writeText(content)
                file
            } catch (e: Exception) {
                logError(this, "Export Error (CSV)", e)
                null
            }
        }

        fun exportTextFiles(folderName: String, models: Map<String, String>): File? {
            this.ensureExportDirectory()

            return try {
                val folder = File(resolvePath(folderName))
                if (!folder.exists()) {
                    folder.mkdir()
                }

                // Map keys become file names inside the folder, and existing files with the same
                // name are overwritten.
                for ((filename, contents) in models) {
                    val file = File(folder, filename)
                    file.writeText(contents)
                }

                val zipName = folder.nameWithoutExtension + ".zip"
                // Swaps the last path segment, so a folder at …/export/notes gives
                // …/export/notes.zip next to it.
                val zipPath = folder.path.replaceAfterLast("/", zipName)

                ZipUtils.zipPath(folder.path, zipPath)
                File(zipPath)
            } catch (e: Exception) {
                logError(this, "Export Error (Text)", e)
                null
            }
        }

        fun resolvePath(filename: String): String {
            // filename is appended as given, with no check on separators.
            return "$exportDirectory/${filename}"
        }

    }
}
