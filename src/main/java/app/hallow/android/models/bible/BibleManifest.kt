package app.hallow.android.models.bible

import kotlinx.parcelize.Parcelize
import kr.c_2

/**
 * The derived paths and language values come from Bible's getters. Only books has no c_2 key name.
 */
@Parcelize
data class BibleManifest(
    @c_2("translation_id")
    override val id: Int,
    @c_2("translation_name")
    override val name: String,
    @c_2("translation_description")
    override val description: String,
    @c_2("translation_language")
    override val language: String,
    @c_2("translation_version")
    override val version: String,
    val books: List<BibleBook>
) : Bible
