/*
 * Holds one Bible search hit that Gson reads from JSON, with most fields going through custom
 * adapters, and turns it into display text. The raw type string maps to a BibleSearchType, which
 * decides the title and subtitle shown. The text map supplies the description.
 */
package app.hallow.android.models.search

import androidx.compose.ui.text.AnnotatedString
import adapters.highlightEmCompose
import android.content.Context
import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import app.hallow.android.R
import app.hallow.android.api.adapters.FloatRawStringDeserializer
import app.hallow.android.api.adapters.SearchRawStringDeserializer
import app.hallow.android.scenes.BaseApplication
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@Parcelize
data class BibleSearchModel(
    @JsonAdapter(SearchRawStringDeserializer::class)
    override val id: String,
    @JsonAdapter(SearchRawStringDeserializer::class)
    override val deeplink: String,
    val text: Map<String, String>?,
    @JsonAdapter(SearchRawStringDeserializer::class)
    @SerializedName("type")
    val typeRaw: String,
    @JsonAdapter(SearchRawStringDeserializer::class)
    val bookId: String,
    @JsonAdapter(SearchRawStringDeserializer::class)
    val bookName: String?,
    @JsonAdapter(FloatRawStringDeserializer::class)
    val translationId: Float,

    @JsonAdapter(SearchRawStringDeserializer::class)
    val reference: String?,

    @JsonAdapter(FloatRawStringDeserializer::class)
    val chapterId: Float?,
    @JsonAdapter(SearchRawStringDeserializer::class)
    val verseId: String?,
) : SearchModelInterface, Parcelable {

    /**
     * Computed again on each read, so it always follows typeRaw; any string that
     * BibleSearchType.raw does not list gives UNKNOWN.
     */
    val type
        get() = BibleSearchType.raw(typeRaw)

    // Prefers the highlighted snippet, falls back to the raw text
    fun getDescriptionText(color: Color): AnnotatedString? {
        // A null text map makes both lookups null, so the method returns null, as it does when
        // neither the "snippet" nor the "raw" key is present.
        val snippet = text?.get("snippet")?.let { it.highlightEmCompose(color) }
        val raw = text?.get("raw")
        return snippet ?: raw?.let { AnnotatedString(it) }
    }

    fun getSubtitleText(context: Context): String {
        // Only VERSE joins its label to the reference, as label • reference; BOOK, CHAPTER and
        // UNKNOWN all get the generic Bible label.
        return when (this.type) {
            BibleSearchType.VERSE -> "${context.getString(R.string.search_result_label_verse)} • $reference"
            else -> BaseApplication.getString(R.string.search_result_label_bible)
        }
    }

    fun getTitleText(): String? {
        // VERSE and UNKNOWN have no title; a null bookName or reference also gives null.
        return when (this.type) {
            BibleSearchType.BOOK -> this.bookName
            BibleSearchType.CHAPTER -> this.reference
            else -> null
        }
    }
}
