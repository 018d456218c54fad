package app.hallow.android.models

import java.util.Date

/** A query the user searched for (or a suggested one) and when. */
data class RecentSearch(val text: String?, val time: Date)
