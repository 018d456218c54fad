package app.hallow.android.models.bible

import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * The derived paths and language values come from Bible's getters. Only books has no @SerializedName key name.
 */
@Parcelize
data class BibleManifest(
    @SerializedName("translation_id")
    override val id: Int,
    @SerializedName("translation_name")
    override val name: String,
    @SerializedName("translation_description")
    override val description: String,
    @SerializedName("translation_language")
    override val language: String,
    @SerializedName("translation_version")
    override val version: String,
    val books: List<BibleBook>
) : Bible
