/*
 * Holds one book's metadata and lists its chapter files as URLs.
 */
package app.hallow.android.models.bible

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.File

@Parcelize
data class BibleBook(
    val bibleTranslationName: String,
    val bibleFilePath: String,
    val id: String,
    val name: String,
    val testament: String,
    val chapterCount: Int
) : Parcelable {
    /**
     * Sorted numerically by the name before ".html", so 10.html follows 2.html; a missing
     * directory yields an empty list.
     */
    val chaptersPaths: List<String>
        get() = File("$bibleFilePath/$id").listFiles().orEmpty()
            .sortedBy { it.name.substringBefore(".html").toInt() }
            .mapNotNull { it.absolutePath }
            .map { "file:///$it" }
}
