/*
 * Defines the parcelable shape shared by section items; the tracking name defaults to
 * referenceType unless an item overrides it.
 */
package app.hallow.android.models.section

import android.content.Context
import android.os.Parcelable

interface SectionItem : Parcelable{
    val id: Int
    val tag: String
    val referenceType: String

    fun trackingName(context: Context?): String? {
        return referenceType
    }
}
