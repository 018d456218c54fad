package theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Dimensions configuration
 */
class Dimensions(
    // Screen Animation Dimensions
    private val homeScreenAnimationStartHeight: Dp = 500.dp,
    private val homeScreenAnimationEndHeight: Dp = 375.dp,
    private val homeScreenAnimationEndHeightOffset: Dp = 125.dp,

    // Carousel Dimensions
    private val carouselVisibleDefaultItems: Float = 2f,
    val carouselVisibleMediumItems: Float = 1.35f,
    val carouselVisibleLargeItems: Float = 1f,

    // Emphasis Levels (Alpha Values)
    private val alphaEmphasisHigh: Float = 0.92f,
    private val alphaEmphasisMedium: Float = 0.65f,
    private val alphaEmphasisDisabled: Float = 0.32f,

    private val extraStatusBarFadeHeight: Dp = 30.dp,
    private val tabsBarHeight: Dp = 44.dp,

    // Standard Margins
    val standardMargin: Dp = 20.dp,
    val threeQuartersStandardMargin: Dp = 15.dp,
    val halfStandardMargin: Dp = 10.dp,
    val quarterStandardMargin: Dp = 5.dp,

    // Component Dimensions
    private val toolbarElevation: Dp = 6.dp,
    private val seekbarThumbSizeDefault: Dp = 29.dp,
    private val seekbarThumbSizePressed: Dp = 30.dp,

    // Spacing
    val tSpacing: Dp = 2.dp,
    val xxsSpacing: Dp = 4.dp,
    val xsSpacing: Dp = 6.dp,
    val sSpacing: Dp = 8.dp,
    val msSpacing: Dp = 12.dp,
    val mSpacing: Dp = 16.dp,
    val mlSpacing: Dp = 20.dp,
    val lSpacing: Dp = 24.dp,
    val xlSpacing: Dp = 32.dp,
    val xxlSpacing: Dp = 48.dp,

    // stroke
    val lightStroke: Dp = 1.dp,
    val regularStroke: Dp = 2.dp,
    val heavyStroke: Dp = 4.dp,

    // Os windows
    val visualWindowPadding: Dp = 16.dp,
    val windowPadding: Dp = 8.dp,
    val componentMargin: Dp = 8.dp,
    val miniPlayerHeight: Dp = 70.dp,
) {
    /**
     * Hand-written value equality over all 35 constructor properties, private ones included. A new
     * property means updating equals, hashCode and toString together. Otherwise two instances that
     * differ only in that property compare equal, or their hashes disagree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Dimensions is final, so this check admits only this exact type and keeps equality
        // symmetric.
        if (other !is Dimensions) return false

        // Compare all properties
        if (homeScreenAnimationStartHeight != other.homeScreenAnimationStartHeight) return false
        if (homeScreenAnimationEndHeight != other.homeScreenAnimationEndHeight) return false
        if (homeScreenAnimationEndHeightOffset != other.homeScreenAnimationEndHeightOffset) return false
        // Floats use compareTo rather than !=. With it, NaN equals NaN and 0f differs from -0f,
        // which matches Float.hashCode below. With !=, 0f and -0f would be equal yet hash
        // differently, breaking the equals/hashCode contract.
        if (carouselVisibleDefaultItems.compareTo(other.carouselVisibleDefaultItems) != 0) return false
        if (carouselVisibleMediumItems.compareTo(other.carouselVisibleMediumItems) != 0) return false
        if (carouselVisibleLargeItems.compareTo(other.carouselVisibleLargeItems) != 0) return false
        if (alphaEmphasisHigh.compareTo(other.alphaEmphasisHigh) != 0) return false
        if (alphaEmphasisMedium.compareTo(other.alphaEmphasisMedium) != 0) return false
        if (alphaEmphasisDisabled.compareTo(other.alphaEmphasisDisabled) != 0) return false
        if (extraStatusBarFadeHeight != other.extraStatusBarFadeHeight) return false
        if (tabsBarHeight != other.tabsBarHeight) return false
        if (standardMargin != other.standardMargin) return false
        if (threeQuartersStandardMargin != other.threeQuartersStandardMargin) return false
        if (halfStandardMargin != other.halfStandardMargin) return false
        if (quarterStandardMargin != other.quarterStandardMargin) return false
        if (toolbarElevation != other.toolbarElevation) return false
        if (seekbarThumbSizeDefault != other.seekbarThumbSizeDefault) return false
        if (seekbarThumbSizePressed != other.seekbarThumbSizePressed) return false
        if (tSpacing != other.tSpacing) return false
        if (xxsSpacing != other.xxsSpacing) return false
        if (xsSpacing != other.xsSpacing) return false
        if (sSpacing != other.sSpacing) return false
        if (msSpacing != other.msSpacing) return false
        if (mSpacing != other.mSpacing) return false
        if (mlSpacing != other.mlSpacing) return false
        if (lSpacing != other.lSpacing) return false
        if (xlSpacing != other.xlSpacing) return false
        if (xxlSpacing != other.xxlSpacing) return false
        if (lightStroke != other.lightStroke) return false
        if (regularStroke != other.regularStroke) return false
        if (heavyStroke != other.heavyStroke) return false
        if (visualWindowPadding != other.visualWindowPadding) return false
        if (windowPadding != other.windowPadding) return false
        if (componentMargin != other.componentMargin) return false
        if (miniPlayerHeight != other.miniPlayerHeight) return false

        // Reached only when all 35 properties match.
        return true
    }

    /**
     * Fields are folded in the same order as equals, using the usual multiplier of 31. Int
     * overflow wraps silently, which hashing tolerates. Example: if the first two fields hash to 1
     * and 2, the result is 31 * 1 + 2 = 33.
     */
    override fun hashCode(): Int {
        var result = homeScreenAnimationStartHeight.hashCode()
        result = 31 * result + homeScreenAnimationEndHeight.hashCode()
        result = 31 * result + homeScreenAnimationEndHeightOffset.hashCode()
        // Float.hashCode works from the bit pattern, so it agrees with the compareTo checks in
        // equals: 0f and -0f hash differently.
        result = 31 * result + carouselVisibleDefaultItems.hashCode()
        result = 31 * result + carouselVisibleMediumItems.hashCode()
        result = 31 * result + carouselVisibleLargeItems.hashCode()
        result = 31 * result + alphaEmphasisHigh.hashCode()
        result = 31 * result + alphaEmphasisMedium.hashCode()
        result = 31 * result + alphaEmphasisDisabled.hashCode()
        result = 31 * result + extraStatusBarFadeHeight.hashCode()
        result = 31 * result + tabsBarHeight.hashCode()
        result = 31 * result + standardMargin.hashCode()
        result = 31 * result + threeQuartersStandardMargin.hashCode()
        result = 31 * result + halfStandardMargin.hashCode()
        result = 31 * result + quarterStandardMargin.hashCode()
        result = 31 * result + toolbarElevation.hashCode()
        result = 31 * result + seekbarThumbSizeDefault.hashCode()
        result = 31 * result + seekbarThumbSizePressed.hashCode()
        result = 31 * result + tSpacing.hashCode()
        result = 31 * result + xxsSpacing.hashCode()
        result = 31 * result + xsSpacing.hashCode()
        result = 31 * result + sSpacing.hashCode()
        result = 31 * result + msSpacing.hashCode()
        result = 31 * result + mSpacing.hashCode()
        result = 31 * result + mlSpacing.hashCode()
        result = 31 * result + lSpacing.hashCode()
        result = 31 * result + xlSpacing.hashCode()
        result = 31 * result + xxlSpacing.hashCode()
        result = 31 * result + lightStroke.hashCode()
        result = 31 * result + regularStroke.hashCode()
        result = 31 * result + heavyStroke.hashCode()
        result = 31 * result + visualWindowPadding.hashCode()
        result = 31 * result + windowPadding.hashCode()
        result = 31 * result + componentMargin.hashCode()
        result = 31 * result + miniPlayerHeight.hashCode()
        return result
    }

    /**
     * Private properties are printed as well, so logs show the complete set. Keep entries in the
     * same order as equals when adding fields.
     */
    override fun toString(): String {
        return "Dimensions(" +
                "homeScreenAnimationStartHeight=$homeScreenAnimationStartHeight, " +
                "homeScreenAnimationEndHeight=$homeScreenAnimationEndHeight, " +
                "homeScreenAnimationEndHeightOffset=$homeScreenAnimationEndHeightOffset, " +
                "carouselVisibleDefaultItems=$carouselVisibleDefaultItems, " +
                "carouselVisibleMediumItems=$carouselVisibleMediumItems, " +
                "carouselVisibleLargeItems=$carouselVisibleLargeItems, " +
                "alphaEmphasisHigh=$alphaEmphasisHigh, " +
                "alphaEmphasisMedium=$alphaEmphasisMedium, " +
                "alphaEmphasisDisabled=$alphaEmphasisDisabled, " +
                "extraStatusBarFadeHeight=$extraStatusBarFadeHeight, " +
                "tabsBarHeight=$tabsBarHeight, " +
                "standardMargin=$standardMargin, " +
                "threeQuartersStandardMargin=$threeQuartersStandardMargin, " +
                "halfStandardMargin=$halfStandardMargin, " +
                "quarterStandardMargin=$quarterStandardMargin, " +
                "toolbarElevation=$toolbarElevation, " +
                "seekbarThumbSizeDefault=$seekbarThumbSizeDefault, " +
                "seekbarThumbSizePressed=$seekbarThumbSizePressed, " +
                "tSpacing=$tSpacing, " +
                "xxsSpacing=$xxsSpacing, " +
                "xsSpacing=$xsSpacing, " +
                "sSpacing=$sSpacing, " +
                "msSpacing=$msSpacing, " +
                "mSpacing=$mSpacing, " +
                "mlSpacing=$mlSpacing, " +
                "lSpacing=$lSpacing, " +
                "xlSpacing=$xlSpacing, " +
                "xxlSpacing=$xxlSpacing, " +
                "lightStroke=$lightStroke, " +
                "regularStroke=$regularStroke, " +
                "heavyStroke=$heavyStroke, " +
                "visualWindowPadding=$visualWindowPadding, " +
                "windowPadding=$windowPadding, " +
                "componentMargin=$componentMargin, " +
                "miniPlayerHeight=$miniPlayerHeight" +
                ")"
    }
}
