package app.hallow.android.models.section

import app.hallow.android.R
import com.google.gson.annotations.SerializedName

/** The icon a section or block shows on its action button, by the name the API sends. */
enum class SectionIcon(val iconRes: Int) {
    @SerializedName("edit")
    EDIT(R.drawable.ic_edit),
}
