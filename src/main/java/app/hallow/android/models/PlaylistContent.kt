package app.hallow.android.models

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import app.hallow.android.R
import androidx.appcompat.content.res.AppCompatResources
import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
class PlaylistContent(
    val id: Long,
    val contentId: Long,
    val contentType: ContentType,
    val content: Prayer,
    val date: ZonedDateTime
) : Parcelable {

    /**
     * Check icon once completed, play icon otherwise.
     */
    fun cellIcon(context: Context): Drawable? {
        val iconRes = if (isCompleted) R.drawable.ic_check_inline else R.drawable.ic_play_inline
        return AppCompatResources.getDrawable(context, iconRes)
    }

    val isAvailable: Boolean
        get() = content.isAvailable

    val isCompleted: Boolean
        get() = content.isCompleted

    /**
     * Changes whenever completion or availability changes. For example, id 42 that is completed
     * but unavailable gives "42_true_false".
     */
    val tag: String
        get() = "${this.id}_${isCompleted}_${isAvailable}"

    enum class ContentType {
        @SerializedName("prayer")
        PRAYER;
    }
}
