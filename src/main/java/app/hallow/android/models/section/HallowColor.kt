/*
 * Names the app's palette as an enum that Gson reads from JSON by each entry's @SerializedName
 * string, and turns an entry into a displayable color. The colorRes getter is the one mapping from
 * entry to R.color resource id. color(context) resolves that id through an Android Context for
 * views, and the composable color() resolves it through Compose's colorResource. Both color
 * functions go through colorRes, so changing a branch of its when block changes what both return
 * for that entry.
 */
package app.hallow.android.models.section

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import app.hallow.android.R
import com.google.gson.annotations.SerializedName

/**
 * Each entry maps to exactly one R.color resource in colorRes. The @SerializedName string of each entry
 * matches that resource's name.
 */
enum class HallowColor {
    /**
     * The @SerializedName strings are written out by hand and do not always follow the constant names.
     * NEUTRALS_MEDIUM maps to "neutralsMedium", but LOWER_MED maps to "lowerMed". Keep each string
     * and its colorRes branch in step when renaming.
     */
    @SerializedName("background") BACKGROUND,
    /**
     * PRIMARY and SECONDARY, like BACKGROUND, stand alone and belong to no graded family.
     */
    @SerializedName("primary") PRIMARY,
    @SerializedName("secondary") SECONDARY,
    /**
     * The neutrals family has eleven steps from Highest down to Lowest, with Medium as the
     * midpoint name.
     */
    @SerializedName("neutralsHighest") NEUTRALS_HIGHEST,
    @SerializedName("neutralsVeryHigh") NEUTRALS_VERY_HIGH,
    @SerializedName("neutralsHigher") NEUTRALS_HIGHER,
    @SerializedName("neutralsHigh") NEUTRALS_HIGH,
    @SerializedName("neutralsMedHigh") NEUTRALS_MED_HIGH,
    @SerializedName("neutralsMedium") NEUTRALS_MEDIUM,
    @SerializedName("neutralsMedLow") NEUTRALS_MED_LOW,
    @SerializedName("neutralsLow") NEUTRALS_LOW,
    @SerializedName("neutralsLower") NEUTRALS_LOWER,
    @SerializedName("neutralsVeryLow") NEUTRALS_VERY_LOW,
    @SerializedName("neutralsLowest") NEUTRALS_LOWEST,
    /**
     * The onOverlay family is sparser: a Background entry plus Highest, MedHigh, Medium, MedLow,
     * Low and Lowest, with no VeryHigh, Higher, High, Lower or VeryLow step.
     */
    @SerializedName("onOverlayBackground") ON_OVERLAY_BACKGROUND,
    @SerializedName("onOverlayHighest") ON_OVERLAY_HIGHEST,
    @SerializedName("onOverlayMedHigh") ON_OVERLAY_MED_HIGH,
    @SerializedName("onOverlayMedium") ON_OVERLAY_MEDIUM,
    @SerializedName("onOverlayMedLow") ON_OVERLAY_MED_LOW,
    @SerializedName("onOverlayLow") ON_OVERLAY_LOW,
    @SerializedName("onOverlayLowest") ON_OVERLAY_LOWEST,
    /**
     * Accent repeats the eleven neutrals steps one for one, including Medium as the midpoint.
     */
    @SerializedName("accentHighest") ACCENT_HIGHEST,
    @SerializedName("accentVeryHigh") ACCENT_VERY_HIGH,
    @SerializedName("accentHigher") ACCENT_HIGHER,
    @SerializedName("accentHigh") ACCENT_HIGH,
    @SerializedName("accentMedHigh") ACCENT_MED_HIGH,
    @SerializedName("accentMedium") ACCENT_MEDIUM,
    @SerializedName("accentMedLow") ACCENT_MED_LOW,
    @SerializedName("accentLow") ACCENT_LOW,
    @SerializedName("accentLower") ACCENT_LOWER,
    @SerializedName("accentVeryLow") ACCENT_VERY_LOW,
    @SerializedName("accentLowest") ACCENT_LOWEST,
    /**
     * Success and error each have four entries: the color, its on-color, a container and an
     * on-container, with the on forms prefixing on to the camelCase name.
     */
    @SerializedName("success") SUCCESS,
    @SerializedName("onSuccess") ON_SUCCESS,
    @SerializedName("successContainer") SUCCESS_CONTAINER,
    @SerializedName("onSuccessContainer") ON_SUCCESS_CONTAINER,
    @SerializedName("error") ERROR,
    @SerializedName("onError") ON_ERROR,
    @SerializedName("errorContainer") ERROR_CONTAINER,
    @SerializedName("onErrorContainer") ON_ERROR_CONTAINER,
    /**
     * The lower and higher families spell the midpoint Med rather than Medium, so a JSON value
     * such as lowerMedium matches no entry here and Gson reads it as null rather than as
     * LOWER_MED.
     */
    @SerializedName("lowerHighest") LOWER_HIGHEST,
    @SerializedName("lowerVeryHigh") LOWER_VERY_HIGH,
    @SerializedName("lowerHigher") LOWER_HIGHER,
    @SerializedName("lowerHigh") LOWER_HIGH,
    @SerializedName("lowerMedHigh") LOWER_MED_HIGH,
    @SerializedName("lowerMed") LOWER_MED,
    @SerializedName("lowerMedLow") LOWER_MED_LOW,
    @SerializedName("lowerLow") LOWER_LOW,
    @SerializedName("lowerLower") LOWER_LOWER,
    @SerializedName("lowerVeryLow") LOWER_VERY_LOW,
    @SerializedName("lowerLowest") LOWER_LOWEST,
    @SerializedName("higherHighest") HIGHER_HIGHEST,
    @SerializedName("higherVeryHigh") HIGHER_VERY_HIGH,
    @SerializedName("higherHigher") HIGHER_HIGHER,
    @SerializedName("higherHigh") HIGHER_HIGH,
    @SerializedName("higherMedHigh") HIGHER_MED_HIGH,
    @SerializedName("higherMed") HIGHER_MED,
    @SerializedName("higherMedLow") HIGHER_MED_LOW,
    @SerializedName("higherLow") HIGHER_LOW,
    @SerializedName("higherLower") HIGHER_LOWER,
    @SerializedName("higherVeryLow") HIGHER_VERY_LOW,
    @SerializedName("higherLowest") HIGHER_LOWEST,
    /**
     * onColor has eight steps. It skips Higher, Medium and Lower, going straight from High to
     * MedHigh and from MedLow to Low.
     */
    @SerializedName("onColorHighest") ON_COLOR_HIGHEST,
    @SerializedName("onColorVeryHigh") ON_COLOR_VERY_HIGH,
    @SerializedName("onColorHigh") ON_COLOR_HIGH,
    @SerializedName("onColorMedHigh") ON_COLOR_MED_HIGH,
    @SerializedName("onColorMedLow") ON_COLOR_MED_LOW,
    @SerializedName("onColorLow") ON_COLOR_LOW,
    @SerializedName("onColorVeryLow") ON_COLOR_VERY_LOW,
    @SerializedName("onColorLowest") ON_COLOR_LOWEST,
    /**
     * Lighten is declared from Lowest up to Highest, the reverse of the families above, and ends
     * with an extra White step; darken below uses the same ascending order without White. Because
     * ordinal, compareTo and entries follow declaration order, moving lines anywhere in this list
     * changes any ordering built on them.
     */
    @SerializedName("lightenLowest") LIGHTEN_LOWEST,
    @SerializedName("lightenVeryLow") LIGHTEN_VERY_LOW,
    @SerializedName("lightenLower") LIGHTEN_LOWER,
    @SerializedName("lightenLow") LIGHTEN_LOW,
    @SerializedName("lightenMedLow") LIGHTEN_MED_LOW,
    @SerializedName("lightenMed") LIGHTEN_MED,
    @SerializedName("lightenMedHigh") LIGHTEN_MED_HIGH,
    @SerializedName("lightenHigh") LIGHTEN_HIGH,
    @SerializedName("lightenHigher") LIGHTEN_HIGHER,
    @SerializedName("lightenVeryHigh") LIGHTEN_VERY_HIGH,
    @SerializedName("lightenHighest") LIGHTEN_HIGHEST,
    @SerializedName("lightenWhite") LIGHTEN_WHITE,
    @SerializedName("darkenLowest") DARKEN_LOWEST,
    @SerializedName("darkenVeryLow") DARKEN_VERY_LOW,
    @SerializedName("darkenLower") DARKEN_LOWER,
    @SerializedName("darkenLow") DARKEN_LOW,
    @SerializedName("darkenMedLow") DARKEN_MED_LOW,
    @SerializedName("darkenMed") DARKEN_MED,
    @SerializedName("darkenMedHigh") DARKEN_MED_HIGH,
    @SerializedName("darkenHigh") DARKEN_HIGH,
    @SerializedName("darkenHigher") DARKEN_HIGHER,
    @SerializedName("darkenVeryHigh") DARKEN_VERY_HIGH,
    /**
     * The semicolon ends the entry list; the members after it are shared by every entry.
     */
    @SerializedName("darkenHighest") DARKEN_HIGHEST;

    /**
     * Returns a packed ARGB int resolved through the given Context, so the value follows that
     * context's configuration and theme, such as a night-mode variant of the resource.
     */
    fun color(context: Context): Int {
        return context.getColor(colorRes)
    }

    /**
     * Compose counterpart of color(context). colorResource takes its context from the composition,
     * so this can only be called while composing. It returns a Compose Color instead of an ARGB
     * int.
     */
    @Composable
    fun color(): Color {
        return colorResource(colorRes)
    }

    /**
     * Returns a resource id, not a color, and is recomputed on every access; pass it to color() or
     * color(context) to get a color. Resource ids are generated at build time, so persist the
     * entry or its serialized string rather than this int.
     */
    val colorRes: Int
        get() {
            // This when has no else branch, so adding an entry without a matching branch fails to
            // compile. Each branch must name the resource matching that entry's @SerializedName string.
            return when (this) {
                // when matches enum entries by identity, so the order of the branches has no
                // effect on the result; the branches only mirror declaration order for reading.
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
                // A branch naming a resource that does not exist fails to compile, since R.color
                // fields are generated from the resources. Adding a step to a family therefore
                // needs a new entry, a new branch and a color resource of the same name.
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
                // The midpoint resource name here is lowerMed, matching its serialized string; the
                // higher family below uses higherMed the same way.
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
                // LIGHTEN_WHITE is the only entry outside the shared step names, yet it follows
                // the same rule: the entry maps to the resource named by its serialized string.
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
