package app.hallow.android.models.section

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import app.hallow.android.R
import kr.c_2

/**
 * Each entry maps to exactly one R.color resource in colorRes. The c_2 string of each entry
 * matches that resource's name.
 */
enum class HallowColor {
    /**
     * The c_2 strings are written out by hand and do not always follow the constant names.
     * NEUTRALS_MEDIUM maps to "neutralsMedium", but LOWER_MED maps to "lowerMed". Keep each string
     * and its colorRes branch in step when renaming.
     */
    @c_2("background") BACKGROUND,
    @c_2("primary") PRIMARY,
    @c_2("secondary") SECONDARY,
    @c_2("neutralsHighest") NEUTRALS_HIGHEST,
    @c_2("neutralsVeryHigh") NEUTRALS_VERY_HIGH,
    @c_2("neutralsHigher") NEUTRALS_HIGHER,
    @c_2("neutralsHigh") NEUTRALS_HIGH,
    @c_2("neutralsMedHigh") NEUTRALS_MED_HIGH,
    @c_2("neutralsMedium") NEUTRALS_MEDIUM,
    @c_2("neutralsMedLow") NEUTRALS_MED_LOW,
    @c_2("neutralsLow") NEUTRALS_LOW,
    @c_2("neutralsLower") NEUTRALS_LOWER,
    @c_2("neutralsVeryLow") NEUTRALS_VERY_LOW,
    @c_2("neutralsLowest") NEUTRALS_LOWEST,
    /**
     * Each family has its own set of steps. ON_OVERLAY has no VERY_HIGH, HIGHER or HIGH. ON_COLOR
     * further down has no HIGHER or MEDIUM. Do not assume every family offers every level.
     */
    @c_2("onOverlayBackground") ON_OVERLAY_BACKGROUND,
    @c_2("onOverlayHighest") ON_OVERLAY_HIGHEST,
    @c_2("onOverlayMedHigh") ON_OVERLAY_MED_HIGH,
    @c_2("onOverlayMedium") ON_OVERLAY_MEDIUM,
    @c_2("onOverlayMedLow") ON_OVERLAY_MED_LOW,
    @c_2("onOverlayLow") ON_OVERLAY_LOW,
    @c_2("onOverlayLowest") ON_OVERLAY_LOWEST,
    @c_2("accentHighest") ACCENT_HIGHEST,
    @c_2("accentVeryHigh") ACCENT_VERY_HIGH,
    @c_2("accentHigher") ACCENT_HIGHER,
    @c_2("accentHigh") ACCENT_HIGH,
    @c_2("accentMedHigh") ACCENT_MED_HIGH,
    @c_2("accentMedium") ACCENT_MEDIUM,
    @c_2("accentMedLow") ACCENT_MED_LOW,
    @c_2("accentLow") ACCENT_LOW,
    @c_2("accentLower") ACCENT_LOWER,
    @c_2("accentVeryLow") ACCENT_VERY_LOW,
    @c_2("accentLowest") ACCENT_LOWEST,
    @c_2("success") SUCCESS,
    @c_2("onSuccess") ON_SUCCESS,
    @c_2("successContainer") SUCCESS_CONTAINER,
    @c_2("onSuccessContainer") ON_SUCCESS_CONTAINER,
    @c_2("error") ERROR,
    @c_2("onError") ON_ERROR,
    @c_2("errorContainer") ERROR_CONTAINER,
    @c_2("onErrorContainer") ON_ERROR_CONTAINER,
    @c_2("lowerHighest") LOWER_HIGHEST,
    @c_2("lowerVeryHigh") LOWER_VERY_HIGH,
    @c_2("lowerHigher") LOWER_HIGHER,
    @c_2("lowerHigh") LOWER_HIGH,
    @c_2("lowerMedHigh") LOWER_MED_HIGH,
    @c_2("lowerMed") LOWER_MED,
    @c_2("lowerMedLow") LOWER_MED_LOW,
    @c_2("lowerLow") LOWER_LOW,
    @c_2("lowerLower") LOWER_LOWER,
    @c_2("lowerVeryLow") LOWER_VERY_LOW,
    @c_2("lowerLowest") LOWER_LOWEST,
    @c_2("higherHighest") HIGHER_HIGHEST,
    @c_2("higherVeryHigh") HIGHER_VERY_HIGH,
    @c_2("higherHigher") HIGHER_HIGHER,
    @c_2("higherHigh") HIGHER_HIGH,
    @c_2("higherMedHigh") HIGHER_MED_HIGH,
    @c_2("higherMed") HIGHER_MED,
    @c_2("higherMedLow") HIGHER_MED_LOW,
    @c_2("higherLow") HIGHER_LOW,
    @c_2("higherLower") HIGHER_LOWER,
    @c_2("higherVeryLow") HIGHER_VERY_LOW,
    @c_2("higherLowest") HIGHER_LOWEST,
    @c_2("onColorHighest") ON_COLOR_HIGHEST,
    @c_2("onColorVeryHigh") ON_COLOR_VERY_HIGH,
    @c_2("onColorHigh") ON_COLOR_HIGH,
    @c_2("onColorMedHigh") ON_COLOR_MED_HIGH,
    @c_2("onColorMedLow") ON_COLOR_MED_LOW,
    @c_2("onColorLow") ON_COLOR_LOW,
    @c_2("onColorVeryLow") ON_COLOR_VERY_LOW,
    @c_2("onColorLowest") ON_COLOR_LOWEST,
    /**
     * LIGHTEN runs from LOWEST up to HIGHEST, then ends with LIGHTEN_WHITE. DARKEN does the same.
     * The families above run from HIGHEST down, so declaration order cannot be read as one shared
     * scale.
     */
    @c_2("lightenLowest") LIGHTEN_LOWEST,
    @c_2("lightenVeryLow") LIGHTEN_VERY_LOW,
    @c_2("lightenLower") LIGHTEN_LOWER,
    @c_2("lightenLow") LIGHTEN_LOW,
    @c_2("lightenMedLow") LIGHTEN_MED_LOW,
    @c_2("lightenMed") LIGHTEN_MED,
    @c_2("lightenMedHigh") LIGHTEN_MED_HIGH,
    @c_2("lightenHigh") LIGHTEN_HIGH,
    @c_2("lightenHigher") LIGHTEN_HIGHER,
    @c_2("lightenVeryHigh") LIGHTEN_VERY_HIGH,
    @c_2("lightenHighest") LIGHTEN_HIGHEST,
    @c_2("lightenWhite") LIGHTEN_WHITE,
    @c_2("darkenLowest") DARKEN_LOWEST,
    @c_2("darkenVeryLow") DARKEN_VERY_LOW,
    @c_2("darkenLower") DARKEN_LOWER,
    @c_2("darkenLow") DARKEN_LOW,
    @c_2("darkenMedLow") DARKEN_MED_LOW,
    @c_2("darkenMed") DARKEN_MED,
    @c_2("darkenMedHigh") DARKEN_MED_HIGH,
    @c_2("darkenHigh") DARKEN_HIGH,
    @c_2("darkenHigher") DARKEN_HIGHER,
    @c_2("darkenVeryHigh") DARKEN_VERY_HIGH,
    @c_2("darkenHighest") DARKEN_HIGHEST;

    /**
     * The colour is resolved through this context's resources and theme. The same entry can give
     * different values for contexts with different configurations, such as night mode.
     */
    fun color(context: Context): Int {
        return context.getColor(colorRes)
    }

    /**
     * colorResource reads the composition's local context, so this works only inside a composable.
     * It follows that context's configuration.
     */
    @Composable
    fun color(): Color {
        return colorResource(colorRes)
    }

    val colorRes: Int
        get() {
            // This when has no else branch, so adding an entry without a matching branch fails to
            // compile. Each branch must name the resource matching that entry's c_2 string.
            return when (this) {
                BACKGROUND -> R.color.background
                PRIMARY -> R.color.primary
                SECONDARY -> R.color.secondary
                NEUTRALS_HIGHEST -> R.color.neutralsHighest
                NEUTRALS_VERY_HIGH -> R.color.neutralsVeryHigh
                NEUTRALS_HIGHER -> R.color.neutralsHigher
                NEUTRALS_HIGH -> R.color.neutralsHigh
                NEUTRALS_MED_HIGH -> R.color.neutralsMedHigh
                NEUTRALS_MEDIUM -> R.color.neutralsMedium
                NEUTRALS_MED_LOW -> R.color.neutralsMedLow
                NEUTRALS_LOW -> R.color.neutralsLow
                NEUTRALS_LOWER -> R.color.neutralsLower
                NEUTRALS_VERY_LOW -> R.color.neutralsVeryLow
                NEUTRALS_LOWEST -> R.color.neutralsLowest
                ON_OVERLAY_BACKGROUND -> R.color.onOverlayBackground
                ON_OVERLAY_HIGHEST -> R.color.onOverlayHighest
                ON_OVERLAY_MED_HIGH -> R.color.onOverlayMedHigh
                ON_OVERLAY_MEDIUM -> R.color.onOverlayMedium
                ON_OVERLAY_MED_LOW -> R.color.onOverlayMedLow
                ON_OVERLAY_LOW -> R.color.onOverlayLow
                ON_OVERLAY_LOWEST -> R.color.onOverlayLowest
                ACCENT_HIGHEST -> R.color.accentHighest
                ACCENT_VERY_HIGH -> R.color.accentVeryHigh
                ACCENT_HIGHER -> R.color.accentHigher
                ACCENT_HIGH -> R.color.accentHigh
                ACCENT_MED_HIGH -> R.color.accentMedHigh
                ACCENT_MEDIUM -> R.color.accentMedium
                ACCENT_MED_LOW -> R.color.accentMedLow
                ACCENT_LOW -> R.color.accentLow
                ACCENT_LOWER -> R.color.accentLower
                ACCENT_VERY_LOW -> R.color.accentVeryLow
                ACCENT_LOWEST -> R.color.accentLowest
                SUCCESS -> R.color.success
                ON_SUCCESS -> R.color.onSuccess
                SUCCESS_CONTAINER -> R.color.successContainer
                ON_SUCCESS_CONTAINER -> R.color.onSuccessContainer
                ERROR -> R.color.error
                ON_ERROR -> R.color.onError
                ERROR_CONTAINER -> R.color.errorContainer
                ON_ERROR_CONTAINER -> R.color.onErrorContainer
                LOWER_HIGHEST -> R.color.lowerHighest
                LOWER_VERY_HIGH -> R.color.lowerVeryHigh
                LOWER_HIGHER -> R.color.lowerHigher
                LOWER_HIGH -> R.color.lowerHigh
                LOWER_MED_HIGH -> R.color.lowerMedHigh
                LOWER_MED -> R.color.lowerMed
                LOWER_MED_LOW -> R.color.lowerMedLow
                LOWER_LOW -> R.color.lowerLow
                LOWER_LOWER -> R.color.lowerLower
                LOWER_VERY_LOW -> R.color.lowerVeryLow
                LOWER_LOWEST -> R.color.lowerLowest
                HIGHER_HIGHEST -> R.color.higherHighest
                HIGHER_VERY_HIGH -> R.color.higherVeryHigh
                HIGHER_HIGHER -> R.color.higherHigher
                HIGHER_HIGH -> R.color.higherHigh
                HIGHER_MED_HIGH -> R.color.higherMedHigh
                HIGHER_MED -> R.color.higherMed
                HIGHER_MED_LOW -> R.color.higherMedLow
                HIGHER_LOW -> R.color.higherLow
                HIGHER_LOWER -> R.color.higherLower
                HIGHER_VERY_LOW -> R.color.higherVeryLow
                HIGHER_LOWEST -> R.color.higherLowest
                ON_COLOR_HIGHEST -> R.color.onColorHighest
                ON_COLOR_VERY_HIGH -> R.color.onColorVeryHigh
                ON_COLOR_HIGH -> R.color.onColorHigh
                ON_COLOR_MED_HIGH -> R.color.onColorMedHigh
                ON_COLOR_MED_LOW -> R.color.onColorMedLow
                ON_COLOR_LOW -> R.color.onColorLow
                ON_COLOR_VERY_LOW -> R.color.onColorVeryLow
                ON_COLOR_LOWEST -> R.color.onColorLowest
                LIGHTEN_LOWEST -> R.color.lightenLowest
                LIGHTEN_VERY_LOW -> R.color.lightenVeryLow
                LIGHTEN_LOWER -> R.color.lightenLower
                LIGHTEN_LOW -> R.color.lightenLow
                LIGHTEN_MED_LOW -> R.color.lightenMedLow
                LIGHTEN_MED -> R.color.lightenMed
                LIGHTEN_MED_HIGH -> R.color.lightenMedHigh
                LIGHTEN_HIGH -> R.color.lightenHigh
                LIGHTEN_HIGHER -> R.color.lightenHigher
                LIGHTEN_VERY_HIGH -> R.color.lightenVeryHigh
                LIGHTEN_HIGHEST -> R.color.lightenHighest
                LIGHTEN_WHITE -> R.color.lightenWhite
                DARKEN_LOWEST -> R.color.darkenLowest
                DARKEN_VERY_LOW -> R.color.darkenVeryLow
                DARKEN_LOWER -> R.color.darkenLower
                DARKEN_LOW -> R.color.darkenLow
                DARKEN_MED_LOW -> R.color.darkenMedLow
                DARKEN_MED -> R.color.darkenMed
                DARKEN_MED_HIGH -> R.color.darkenMedHigh
                DARKEN_HIGH -> R.color.darkenHigh
                DARKEN_HIGHER -> R.color.darkenHigher
                DARKEN_VERY_HIGH -> R.color.darkenVeryHigh
                DARKEN_HIGHEST -> R.color.darkenHighest
            }
        }
}
