/*
 * Holds one image in three sizes plus a hex color, built either from a collection id against the
 * configured image base URL or from a single URL reused for every size; factory-built instances
 * use black.
 */
package app.hallow.android.models

import adapters.parseColor
import android.graphics.Color
import android.os.Parcelable
import androidx.compose.ui.graphics.Color as ComposeColor
import app.hallow.android.utilities.AppConfig
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Images(val small: String, val medium: String, val large: String, val colorHex: String) : Parcelable {
    val color: ComposeColor
        get() = parseColor(colorHex)

    /**
     * Android's Color.parseColor throws IllegalArgumentException when colorHex cannot be parsed.
     */
    val colorInt: Int
        get() = Color.parseColor(colorHex)

    companion object {
        fun fromCollectionId(id: Int): Images {
            val large = imageUrl(collectionId = id, imageSize = "l")
            val medium = imageUrl(collectionId = id, imageSize = "m")
            val small = imageUrl(collectionId = id, imageSize = "m")
            return Images(small, medium, large, "#000000")
        }

        fun fromSingleUrl(url: String): Images {
            return Images(url, url, url, "#000000")
        }

        // For example, collection 12 with size "l" gives "<imageBaseUrl>/12_l.webp".
        fun imageUrl(collectionId: Int, imageSize: String): String {
            return "${AppConfig.imageBaseUrl()}/${collectionId}_${imageSize}.webp"
        }
    }
}
