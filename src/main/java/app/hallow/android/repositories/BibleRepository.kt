/*
 * Reads the locally stored Bible manifests, keeps the server's translation list and the local
 * folders in step, and passes daily reading, Mass and confession content through from the API.
 * Syncing fetches the server list, then migrates or deletes outdated local copies, then downloads
 * or unzips the preferred translation. settingsRepository.lastBibleTranslationId is the shared
 * state: -1 means no preference, and it is set before a download and reset to a local translation
 * when a sync fails. Most work returns Kovenant promises, and the file scans run in task blocks.
 * The companion's folder rename is a separate pass that is started on its own.
 */
package app.hallow.android.repositories

import adapters.findFileByName
import adapters.formatUsIsoDate
import adapters.logDebug
import adapters.logErrorWithTag
import adapters.logVerbose
import adapters.logWarningWithTag
import adapters.readText
import app.hallow.android.api.MainApi
import app.hallow.android.api.responses.BibleTranslations
import app.hallow.android.api.responses.DailyReading
import app.hallow.android.models.bible.Bible
import app.hallow.android.models.bible.BibleBook
import app.hallow.android.models.bible.BibleManifest
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.utilities.Result
import app.hallow.android.utilities.getOrThrow
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.all
import nl.komponents.kovenant.functional.bind
import nl.komponents.kovenant.task
import nl.komponents.kovenant.then
import versioning.SemanticVersion
import java.io.File
import java.util.Date

/**
 * Handles fetching, deleting, and downloading the Bible translations. Provides them to the calling
 * functions after unpacking.
 */
class BibleRepository(
    private val api: MainApi,
    private val storageRepository: StorageRepository,
    private val settingsRepository: SessionStore
) {

    /*
    LOAD MANIFEST FILE
     */

    fun getDownloadedBibleTranslations(): Promise<List<BibleManifest>, Exception> = task {
        // Snake-case field naming maps JSON keys such as local_file_path onto camelCase fields
        // such as localFilePath.
        val gson: Gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

        // Gathers one manifest.json per Bible folder; folders without one are skipped rather than
        // failing the scan.
        val manifestFiles: MutableList<File> = mutableListOf()

        StorageRepository.listBibleFiles().forEach { folder ->
            val manifestFile: File = folder.findFileByName("manifest.json")
                ?: return@forEach

            manifestFiles.add(manifestFile)
        }

        // mapNotNull drops files that Gson parses to null, such as an empty manifest.
        val translations: List<BibleManifest> = manifestFiles.mapNotNull { manifestFile: File ->
            val manifest: BibleManifest? = gson.fromJson(
                manifestFile.readText(),
                object : TypeToken<BibleManifest>() {}.type
            )

            // Each book is copied with the manifest's name and localFilePath as its first two
            // arguments, so books carry their translation's identity.
            manifest?.let { manifest: BibleManifest ->
                val books: MutableList<BibleBook> = mutableListOf()

                manifest.books.forEach { book: BibleBook ->
                    books.add(
                        book.copy(
                            manifest.name,
                            manifest.localFilePath
                        )
                    )
                }

                manifest.copy(books = books)
            }
        }

        // Sorting before the dedupe decides which copy survives when two folders share an id.
        val sorted: List<BibleManifest> =
            translations.sortedWith(BibleRepository2.VersionComparator())

        // Keeps only the first manifest of each translation id
        val manifests: MutableList<BibleManifest> = mutableListOf()

        // The check is linear per item, so the pass is quadratic, which suits the small number of
        // installed translations.
        sorted.forEachIndexed { index: Int, manifest: BibleManifest ->
            val isMatched: Boolean = manifests.any { bible: BibleManifest ->
                bible.id == manifest.id
            }

            if (!isMatched) {
                manifests.add(manifest)
            }
        }

        // The kept ids are logged at warning level, so they stay visible in logs that filter out
        // debug output.
        logWarningWithTag(
            "BibleRepository",
            "getDownloadedBibleTranslations() | available translations: ${ manifests.map { it.id } }"
        )

        manifests
    }

    /**
     * Resolves the manifest to show: the stored id, or the first local manifest when the stored
     * value is -1.
     */
    fun getSelectedBibleTranslation(): Promise<BibleManifest, Exception> =
        getDownloadedBibleTranslations().then { manifests: List<BibleManifest> ->
            val newTranslationId: Int? =
                settingsRepository.lastBibleTranslationId.takeUnless { it == -1 }
                    ?: manifests.firstOrNull()?.id

            // Example: stored id -1 with local ids [3, 5] picks 3, while a stored 7 keeps 7 even
            // if it is not installed.
            logWarningWithTag(
                "BibleRepository",
                "getSelectedBibleTranslation() | lastBibleTranslationId: $newTranslationId"
            )

            // first throws NoSuchElementException when no manifest has the chosen id or none
            // exist, which fails the returned promise.
            val manifest: BibleManifest =
                manifests.first { bible: BibleManifest -> bible.id == newTranslationId }

            manifest
        }

    /*
        DOWNLOADING BIBLE TRANSLATIONS
     */

    fun downloadBibleTranslation(
        translation: BibleTranslations.BibleTranslation,
        cookies: List<Map<String, String>>
    ): Promise<Any, Exception> {
        // Downloads, unzips or reuses the given translation and resolves once it is ready.
        logWarningWithTag(
            "BibleRepository",
            "downloadBibleTranslation() | set lastBibleTranslationId to ${translation.id}"
        )

        // The preference is stored before any file work, so it points at this translation even if
        // the download later fails.
        settingsRepository.lastBibleTranslationId = translation.id

        // A local copy counts only if hasLocalFile is set and manifest.json exists in its folder.
        val hasLocalFile: Boolean =
            translation.hasLocalFile && File(translation.localFilePath).findFileByName(
                "manifest.json"
            )?.exists() == true

        return if (hasLocalFile) {
            logWarningWithTag(
                "BibleRepository",
                "downloadBibleTranslation() | had local file"
            )

            // Nothing to do, so an already resolved promise stands in for the download.
            task { true }
        } else {
            // A zip already on disk is unpacked instead of downloaded again.
            if (translation.hasLocalZip) {
                logWarningWithTag(
                    "BibleRepository",
                    "downloadBibleTranslation() | had local zip"
                )

                storageRepository.unzipBibleAsync(translation)
            } else {
                logWarningWithTag(
                    "BibleRepository",
                    "downloadBibleTranslation() | downloading"
                )

                return storageRepository.downloadBibleTranslation(translation, cookies)
            }
        }
    }

    /**
     * Clears half-installed files: a Bible marked as local whose folder lacks manifest.json.
     */
    fun deleteBibleFilesIfManifestMissing(bible: Bible) {
        // A complete local copy is left alone.
        if (bible.hasLocalFile && File(bible.localFilePath).findFileByName("manifest.json")
                ?.exists() == true
        ) {
            return
        }

        // When hasLocalFile is false nothing is deleted, since no local files are recorded.
        if (bible.hasLocalFile) {
            logWarningWithTag(
                "BibleRepository",
                "deleteBibleFilesIfManifestMissing() | ${bible.name}, ${bible.fileName}"
            )

            storageRepository.deleteBible(bible)
        }
    }

    /**
     * Each step starts only after the previous one succeeds: fetch the server list, run migrations
     * on local copies, then fetch the preferred translation.
     */
    fun syncBibleTranslations(): Promise<*, Exception> =
        fetchBibleTranslations().bind { migrations: BibleTranslations ->
            runMigrations(migrations)
        }.bind { bibles: BibleTranslations ->
            val lastBibleTranslationId: Int = settingsRepository.lastBibleTranslationId

            // The stored preference wins over the server's selectedTranslation; first throws if
            // the chosen id is missing from the server list, which sends the chain to the fail
            // handler.
            val newTranslation: BibleTranslations.BibleTranslation =
                if (lastBibleTranslationId != -1) {
                    bibles.translations.first { translation: BibleTranslations.BibleTranslation ->
                        translation.id == lastBibleTranslationId
                    }
                } else {
                    bibles.translations.first { translation: BibleTranslations.BibleTranslation ->
                        translation.id == bibles.selectedTranslation
                    }
                }

            // The server's cookies are forwarded so that the storage layer can use them for the
            // download.
            downloadBibleTranslation(
                translation = newTranslation,
                cookies = bibles.cookies
            )
        }.fail { error: Exception ->
            logErrorWithTag(
                "BibleRepository",
                "syncBibleTranslation() | fail $error"
            )

            logDebug(
                "syncBibleTranslation Failed",
                error
            )

            // On any failure the local copies are checked so the preference still points at a
            // Bible that is on the device.
            getDownloadedBibleTranslations()
                .success { manifests: List<BibleManifest> ->
                    val preferredBibleExistsLocally: Boolean = manifests.any { bible: BibleManifest ->
                        bible.id == settingsRepository.lastBibleTranslationId
                    }

                    if (preferredBibleExistsLocally) {
                        logWarningWithTag(
                            "BibleRepository",
                            "syncBibleTranslations() | preferredBibleExistsLocally == true"
                        )
                    } else {
                        // Since the stored id has no local match here, this resolves to the first
                        // local manifest's id, or -1 when none exist; example: stored 7, local [3,
                        // 5] gives 3.
                        val fallbackId: Int =
                            manifests.firstOrNull { settingsRepository.lastBibleTranslationId == it.id }?.id
                                ?: manifests.firstOrNull()?.id ?: -1

                        // Tracker and breadcrumb both read the old id because the assignment below
                        // runs after them.
                        BaseApplication.instance.tracker.get().logEventWithProperties(
                            "Reset lastBibleTranslationId",
                            mapOf(
                                "from" to settingsRepository.lastBibleTranslationId,
                                "to" to fallbackId
                            )
                        )

                        Bugsnag.leaveBreadcrumb(
                            "Reset lastBibleTranslationId",
                            mapOf(
                                "from" to settingsRepository.lastBibleTranslationId,
                                "to" to fallbackId
                            ),
                            BreadcrumbType.LOG
                        )

                        settingsRepository.lastBibleTranslationId = fallbackId
                    }
                }
        }

    /**
     * Compares each local manifest with the server list and resolves with that same server list,
     * so the next step can choose what to download.
     */
    private fun runMigrations(
        availableTranslations: BibleTranslations
    ): Promise<BibleTranslations, Exception> =
        getDownloadedBibleTranslations().bind { existingManifests: List<BibleManifest> ->
            val migrations: MutableList<Promise<*, Exception>> = mutableListOf()

            existingManifests.forEach { manifest: BibleManifest ->
                val translationData: BibleTranslations.BibleTranslation? =
                    availableTranslations.translations.firstOrNull { bible: BibleTranslations.BibleTranslation ->
                        bible.id == manifest.id
                    }

                // Cases are tried in order: missing on server, major bump, minor bump; a patch
                // difference or equal version does nothing.
                val migrationPromise: Promise<*, Exception> = when {
                    translationData == null -> {
                        logWarningWithTag(
                            "BibleRepository",
                            "runMigrations() | translation was null, Manifest: ${manifest.id}"
                        )

                        storageRepository.deleteBible(manifest)
                    }

                    // Example: local 1.4.0 against server 2.0.0 deletes the local copy, which is
                    // not re-downloaded here.
                    SemanticVersion(manifest.version).major < SemanticVersion(translationData.version).major -> {
                        logWarningWithTag(
                            "BibleRepository",
                            "runMigrations() | major update, Manifest: ${manifest.id}"
                        )

                        storageRepository.deleteBible(manifest)
                    }

                    // Example: local 1.2.0 against server 1.3.0 downloads the new copy first and
                    // deletes the old manifest's files only after that succeeds.
                    SemanticVersion(manifest.version).minor < SemanticVersion(translationData.version).minor -> {
                        logWarningWithTag(
                            "BibleRepository",
                            "runMigrations() | minor update, Manifest: ${manifest.id}"
                        )

                        storageRepository.downloadBibleTranslation(
                            translationData,
                            availableTranslations.cookies
                        ).bind { storageRepository.deleteBible(manifest) }
                    }

                    else -> task { false }
                }

                migrations.add(migrationPromise)
            }

            // With cancelOthersOnError false a failed migration does not cancel the others, though
            // the combined promise still fails.
            all(migrations, cancelOthersOnError = false)
        }.then { availableTranslations }

    /*
    OTHER API FUNCTIONS
     */

    fun fetchBibleTranslations(): Promise<BibleTranslations, Exception> =
        api.getBibleTranslations().process()

    /**
     * The chapter is addressed as a single "bookId:chapter" value, for example bookId "X" with
     * chapter 3 becomes "X:3".
     */
    fun fetchChapterContent(
        bibleId: Int,
        bookId: String,
        chapter: Int
    ): Promise<*, Exception> = api.getChapterContent(
        bibleId,
        "$bookId:$chapter"
    ).process()

    /**
     * Tries the cached guide first; if the call or its unwrapping throws, the network call's
     * result is returned as it comes.
     */
    suspend fun fetchConfessionGuide(language: String) = try {
        Result.Success(api.getCachedConfessionGuide(language).getOrThrow())
    } catch (e: Exception) {
        api.getConfessionGuide(language)
    }

    /**
     * The date is sent in US ISO format, and the cached response is preferred with the network
     * call as fallback.
     */
    suspend fun fetchDailyReading(date: Date, language: String) =
        try {
            Result.Success(api.getCachedDailyReadingsSuspending(date.formatUsIsoDate(), language).getOrThrow())
        } catch (e: Exception) {
            api.getDailyReadingsSuspending(date.formatUsIsoDate(), language)
        }

    /**
     * The blocking get calls run on the Kovenant worker thread, so the caller is not blocked; a
     * network failure fails the promise.
     */
    fun getDailyReading(date: Date, language: String): Promise<DailyReading, Exception> =
        task {
            try {
                api.getCachedDailyReadings(date.formatUsIsoDate(), language).process()
                    .get()
            } catch (e: Exception) {
                api.getDailyReadings(date.formatUsIsoDate(), language).process().get()
            }
        }

    /**
     * Same order as the daily reading: cached Mass text first, then the network request.
     */
    suspend fun getOrderOfMass(date: Date, language: String) =
        try {
            Result.Success(api.getCachedOrderOfMass(date.formatUsIsoDate(), language).getOrThrow())
        } catch (e: Exception) {
            api.getOrderOfMass(date.formatUsIsoDate(), language)
        }

    companion object {
        /**
         * Always resolves true, because migrateBibleFiles catches every failure inside its own
         * loop.
         */
        fun runMigrationAsync(): Promise<Boolean, Exception> = task {
            migrateBibleFiles()
        }

        // Moves each downloaded Bible folder to the file name given in its manifest
        private fun migrateBibleFiles(): Boolean {
            // Uses the same naming policy as the manifest scan so fileName is read the same way.
            val gson: Gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

            // Folders without manifest.json are left out and never renamed.
            val manifestPairs: List<Pair<File, File>> =
                StorageRepository.listBibleFiles().mapNotNull { folder: File ->
                    val manifest: File = folder.findFileByName("manifest.json") ?: return@mapNotNull null

                    folder to manifest
                }

            manifestPairs.forEach { (folder: File, manifestFile: File) ->
                try {
                    val manifest: BibleManifest? = gson.fromJson(
                        manifestFile.readText(),
                        object : TypeToken<BibleManifest>() {}.type
                    )

                    // A null manifest, or a folder already named as its fileName, needs no move.
                    if (manifest != null && folder.name != manifest.fileName) {
                        val newFolder = File(folder.parentFile, manifest.fileName)

                        // When the target already exists or the rename fails, nothing is moved
                        // and the source folder is kept.
                        if (!newFolder.exists()) {
                            folder.renameTo(newFolder)
                        }
                    }
                } catch (e: Exception) {
                    // A failure is logged and the loop continues with the next folder.
                    logVerbose("Migration failed", e)
                }
            }

            return true
        }
    }
}
