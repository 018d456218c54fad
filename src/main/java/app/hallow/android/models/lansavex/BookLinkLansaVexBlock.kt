/*
 * Parcelable LansaVex block model that pairs the shared id, type and optional viewedEvents with a
 * BookLink.
 */
package app.hallow.android.models.lansavex

import app.hallow.android.models.BookLink
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookLinkLansaVexBlock(
  override val id: Int,
  override val type: LansaVexBlockType,
  override val viewedEvents: List<String>?,
  val bookLink: BookLink
) : LansaVexBlockModel
