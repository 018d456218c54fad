/*
 * Keeps the Bible translations stored on the device in step with the server's list, and tracks
 * which translation is selected through settingsRepository.lastBibleTranslationId, where -1 means
 * no choice. syncBibleTranslation fetches the list, runs migrations that delete or re-download
 * outdated stored copies, and then installs the preferred translation. If that fails, it keeps the
 * stored id when a downloaded manifest matches it. Otherwise it resets the id to the first
 * downloaded manifest, or to -1. Downloaded translations are found by parsing manifest.json files,
 * and getSelectedBibleTranslation picks from that list.
 */
package app.hallow.android.repositories

import adapters.findFileByName
import adapters.formatUsIsoDate
import adapters.logDebugWithTag
import adapters.logErrorWithTag
import adapters.readText
import app.hallow.android.api.responses.BibleTranslations
import app.hallow.android.api.services.BibleService
import app.hallow.android.models.bible.Bible
import app.hallow.android.models.bible.BibleManifest
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.awaitPromise
import app.hallow.android.utilities.getOrThrow
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.BreadcrumbType
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import versioning.SemanticVersion
import java.io.File
import java.util.Date

class BibleRepository2 (
    private val bibleService: BibleService,
    private val storageRepository: StorageRepository,
    private val settingsRepository: SessionStore
) {

    suspend fun getBibleTranslations() = bibleService.getBibleTranslations()
    /**
     * Book and chapter are sent joined as one string, for example book "John" and chapter 3 give
     * "John:3".
     */
    suspend fun getChapterContent(version: Int, book: String, chapter: Int) = bibleService.getChapterContent(version, "$book:$chapter")

    // Falls back to the uncached endpoint when the cached one fails
    suspend fun getDailyReadings(date: Date, language: String) =
        try {
            // getOrThrow turns a failed cached result into an exception, which sends control to
            // the catch; the uncached result is returned as is, whether it succeeded or failed.
            ApiResult.ApiSuccess(
                bibleService.getCachedDailyReadings(
                        date.formatUsIsoDate(),
                        language
                    ).getOrThrow()
            )
        } catch (e: Exception) {
            bibleService.getDailyReadings(
                date.formatUsIsoDate(),
                language
            )
        }

    suspend fun syncBibleTranslation() {
        // If the list can't be fetched, the exception leaves this method, so no migration or reset
        // happens.
        val translations = bibleService.getBibleTranslations().getOrThrow()
        // Runs before the install so stale local copies are removed or refreshed first.
        runMigrations(translations)
        val preferredTranslationId = settingsRepository.lastBibleTranslationId
        try {
            // With no preference (-1), the server's selectedTranslation is used. Otherwise only
            // the preferred id is looked up, with no fallback, and a miss throws into the catch
            // below.
            val translation =
                (if (preferredTranslationId != -1) translations.translations.firstOrNull { it.id == preferredTranslationId } else translations.translations.firstOrNull { it.id == translations.selectedTranslation})
                    ?: throw NoSuchElementException("No Bible translation found for id: $preferredTranslationId")
            downloadBibleTranslation(translation, translations.cookies)
            return
        } catch (e: Exception) {
            logErrorWithTag("BibleRepositoryV2", "syncBibleTranslation() | fail", e)
        }
        // Reached only when the lookup or the install failed. downloadBibleTranslation may already
        // have set the stored id to the translation that failed.
        val translationManifests = getDownloadedBibleTranslations()
        if (translationManifests.isNotEmpty()) {
            translationManifests.forEach {
                if (it.id == settingsRepository.lastBibleTranslationId) {
                    logDebugWithTag("BibleRepositoryV2", "syncBibleTranslations() | preferredBibleExistsLocally == true")
                    return
                }
            }
        }
        // For example, manifests with ids [7, 3] give 7, and an empty list gives -1.
        val newBibleTranslationId = translationManifests.firstOrNull()?.id ?: -1
        // Logged before the assignment below, so "from" still holds the old id.
        BaseApplication.instance.tracker.get().logEventWithProperties(
            "Reset lastBibleTranslationId",
            mapOf(
                "from" to settingsRepository.lastBibleTranslationId,
                "to" to newBibleTranslationId,
            )
        )
        Bugsnag.leaveBreadcrumb(
            "Reset lastBibleTranslationId",
            mapOf(
                "from" to settingsRepository.lastBibleTranslationId,
                "to" to newBibleTranslationId
            ),
            BreadcrumbType.LOG
        )
        settingsRepository.lastBibleTranslationId = newBibleTranslationId
    }

    /**
     * For each stored manifest, the copy is deleted if the server no longer lists its id or has a
     * higher major version. It is re-downloaded and the old copy deleted if the server's minor
     * version is higher. Example: stored 1.2.0 against server 2.0.0 is deleted, against 1.3.0 is
     * re-downloaded, and against 1.2.5 is kept.
     */
    private suspend fun runMigrations(translations: BibleTranslations) {
        val downloadedManifests = getDownloadedBibleTranslations()
        downloadedManifests.forEach { manifest ->
            val translation = translations.translations.firstOrNull { it.id == manifest.id }
            when {
                translation == null -> {
                    logDebugWithTag("BibleRepositoryV2", "runMigrations() | translation was null, Manifest: ${manifest.id}")
                    storageRepository.deleteBible(manifest).awaitPromise()
                }

                SemanticVersion(manifest.version).major < SemanticVersion(translation.version).major -> {
                    logDebugWithTag("BibleRepositoryV2", "runMigrations() | major update, Manifest: ${manifest.id}")
                    storageRepository.deleteBible(manifest).awaitPromise()
                }

                SemanticVersion(manifest.version).minor < SemanticVersion(translation.version).minor -> {
                    logDebugWithTag("BibleRepositoryV2", "runMigrations() | minor update, Manifest: ${manifest.id}")
                    // The new download is awaited before the old copy is deleted.
                    storageRepository.downloadBibleTranslation(translation, translations.cookies).awaitPromise()
                    storageRepository.deleteBible(manifest).awaitPromise()
                }
            }
        }
    }

    /**
     * Only a Bible that reports a local file is checked, and its files are deleted when no
     * manifest.json can be found under its path.
     */
    fun deleteBibleFilesIfManifestMissing(bible: Bible) {
        if (!bible.hasLocalFile) return
        // files exist, but no manifest, delete them
        val manifest = File(bible.localFilePath).findFileByName("manifest.json")
        if (manifest == null || !manifest.exists()) {
            logDebugWithTag("BibleRepositoryV2", "deleteBibleFilesIfManifestMissing() | ${bible.name}, ${bible.fileName}")
            storageRepository.deleteBible(bible)
        }
    }

    suspend fun downloadBibleTranslation(
        translation: BibleTranslations.BibleTranslation,
        cookies: List<Map<String, String>>
    ) {
        logDebugWithTag("BibleRepositoryV2", "downloadBibleTranslation() | set lastBibleTranslationId to ${translation.id}")
        // The preference is stored before any work, so it changes even when the unzip or download
        // below fails.
        settingsRepository.lastBibleTranslationId = translation.id
        // The cases are tried in order: an unpacked folder with a manifest needs nothing, a local
        // zip is unpacked, and otherwise the translation is downloaded.
        if (translation.hasLocalFile) {
            val manifest = File(translation.localFilePath).findFileByName("manifest.json")
            if (null != manifest && manifest.exists()) {
                logDebugWithTag("BibleRepositoryV2", "downloadBibleTranslation() | had local file")
                return
            }
        }
        if (translation.hasLocalZip) {
            logDebugWithTag("BibleRepositoryV2", "downloadBibleTranslation() | had local zip")
            storageRepository.unzipBibleAsync(translation).awaitPromise()
            return
        }
        logDebugWithTag("BibleRepositoryV2", "downloadBibleTranslation() | downloading")
        storageRepository.downloadBibleTranslation(translation, cookies).awaitPromise()
    }

    /**
     * Compares versions part by part, splitting on dots. Only the leading digits of each part
     * count, and a missing or non-numeric part counts as 0. Example: "1.10" beats "1.9" because 10
     * > 9. "1.2" and "1.2.0" tie on numbers, so the plain string comparison decides, and "1.2"
     * sorts first.
     */
    internal class VersionComparator: Comparator<BibleManifest> {
        override fun compare(manifestOne: BibleManifest, manifestTwo: BibleManifest): Int {
            val partsOne = manifestOne.version.split(".")
            val partsTwo = manifestTwo.version.split(".")
            for (i in 0 until maxOf(partsOne.size, partsTwo.size)) {
                val partOne = partsOne.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
                val partTwo = partsTwo.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
                if (partOne != partTwo) return partOne.compareTo(partTwo)
            }
            return compareValues(manifestOne.version, manifestTwo.version)
        }
    }

    /**
     * Despite its name, this token describes a single BibleManifest, not a list.
     */
    private class BibleManifestListToken: TypeToken<BibleManifest>()

    /**
     * Manifests that parse to null are dropped. Each book is copied with its translation's name
     * and local path. After the ascending version sort, distinctBy keeps the first entry per id,
     * so with the same id at 1.2 and 1.3, the 1.2 manifest is kept.
     */
    fun getDownloadedBibleTranslations(): List<BibleManifest> {
        return StorageRepository.listBibleFiles()
            .asSequence()
            .mapNotNull { it.findFileByName("manifest.json") }
            .map { file ->
                GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create()
                    .fromJson<BibleManifest>(file.readText(), BibleManifestListToken().type)
                    ?.let { manifest ->
                        val books = manifest.books.map {
                            it.copy(
                                bibleTranslationName = manifest.name,
                                bibleFilePath = manifest.localFilePath
                            )
                        }
                        manifest.copy(books = books)
                    }
            }
            .filterNotNull()
            .sortedWith(VersionComparator())
            .distinctBy { it.id }
            .toList()
            .also { logDebugWithTag("BibleRepositoryV2", "getDownloadedBibleTranslations() | available translations: ${it.map { manifest -> manifest.id }}") }
    }

    fun getSelectedBibleTranslation(): BibleManifest? {
        val translationManifests = getDownloadedBibleTranslations()
        var lastBibleTranslationId: Int? = settingsRepository.lastBibleTranslationId
        // An unset id (-1) falls back to the first manifest in version order; this choice is not
        // written back to settings.
        if (lastBibleTranslationId == -1) lastBibleTranslationId = translationManifests.firstOrNull()?.id
        logDebugWithTag("BibleRepositoryV2", "getSelectedBibleTranslation() | lastBibleTranslationId: $lastBibleTranslationId")
        // Null when the list is empty or no downloaded manifest has the stored id.
        return translationManifests.firstOrNull { it.id == lastBibleTranslationId }
    }

    companion object
}
