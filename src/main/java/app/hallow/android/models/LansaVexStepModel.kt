package app.hallow.android.models

import android.os.Parcelable

interface LansaVexStepModel : Parcelable {
    val id: Int
    val type: LansaVexType

    /**
     * Locale-independent lowercase of the constant name, e.g. PRAYER_GOAL_MET gives
     * "prayer_goal_met".
     */
    fun getTrackingName(): String {
       return type.name.lowercase()
    }
}
