/*
 * Room entity stored in the Collection table and keyed by id, holding a prayer collection's texts,
 * counts, access and completion flags and images.
 */
package models

import androidx.room.Embedded
import androidx.room.Entity
import app.hallow.android.models.Images

/**
 * Room flattens the images fields into columns of this table prefixed with images_, so changing
 * that prefix changes the stored columns.
 */
@Entity(tableName = "Collection", primaryKeys = ["id"])
data class Collection2(
    val id: Int,
    val title: String,
    val supertitle: String,
    val desc: String,
    val shortDesc: String,
    val sessions: String?,
    val paid: Boolean,
    val isAlbum: Boolean,
    val prayersCount: Int,
    val hasAccess: Boolean,
    val isCompleted: Boolean,
    @Embedded(prefix = "images_") val images: Images,
    val hasHighResIllo: Boolean
) {
    /**
     * Labels the output Collection, matching the table name rather than the class name.
     */
    override fun toString(): String =
        "Collection(id=$id, title=$title, supertitle=$supertitle, desc=$desc, shortDesc=$shortDesc, " +
            "sessions=$sessions, paid=$paid, isAlbum=$isAlbum, prayersCount=$prayersCount, " +
            "hasAccess=$hasAccess, isCompleted=$isCompleted, images=$images, hasHighResIllo=$hasHighResIllo)"
}
