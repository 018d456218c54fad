/*
 * Room entity stored in the Prayer table and keyed by id, holding a prayer's texts, state flags
 * and display order.
 */
package models

import androidx.room.Embedded
import androidx.room.Entity
import app.hallow.android.models.Images

/**
 * The images fields are flattened into this table as columns whose names start with images_, so
 * changing Images changes this table's schema.
 */
@Entity(tableName = "Prayer", primaryKeys = ["id"])
data class Prayer2(
    val id: Int,
    val collectionId: Int,
    val title: String,
    val supertitle: String,
    val labelDesc: String,
    val detailedDesc: String,
    val lengths: String?,
    val isFavorite: Boolean,
    val hasAccess: Boolean,
    val isCompleted: Boolean,
    val isDownloadEnabled: Boolean,
    val isSong: Boolean,
    val shareableQuote: String?,
    val isDownloading: Boolean,
    val isAvailable: Boolean,
    val selectedTrackId: Long?,
    val shareableUrl: String?,
    val isRedeemed: Boolean,
    val challengeId: Long?,
    val prompt: String?,
    val order: Int,
    @Embedded(prefix = "images_") val images: Images
)
