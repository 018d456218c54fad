/*
 * Manages on-device storage for audio tracks, saved as one mp3 per id, and for Bible translations,
 * which arrive as zip archives and are extracted into folders. The path helpers in the companion
 * object build every location from the app's files directory, so the instance methods and outside
 * callers share one layout. Audio downloads go to FileDownloader's queue and are skipped when a
 * local copy exists or the same URI is already downloading. Bible downloads run on the injected
 * coroutine scope and settle a Kovenant promise. After a download, an unzip task replaces any
 * older folder and deletes the archive.
 */
package app.hallow.android.repositories

import adapters.findFileByName
import adapters.logDebugWithTag
import adapters.logWarning
import app.hallow.android.api.responses.BibleTranslations
import app.hallow.android.models.AudioFile
import app.hallow.android.models.AudioFile.Companion.hasLocalFile
import app.hallow.android.models.bible.Bible
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.utilities.FileDownloader
import app.hallow.android.utilities.ZipUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.deferred
import nl.komponents.kovenant.task
import java.io.File

class StorageRepository(
    private val appScope: CoroutineScope,
    private val fileDownloader: FileDownloader
) {
    companion object {
        /**
         * The getter reads the files directory again on every access, so BaseApplication.instance
         * must already be set before any path is built.
         */
        private val hallowDirectory: String
            // $internalStorage/Hallow/
            get() = BaseApplication.instance.baseContext.filesDir.absolutePath + "/Hallow"

        private fun subPath(name: String): String {
            return "$hallowDirectory/$name"
        }

        // Audio
        private val audioDirectory: String
            // $internalStorage/Hallow/audio
            get() = subPath("audio")

        private fun audioPathFor(filename: String): String {
            return "$audioDirectory/$filename"
        }

        fun audioFileName(audioFileId: Long): String {
            // For example, id 42 gives "42.mp3", which audioFilePath places at
            // .../Hallow/audio/42.mp3.
            return "%s.mp3".format(audioFileId)
        }

        fun audioFilePath(audioFileId: Long): String {
            return audioPathFor(audioFileName(audioFileId))
        }

        private fun resolveAudioFile(audioFileId: Long): File {
            val audioFilePath = audioFilePath(audioFileId)
            return File(audioFilePath)
        }

        fun audioFileExists(audioFileId: Long): Boolean {
            return resolveAudioFile(audioFileId).exists()
        }

        // Bibles
        private val bibleDirectory: String
            // $internalStorage/Hallow/bible/
            get() = subPath("bible")

        fun bibleFilePath(filename: String): String {
            return "$bibleDirectory/$filename"
        }

        /**
         * Returns only the subdirectories of the bible folder, one per extracted translation. If
         * listFiles returns null because the folder is missing, or if anything throws, the result
         * is an empty list instead of an error.
         */
        fun listBibleFiles(): List<File> {
            return try {
                val files = File(bibleDirectory).listFiles()
                if (files != null) {
                    val out = mutableListOf<File>()

                    files.forEach { file ->
                        if (file.exists() && file.isDirectory) {
                            out.add(file)
                        }
                    }

                    out
                } else {
                    listOf()
                }
            } catch (e: Exception) {
                logDebugWithTag("StorageRepository", "getBibleFiles() failed", e)
                listOf()
            }
        }
    }

    fun deleteAudioFile(audioFileId: Long) {
        val audioFile = resolveAudioFile(audioFileId)

        if (audioFile.exists()) {
            audioFile.delete()
        }
    }

    fun isDownloading(uri: String): Boolean {
        return fileDownloader.isDownloading(uri)
    }

    fun getDownloadProgress(uri: String): Float? {
        return fileDownloader.getProgress(uri)
    }

    fun downloadAudioFiles(audioFiles: List<AudioFile>) {
        if (audioFiles.isNotEmpty()) {
            audioFiles.forEach { audioFile ->
                downloadAudioIfMissing(audioFile)
            }
        }
    }

    private fun downloadAudioIfMissing(audioFile: AudioFile) {
        val audioFileUri = audioFile.audioUri
        val audioUrl = audioFile.audioUrl

        // The in-progress check is keyed by the audio URI, but the file is fetched from the URL.
        // Both must be non-null before anything is queued.
        if (!audioFile.hasLocalFile && audioUrl != null && audioFileUri != null &&
            !isDownloading(audioFileUri)
        ) {
            fileDownloader.enqueueDownload(audioUrl, audioFilePath(audioFile.id), true)
        }
    }

    fun downloadBibleTranslation(
        bibleTranslation: BibleTranslations.BibleTranslation,
        cookies: List<Map<String, String>>
    ): Promise<Boolean, Exception> {
        val deferred = deferred<Boolean, Exception>()

        appScope.launch {
            // A manifest.json inside the extracted folder marks a complete extraction. It is only
            // looked for when the translation reports a local file.
            val manifest =
                if (bibleTranslation.hasLocalFile) File(bibleTranslation.localFilePath).findFileByName(
                    "manifest.json"
                ) else null

            // If the manifest is missing and this URL is not already downloading, the download
            // starts. Otherwise the else branch resolves with whether the manifest exists. So a
            // call made while the same URL is still downloading resolves false at once instead of
            // waiting for that download.
            if ((manifest == null || !manifest.exists()) && !isDownloading(bibleTranslation.url)) {
                val map = cookies.firstOrNull()
                val format: (Map.Entry<String, String>) -> String = {
                    "${it.key}=${it.value};"
                }
                var cookieString = ""
                if (map != null) {
                    // Only the first cookie map is used. For example, {a=1, b=2} becomes the
                    // header value "a=1; b=2;".
                    cookieString = map.map(format).joinToString(separator = " ")
                }

                val headers = mapOf(
                    "Cookie" to cookieString
                )

                val success = fileDownloader.performDownload(
                    bibleTranslation.url,
                    bibleTranslation.localZipPath,
                    headers
                )

                runCatching {
                    if (success) {
                        // get() blocks this coroutine until the unzip task finishes. An exception
                        // it throws ends up in onFailure, which rejects the promise.
                        deferred.resolve(unzipBibleAsync(bibleTranslation).get())
                    } else {
                        deferred.reject(Exception("Download failed"))
                    }
                }.onFailure {
                    // The inner runCatching stops a failure while logging or rejecting from
                    // escaping the launched coroutine.
                    runCatching {
                        logDebugWithTag("StorageRepository", "Download failed", it)
                        deferred.reject(Exception(it))
                    }
                }
            } else {
                deferred.resolve(manifest != null && manifest.exists())
            }
        }

        return deferred.promise
    }

    fun unzipBibleAsync(bibleTranslation: BibleTranslations.BibleTranslation): Promise<Boolean, Exception> {
        return task {
            unzipBibleTranslation(bibleTranslation)
        }
    }

    private fun unzipBibleTranslation(bibleTranslation: BibleTranslations.BibleTranslation): Boolean {
        // Any earlier folder is removed first, so files from an older extraction do not mix with
        // the new contents.
        if (bibleTranslation.hasLocalFile) {
            File(bibleTranslation.localFilePath).deleteRecursively()
        }

        ZipUtils.unzip(bibleTranslation.localZipPath, bibleTranslation.localFilePath)

        // A missing manifest only produces a warning; it does not make the result false.
        if (bibleTranslation.hasLocalFile) {
            val manifestFile =
                File(bibleTranslation.localFilePath).findFileByName("manifest.json")
            if (manifestFile == null || !manifestFile.exists()) {
                logWarning(
                    this,
                    "Unzipped bible did not contain manifest ${bibleTranslation.name} | ${bibleTranslation.fileName}"
                )
            }
        }

        // The result only reports whether the zip was deleted, not whether the extraction produced
        // a manifest.
        return File(bibleTranslation.localZipPath).delete()
    }

    fun deleteBible(bible: Bible): Promise<Boolean, Exception> {
        return task {
            deleteBibleFiles(bible)
        }
    }

    private fun deleteBibleFiles(bible: Bible): Boolean {
        if (bible.hasLocalFile) {
            File(bible.localFilePath).deleteRecursively()
        }
        // The zip is normally already removed after unzipping, so this can return false even when
        // the folder was deleted.
        return File(bible.localZipPath).delete()
    }
}
