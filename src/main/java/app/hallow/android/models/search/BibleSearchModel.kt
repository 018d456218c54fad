package app.hallow.android.models.search

import a5.e_2
import adapters.highlightEmphasis
import android.content.Context
import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import app.hallow.android.R
import app.hallow.android.api.adapters.FloatRawStringDeserializer
import app.hallow.android.api.adapters.SearchRawStringDeserializer
import app.hallow.android.scenes.BaseApplication
import kotlinx.parcelize.Parcelize
import kr.b_2
import kr.c_2

@Parcelize
data class BibleSearchModel(
    @b_2(SearchRawStringDeserializer::class)
    override val id: String,
    @b_2(SearchRawStringDeserializer::class)
    override val deeplink: String,
    val text: Map<String, String>?,
    @b_2(SearchRawStringDeserializer::class)
    @c_2("type")
    val typeRaw: String,
    @b_2(SearchRawStringDeserializer::class)
    val bookId: String,
    @b_2(SearchRawStringDeserializer::class)
    val bookName: String?,
    @b_2(FloatRawStringDeserializer::class)
    val translationId: Float,

    @b_2(SearchRawStringDeserializer::class)
    val reference: String?,

    @b_2(FloatRawStringDeserializer::class)
    val chapterId: Float?,
    @b_2(SearchRawStringDeserializer::class)
    val verseId: String?,
) : SearchModelInterface, Parcelable {

    /**
     * Recomputed from typeRaw on every read. A value that matches no known type becomes UNKNOWN
     * instead of failing.
     */
    val type
        get() = BibleSearchType.raw(typeRaw)

    // Prefers the highlighted snippet, falls back to the raw text
    fun getDescriptionText(color: Color): e_2? {
        // Returns null when text is null or holds neither "snippet" nor "raw". A snippet wins even
        // when raw is also present.
        val snippet = text?.get("snippet")?.let { highlightEmphasis(it, color) }
        val raw = text?.get("raw")
        return snippet ?: raw?.let { e_2(it) }
    }

    fun getSubtitleText(context: Context): String {
        return when (this.type) {
            // Only verses get the reference suffix. Every other type, including UNKNOWN, shows the
            // same generic Bible label.
            BibleSearchType.VERSE -> "${context.getString(R.string.search_result_label_verse)} • $reference"
            else -> BaseApplication.getString(R.string.search_result_label_bible)
        }
    }

    fun getTitleText(): String? {
        // VERSE and UNKNOWN results have no title and return null.
        return when (this.type) {
            BibleSearchType.BOOK -> this.bookName
            BibleSearchType.CHAPTER -> this.reference
            else -> null
        }
    }
}
