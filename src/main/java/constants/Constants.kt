package constants

import app.hallow.android.R

/**
 * Fixed resources the search screens share.
 */
object Constants {
    /** The magnifier drawn at the start of the search field. */
    val SearchSuggestedIcon: Int = R.drawable.ic_search
}
