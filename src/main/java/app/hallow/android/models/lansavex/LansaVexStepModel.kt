/*
 * Contract for parcelable steps. trackingName defaults to LansaVexStepHelper.typeName unless an
 * implementation overrides it.
 */
package app.hallow.android.models.lansavex

import android.os.Parcelable
import app.hallow.lansavex.LansaVexStepHelper

interface LansaVexStepModel: Parcelable {
    val id: Int
    val type: LansaVexType

    val trackingName: String
        get() = LansaVexStepHelper.typeName(this)
}
