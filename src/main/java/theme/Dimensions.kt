/*
 * Holds one set of layout sizes. Its constructor values cover animation heights, carousel
 * fractions, alpha levels, margins, a spacing scale from 2.dp to 48.dp, strokes and window
 * paddings, and a long list of named getters resolves each to a literal dp or to one step of that
 * scale. The getters hold no state and compute on every read, so passing a different scale step,
 * say mSpacing, moves every alias that reads it. equals, hashCode and toString cover exactly the
 * 35 constructor values and none of the aliases. The companion presets differ only in
 * standardMargin.
 */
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
    // Names the screens read (ui part): each maps onto a value above.
    val actionBorderWidth: Dp get() = 1.dp
    /**
     * Like every alias below, this is a computed getter with no backing field: it reads sSpacing
     * on each access, so actionGap is 8.dp by default and follows any sSpacing passed to the
     * constructor.
     */
    val actionGap: Dp get() = sSpacing
    val avatarSpacing: Dp get() = mSpacing
    val badgePadding: Dp get() = mSpacing
    /**
     * base, blockPadding and most generic padding aliases read mSpacing, 16.dp by default.
     */
    val base: Dp get() = mSpacing
    val blockPadding: Dp get() = mSpacing
    /**
     * borderThick, borderThin and borderWidth are literal 1.dp rather than reads of lightStroke,
     * so they stay 1.dp even when a caller passes a different lightStroke.
     */
    val borderThick: Dp get() = 1.dp
    val borderThin: Dp get() = 1.dp
    val borderWidth: Dp get() = 1.dp
    /**
     * A property and a function may share the name borderWidth because the property compiles to
     * getBorderWidth and the function to borderWidth. Both return 1.dp, so callers can use either
     * form, and the same holds for each fun/val pair below.
     */
    fun borderWidth(): Dp = 1.dp
    /**
     * A literal 2.dp that equals the regularStroke default but does not change with it.
     */
    val borderWidthSelected: Dp get() = 2.dp
    /**
     * The bottom-edge aliases (bottom, bottomMargin, bottomPadding and bottomSpacing) all read
     * lSpacing, 24.dp by default.
     */
    val bottom: Dp get() = lSpacing
    val bottomMargin: Dp get() = lSpacing
    val bottomPadding: Dp get() = lSpacing
    fun bottomPadding(): Dp = lSpacing
    val bottomSpacing: Dp get() = lSpacing
    /**
     * buttonHorizontalPadding reads mlSpacing (20.dp), while buttonPadding and buttonSpacing read
     * mSpacing (16.dp).
     */
    val buttonHorizontalPadding: Dp get() = mlSpacing
    val buttonPadding: Dp get() = mSpacing
    val buttonSpacing: Dp get() = mSpacing
    fun buttonSpacing(): Dp = mSpacing
    val cardHorizontal: Dp get() = mlSpacing
    val cardMargin: Dp get() = mlSpacing
    val cardPadding: Dp get() = mSpacing
    fun cardPadding(): Dp = mSpacing
    /**
     * With the defaults a card is padded 20.dp left and right (mlSpacing) and 16.dp top and bottom
     * (mSpacing), because the horizontal and vertical aliases read different scale steps.
     */
    val cardPaddingHorizontal: Dp get() = mlSpacing
    val cardPaddingVertical: Dp get() = mSpacing
    val cardSpacing: Dp get() = mSpacing
    val cardVerticalPadding: Dp get() = mSpacing
    /**
     * Reads mSpacing, not any of the carousel fraction values, so it does not change with
     * carouselVisibleDefaultItems or the other carousel settings.
     */
    val carouselPeek: Dp get() = mSpacing
    fun chipPadding(): Dp = mSpacing
    val closeButtonPadding: Dp get() = mSpacing
    val compactPadding: Dp get() = sSpacing
    val containerPadding: Dp get() = mSpacing
    /**
     * The content bottom aliases read lSpacing (24.dp), while contentTopPadding and
     * contentVerticalPadding read mSpacing (16.dp), so content with defaults has more space below
     * than above.
     */
    val contentBottom: Dp get() = lSpacing
    val contentBottomPadding: Dp get() = lSpacing
    val contentBottomSpacing: Dp get() = lSpacing
    val contentHorizontalPadding: Dp get() = mlSpacing
    val contentPadding: Dp get() = mSpacing
    fun contentPadding(): Dp = mSpacing
    val contentPaddingHorizontal: Dp get() = mlSpacing
    val contentPaddingVertical: Dp get() = mSpacing
    val contentSpacing: Dp get() = mSpacing
    fun contentSpacing(): Dp = mSpacing
    val contentTopPadding: Dp get() = mSpacing
    val contentVertical: Dp get() = mSpacing
    val contentVerticalPadding: Dp get() = mSpacing
    val cornerImagePadding: Dp get() = mSpacing
    val counterBottomPadding: Dp get() = lSpacing
    val counterLabelSpacing: Dp get() = mSpacing
    val counterPadding: Dp get() = mSpacing
    fun dialogPadding(): Dp = mSpacing
    /**
     * All four divider aliases and the dividerThickness() function are literal 1.dp, independent
     * of the spacing scale.
     */
    val dividerInset: Dp get() = 1.dp
    val dividerSize: Dp get() = 1.dp
    val dividerSpacing: Dp get() = 1.dp
    val dividerThickness: Dp get() = 1.dp
    fun dividerThickness(): Dp = 1.dp
    val edgePadding: Dp get() = mSpacing
    val elementSpacing: Dp get() = mSpacing
    fun emptyStatePadding(): Dp = mSpacing
    fun emptyStateSpacing(): Dp = mSpacing
    val endPadding: Dp get() = mSpacing
    /**
     * extraExtraSmall is 4.dp (xxsSpacing), extraSmall and extraSmallSpacing are 6.dp (xsSpacing),
     * and extraLarge is 32.dp (xlSpacing).
     */
    val extraExtraSmall: Dp get() = xxsSpacing
    val extraLarge: Dp get() = xlSpacing
    val extraSmall: Dp get() = xsSpacing
    val extraSmallSpacing: Dp get() = xsSpacing
    val gap: Dp get() = sSpacing
    val gridSpacing: Dp get() = mSpacing
    val guidelinesSpacing: Dp get() = mSpacing
    val hairline: Dp get() = mSpacing
    val headerBottom: Dp get() = lSpacing
    val headerHorizontalPadding: Dp get() = mlSpacing
    val headerPadding: Dp get() = mSpacing
    val headerSpacing: Dp get() = mSpacing
    val headerTop: Dp get() = mSpacing
    val headerVerticalPadding: Dp get() = mSpacing
    val headingSpacing: Dp get() = mSpacing
    val horizontal: Dp get() = mlSpacing
    val horizontalGap: Dp get() = sSpacing
    /**
     * horizontalItemPadding reads msSpacing (12.dp), unlike the other horizontal aliases here,
     * which read mlSpacing (20.dp).
     */
    val horizontalItemPadding: Dp get() = msSpacing
    val horizontalMargin: Dp get() = mlSpacing
    val horizontalPadding: Dp get() = mlSpacing
    fun horizontalPadding(): Dp = mlSpacing
    val horizontalScreenPadding: Dp get() = mlSpacing
    val huge: Dp get() = mSpacing
    val iconBottomSpacing: Dp get() = lSpacing
    val iconButtonPadding: Dp get() = sSpacing
    val iconGap: Dp get() = sSpacing
    val iconPadding: Dp get() = sSpacing
    val iconSpacing: Dp get() = sSpacing
    fun iconSpacing(): Dp = sSpacing
    val imageBottomPadding: Dp get() = lSpacing
    val imageHorizontalPadding: Dp get() = mlSpacing
    val imagePadding: Dp get() = mSpacing
    val imageSpacing: Dp get() = mSpacing
    val imageVerticalPadding: Dp get() = mSpacing
    val indicatorSpacing: Dp get() = mSpacing
    val indicatorTopPadding: Dp get() = mSpacing
    val innerPadding: Dp get() = mSpacing
    val inputPadding: Dp get() = mSpacing
    val itemBottomPadding: Dp get() = lSpacing
    /**
     * Every item and row alias reads msSpacing, 12.dp by default, except itemTextPadding, which
     * reads sSpacing (8.dp).
     */
    val itemHorizontal: Dp get() = msSpacing
    val itemHorizontalPadding: Dp get() = msSpacing
    fun itemPadding(): Dp = msSpacing
    val itemPaddingHorizontal: Dp get() = msSpacing
    val itemPaddingVertical: Dp get() = msSpacing
    val itemSpacing: Dp get() = msSpacing
    fun itemSpacing(): Dp = msSpacing
    val itemTextPadding: Dp get() = sSpacing
    val itemVertical: Dp get() = msSpacing
    val l: Dp get() = mSpacing
    val labelSpacing: Dp get() = mSpacing
    val large: Dp get() = lSpacing
    val largeGap: Dp get() = lSpacing
    val largeIconButtonPadding: Dp get() = lSpacing
    val largeSpacing: Dp get() = lSpacing
    val lineSpacing: Dp get() = mSpacing
    val linkBottomPadding: Dp get() = lSpacing
    fun listBottomPadding(): Dp = lSpacing
    val listHorizontalPadding: Dp get() = mlSpacing
    val listItemSpacing: Dp get() = msSpacing
    val listPadding: Dp get() = mSpacing
    val listSpacing: Dp get() = mSpacing
    val loadingVerticalPadding: Dp get() = mSpacing
    val logoSpacing: Dp get() = mSpacing
    val m: Dp get() = mSpacing
    val medium: Dp get() = mSpacing
    val mediumIconButtonPadding: Dp get() = sSpacing
    val mediumLarge: Dp get() = lSpacing
    val mediumSpacing: Dp get() = msSpacing
    val smallPadding: Dp get() = sSpacing
    val middle: Dp get() = msSpacing
    val middle5: Dp get() = msSpacing
    val optionGap: Dp get() = sSpacing
    val optionVerticalPadding: Dp get() = mSpacing
    val outerMargin: Dp get() = mlSpacing
    val overlayPadding: Dp get() = mSpacing
    val padding: Dp get() = mSpacing
    val padding12: Dp get() = mSpacing
    val padding4: Dp get() = mSpacing
    val padding8: Dp get() = mSpacing
    /**
     * JvmName renames the generated getter to getPaddingXl for Java callers. Kotlin code still
     * reads paddingExtraLarge, which resolves to xlSpacing, 32.dp by default.
     */
    @get:JvmName("getPaddingXl") val paddingExtraLarge: Dp get() = xlSpacing
    val paddingHorizontal: Dp get() = mlSpacing
    fun paddingHorizontal(): Dp = mlSpacing
    /**
     * The same renaming gives getPaddingL, getPaddingM, getPaddingS and getPaddingXs. These
     * resolve to 24.dp, 16.dp, 8.dp and 6.dp with the defaults.
     */
    @get:JvmName("getPaddingL") val paddingLarge: Dp get() = lSpacing
    @get:JvmName("getPaddingM") val paddingMedium: Dp get() = mSpacing
    @get:JvmName("getPaddingS") val paddingSmall: Dp get() = sSpacing
    val paddingVertical: Dp get() = mSpacing
    fun paddingVertical(): Dp = mSpacing
    @get:JvmName("getPaddingXs") val paddingXSmall: Dp get() = xsSpacing
    val pagePadding: Dp get() = mSpacing
    val profileRingWidth: Dp get() = mSpacing
    val progressGap: Dp get() = sSpacing
    val progressPadding: Dp get() = mSpacing
    val quoteHorizontalPadding: Dp get() = mlSpacing
    val quotePadding: Dp get() = mSpacing
    val quoteSpacing: Dp get() = mSpacing
    val quoteVerticalPadding: Dp get() = mSpacing
    val referenceSpacing: Dp get() = mSpacing
    val regular: Dp get() = msSpacing
    val rowContentPadding: Dp get() = msSpacing
    val rowHorizontal: Dp get() = msSpacing
    val rowHorizontalPadding: Dp get() = msSpacing
    val rowItemSpacing: Dp get() = msSpacing
    val rowPadding: Dp get() = msSpacing
    fun rowPadding(): Dp = msSpacing
    val rowSpacing: Dp get() = msSpacing
    val rowVertical: Dp get() = msSpacing
    val s: Dp get() = sSpacing
    val screenBottom: Dp get() = lSpacing
    val screenBottomPadding: Dp get() = lSpacing
    val screenHorizontal: Dp get() = mlSpacing
    val screenHorizontalPadding: Dp get() = mlSpacing
    /**
     * Each screen padding alias reads mlSpacing, including the vertical ones, so a screen with
     * defaults gets 20.dp on all four sides.
     */
    val screenPadding: Dp get() = mlSpacing
    fun screenPadding(): Dp = mlSpacing
    val screenPaddingHorizontal: Dp get() = mlSpacing
    val screenPaddingVertical: Dp get() = mlSpacing
    val screenVertical: Dp get() = mlSpacing
    /**
     * The section aliases read lSpacing, 24.dp by default, the same step used for bottom padding.
     */
    val sectionGap: Dp get() = lSpacing
    val sectionPadding: Dp get() = lSpacing
    val sectionSpacing: Dp get() = lSpacing
    fun sectionSpacing(): Dp = lSpacing
    val selectedItemSpacing: Dp get() = msSpacing
    val separatorThickness: Dp get() = mSpacing
    val shadowSize: Dp get() = mSpacing
    val shareTop: Dp get() = mSpacing
    val small: Dp get() = sSpacing
    val smallGap: Dp get() = sSpacing
    val smallIconButtonPadding: Dp get() = sSpacing
    val smallSpacing: Dp get() = sSpacing
    val space16: Dp get() = mSpacing
    val space8: Dp get() = sSpacing
    val spacing: Dp get() = mSpacing
    /**
     * spacing04 reads the smallest scale step, tSpacing, which is 2.dp.
     */
    val spacing04: Dp get() = tSpacing
    /**
     * spacing2, spacing3 and spacing4 read sSpacing, msSpacing and mSpacing, giving 8.dp, 12.dp
     * and 16.dp with the defaults.
     */
    val spacing2: Dp get() = sSpacing
    val spacing3: Dp get() = msSpacing
    val spacing4: Dp get() = mSpacing
    /**
     * spacing2xl, spacing3xl and spacing4xl all read xlSpacing, so all three are 32.dp by default
     * and stay equal to one another.
     */
    val spacing2xl: Dp get() = xlSpacing
    val spacing2xs: Dp get() = xsSpacing
    val spacing3xl: Dp get() = xlSpacing
    val spacing3xs: Dp get() = xsSpacing
    val spacing4xl: Dp get() = xlSpacing
    val spacingExtraLarge: Dp get() = xlSpacing
    val spacingExtraSmall: Dp get() = xsSpacing
    val spacingL: Dp get() = mSpacing
    val spacingLarge: Dp get() = lSpacing
    val spacingM: Dp get() = mSpacing
    val spacingMedium: Dp get() = mSpacing
    fun spacingMedium(): Dp = mSpacing
    val spacingRegular: Dp get() = msSpacing
    val spacingS: Dp get() = mSpacing
    val spacingSmall: Dp get() = sSpacing
    fun spacingSmall(): Dp = sSpacing
    val spacingTiny: Dp get() = tSpacing
    val spacingXLarge: Dp get() = xlSpacing
    val spacingXSmall: Dp get() = xsSpacing
    /**
     * spacingXXLarge reads the largest step, xxlSpacing (48.dp), and spacingXXSmall reads
     * xxsSpacing (4.dp).
     */
    val spacingXXLarge: Dp get() = xxlSpacing
    val spacingXXSmall: Dp get() = xxsSpacing
    val spacingXl: Dp get() = xlSpacing
    val spacingXs: Dp get() = xsSpacing
    val standard: Dp get() = mlSpacing
    val standardPadding: Dp get() = mlSpacing
    val stepGap: Dp get() = sSpacing
    val storyPaddingHorizontal: Dp get() = mlSpacing
    val storyPaddingVertical: Dp get() = mSpacing
    val strokeWidth: Dp get() = 1.dp
    val tagSpacing: Dp get() = sSpacing
    fun tagSpacing(): Dp = sSpacing
    val textGap: Dp get() = sSpacing
    val textPadding: Dp get() = sSpacing
    val textSpacing: Dp get() = sSpacing
    fun textSpacing(): Dp = sSpacing
    val thumbnailSpacing: Dp get() = mSpacing
    val tilePadding: Dp get() = mSpacing
    /**
     * tiny, tinySpacing and xxxSmall read tSpacing, 2.dp by default.
     */
    val tiny: Dp get() = tSpacing
    val tinySpacing: Dp get() = tSpacing
    val titleBodySpacing: Dp get() = mSpacing
    val titleBottomSpacing: Dp get() = lSpacing
    val titlePadding: Dp get() = mSpacing
    val titleSpacing: Dp get() = mSpacing
    val toastBottomPadding: Dp get() = lSpacing
    val topPadding: Dp get() = mSpacing
    fun topPadding(): Dp = mSpacing
    val topSpacing: Dp get() = mSpacing
    val topTextPadding: Dp get() = sSpacing
    val vertical: Dp get() = mSpacing
    val verticalGap: Dp get() = sSpacing
    val verticalItemPadding: Dp get() = msSpacing
    val verticalPadding: Dp get() = mSpacing
    val verticalSpacing: Dp get() = mSpacing
    val wideSpacing: Dp get() = lSpacing
    val xLarge: Dp get() = xlSpacing
    val xSmall: Dp get() = xsSpacing
    val xl: Dp get() = xlSpacing
    val xs: Dp get() = xsSpacing
    /**
     * xxLarge, xxl and xxxLarge all read xxlSpacing, so all three are 48.dp by default.
     */
    val xxLarge: Dp get() = xxlSpacing
    val xxSmall: Dp get() = xxsSpacing
    val xxl: Dp get() = xxlSpacing
    val xxxLarge: Dp get() = xxlSpacing
    val xxxSmall: Dp get() = tSpacing
    // End of the names the screens read.
    override fun equals(other: Any?): Boolean {
        // Identity shortcut: an instance always equals itself without comparing fields.
        if (this === other) return true
        // Rejects null and every other type. Because Dimensions is not open, no subclass instance
        // can reach the field checks.
        if (other !is Dimensions) return false

        // Compare all properties
        if (homeScreenAnimationStartHeight != other.homeScreenAnimationStartHeight) return false
        if (homeScreenAnimationEndHeight != other.homeScreenAnimationEndHeight) return false
        if (homeScreenAnimationEndHeightOffset != other.homeScreenAnimationEndHeightOffset) return false
        // The Float fields use compareTo rather than !=, which treats NaN as equal to NaN and
        // tells 0.0f apart from -0.0f. That matches Float.hashCode, so two instances that pass
        // equals also hash alike.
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

        // Reached only when all 35 constructor values match. The aliases are not compared because
        // each one derives from these values or is a literal.
        return true
    }

    /**
     * Folds the same 35 values, in the same order as equals, into one Int by multiplying by 31 at
     * each step. Int overflow wraps around without error, so large intermediate values still yield
     * a valid hash.
     */
    override fun hashCode(): Int {
        var result = homeScreenAnimationStartHeight.hashCode()
        result = 31 * result + homeScreenAnimationEndHeight.hashCode()
        result = 31 * result + homeScreenAnimationEndHeightOffset.hashCode()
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
     * Prints the 35 constructor values, including the private ones, and leaves out every alias.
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

    companion object {
        /**
         * Returns an all-default instance, so it equals Dimensions() and any other phone() result.
         */
        fun phone() = Dimensions()
        /**
         * compactPhone, tablet and tabletLandscape change only standardMargin (16.dp, 40.dp or
         * 64.dp against the 20.dp default). No alias reads standardMargin, so every alias returns
         * the same value on all four presets, and only standardMargin and equals/hashCode tell
         * them apart.
         */
        fun compactPhone() = Dimensions(standardMargin = 16.dp)
        fun tablet() = Dimensions(standardMargin = 40.dp)
        fun tabletLandscape() = Dimensions(standardMargin = 64.dp)
    }
}
