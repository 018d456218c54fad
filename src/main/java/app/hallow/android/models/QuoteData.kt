/*
 * Holds a quote's text and who it is attributed to, as a parcelable.
 */
package app.hallow.android.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuoteData(
    val text: String,
    val attributedTo: String,
) : Parcelable
