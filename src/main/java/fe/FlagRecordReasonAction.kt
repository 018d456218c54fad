package fe

import app.hallow.android.models.bible.Bible
import app.hallow.android.repositories.StorageRepository
import java.io.File
import java.util.Locale

/**
 * The derived file and language values of a Bible translation (Bible's getters hand on here). A
 * translation downloads as "<id>_<version>.zip" into the bible folder and unzips beside it into
 * "<id>_<version>/", which holds manifest.json and the reader's stylesheet.
 */
object FlagRecordReasonAction {

    /** The language's name in the device language, e.g. "es" gives "Spanish". */
    fun fullLanguageName(bible: Bible): String = Locale.forLanguageTag(bible.language).displayLanguage

    fun fileName(bible: Bible): String = "${bible.id}_${bible.version}"

    fun localFilePath(bible: Bible): String = StorageRepository.bibleFilePath(fileName(bible))

    fun localZipPath(bible: Bible): String = StorageRepository.bibleFilePath("${fileName(bible)}.zip")

    fun hasLocalFile(bible: Bible): Boolean = File(localFilePath(bible)).exists()

    fun hasLocalZip(bible: Bible): Boolean = File(localZipPath(bible)).exists()

    /** No language has an icon of its own. */
    fun languageIconRes(bible: Bible): Int? = null

    fun localCssPath(bible: Bible): String = "${localFilePath(bible)}/style.css"
}
