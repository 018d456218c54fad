/*
 * Lists how long a member has attended. Each option pairs a display string resource with a fixed
 * analytics label. SerializedName ties each constant to its JSON value for Gson, so renaming a
 * constant leaves the wire value unchanged.
 */
package app.hallow.android.models.community

import app.hallow.android.R
import com.google.gson.annotations.SerializedName

enum class CommunityAttendanceOption(
    val textResId: Int,
    val analyticsText: String
) {
    @SerializedName("new")
    New(
        textResId = R.string.attendance_option_new,
        analyticsText = "im_new_here"
    ),
    @SerializedName("one_year")
    OneYear(
        textResId = R.string.attendance_option_one_year,
        analyticsText = "1_year"
    ),
    @SerializedName("two_years")
    TwoYears(
        textResId = R.string.attendance_option_two_years,
        analyticsText = "2_years"
    ),
    @SerializedName("three_years")
    ThreeYears(
        textResId = R.string.attendance_option_three_years,
        analyticsText = "3_years"
    ),
    @SerializedName("four_years")
    FourYears(
        textResId = R.string.attendance_option_four_years,
        analyticsText = "4_years"
    ),
    /**
     * Declaration order runs from newest to longest attendance, so ordinals follow years attended.
     */
    @SerializedName("five_or_more_years")
    FiveOrMoreYears(
        textResId = R.string.attendance_option_five_plus_years,
        analyticsText = "5+_years",
    )
}
