/*
 * Wraps a list of QuoteData so it can be passed as a single Parcelable.
 */
package app.hallow.android.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RotatingQuotesData(val quotes: List<QuoteData>) : Parcelable
