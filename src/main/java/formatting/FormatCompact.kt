package formatting

import adapters.formatCompact
import app.hallow.android.utilities.LocaleUtils

/** A whole amount in the short form of the first app locale (1500 gives "1.5K"). */
fun Int.formatCompact(): String = toLong().formatCompact(LocaleUtils.getLocales().first())
