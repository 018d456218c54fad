/*
 * Holds one journal entry that can be serialized and parcelled, with timestamps defaulting to the
 * moment of creation. It converts to three flatter shapes: a CSV export row, a plain-text export
 * with a composed body, and a Json form that keeps only the prayer's id.
 */
package app.hallow.android.models

import adapters.formatDateLong
import android.content.Context
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.scenes.BaseApplication
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import serializers.DateSerializer
import java.util.Date

@Serializable
@Parcelize
data class Journal(
  val id: Long? = null,
  val syncUuid: String,
  val title: String,
  val entry: String,
  val prayer: Prayer? = null,
  @Serializable(with = DateSerializer::class) val createdAt: Date = Date(),
  @Serializable(with = DateSerializer::class) val updatedAt: Date = Date()
) : Parcelable {

  /**
   * Falls back to the ad hoc title string when there is no prayer, resolving it through
   * BaseApplication so no Context is needed.
   */
  fun toExportCSVJson(): ExportCSVJson {
    return ExportCSVJson(
      createdAt,
      prayer?.title ?: BaseApplication.getString(R.string.dialog_export_ad_hoc_title),
      title,
      entry
    )
  }

  /**
   * The body has the long-format date, then the prayer title or ad hoc fallback, then the title, a
   * blank line and the entry.
   */
  fun toExportTextJson(context: Context): ExportTextJson {
    return ExportTextJson(
      title,
      "${createdAt.formatDateLong(context)}\n${prayer?.title ?: context.getString(R.string.dialog_export_ad_hoc_title)}\n$title\n\n$entry"
    )
  }

  fun toJson(): Json {
    // Replaces the nested prayer with its id, which is null when there is no prayer.
    return Json(id, syncUuid, title, entry, prayer?.id, createdAt, updatedAt)
  }

  data class Json(
    val id: Long?,
    val syncUuid: String,
    val title: String,
    val entry: String,
    val prayerId: Int?,
    val createdAt: Date,
    val updatedAt: Date
  )

  @Parcelize
  data class ExportCSVJson(
    val Date: Date,
    val Prayer: String,
    val Title: String,
    val Entry: String
  ) : Parcelable

  @Parcelize
  data class ExportTextJson(
    val title: String,
    val body: String
  ) : Parcelable
}
