/*
 * Derives a lowercase name from a step model's type; all three functions return that same string.
 */
package app.hallow.lansavex

import app.hallow.android.models.lansavex.LansaVexStepModel

object LansaVexStepHelper {
    fun typeName(model: LansaVexStepModel): String = model.type.name.lowercase()

    fun typeKey(model: LansaVexStepModel): String = typeName(model)

    fun lowercaseTypeName(model: LansaVexStepModel): String = typeName(model)
}
