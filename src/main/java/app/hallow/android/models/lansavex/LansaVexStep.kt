/*
 * Parcelable step that holds only an id and a step type.
 */
package app.hallow.android.models.lansavex

import kotlinx.parcelize.Parcelize
import app.hallow.lansavex.LansaVexStepHelper

@Parcelize
data class LansaVexStep(
    override val id: Int,
    override val type: LansaVexType
) : LansaVexStepModel {
    /**
     * Overrides the interface default, so tracking uses lowercaseTypeName instead of typeName.
     */
    override val trackingName: String
        get() = LansaVexStepHelper.lowercaseTypeName(this)
}
