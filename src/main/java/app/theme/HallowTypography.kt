/*
 * Defines one immutable set of Compose text styles as a data class, and every one of its 27
 * constructor properties defaults to a TextStyle. All defaults share centered line-height
 * alignment with Trim.None. They differ by size, weight and font source: the four quote styles
 * call AppComponent.fontFamily(), and all others call BibleMenuComponentProvider.fontFamily(). The
 * names in the class body store nothing of their own. Each getter or function reads a constructor
 * property of the same instance on every access, so a copy with a replaced base style changes
 * every name that points at it.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp

/**
 * Kotlin evaluates a default expression each time a construction omits that argument, so a
 * no-argument construction calls a fontFamily() function 27 times and builds 27 TextStyle and
 * LineHeightStyle objects. Line heights are fixed sp values, not multiples. For example, buttonXs
 * puts 12sp text in a 16sp line, so Center alignment places 2sp above and 2sp below the glyphs,
 * and Trim.None keeps that padding on the first and last lines. equals, hashCode, copy and
 * componentN cover only these 27 parameters, not the body names.
 */
data class HallowTypography(
    val buttonXs: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 16.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
    val buttonS: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 16.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
    val buttonM: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 20.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
    val buttonL: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 22.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
    val quoteS: TextStyle = TextStyle(
        fontFamily = AppComponent.fontFamily(),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 18.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
    val quoteM: TextStyle = TextStyle(
        fontFamily = AppComponent.fontFamily(),
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 22.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
    val quoteL: TextStyle = TextStyle(
        fontFamily = AppComponent.fontFamily(),
        fontSize = 20.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 24.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
    val quoteXl: TextStyle = TextStyle(
        fontFamily = AppComponent.fontFamily(),
        fontSize = 24.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 32.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
    val detailS: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 8.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 12.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
    val detailM: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 14.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
    val detailL: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 16.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
    val detailXl: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 18.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
    val bodyS: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 18.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
    val bodyM: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 20.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
    val bodyL: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 22.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
    val bodyXl: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 24.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 28.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
    val titleXs: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 14.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
    val titleS: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 18.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
    val titleM: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 20.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
    val titleL: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 24.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
    val titleXl: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 26.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
    val headlineS: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 24.sp,
        fontWeight = FontWeight.ExtraBold,
        lineHeight = 32.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
    val headlineM: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 28.sp,
        fontWeight = FontWeight.ExtraBold,
        lineHeight = 32.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
    val headlineL: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 32.sp,
        fontWeight = FontWeight.ExtraBold,
        lineHeight = 40.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
    val displayS: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 40.sp,
        fontWeight = FontWeight.ExtraBold,
        lineHeight = 48.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
    val displayM: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 48.sp,
        fontWeight = FontWeight.ExtraBold,
        lineHeight = 56.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
    val displayL: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 56.sp,
        fontWeight = FontWeight.ExtraBold,
        lineHeight = 64.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    ),
) {
    // Names the screens read (ui part): each maps onto a value above.
    val attribution: TextStyle get() = detailM
    // badgeLabel, like attribution above it, returns detailM: 10sp Normal text on a 14sp line.
    // Replacing detailM in a copy changes every detailM name at once.
    val badgeLabel: TextStyle get() = detailM
    // bigTextBold returns displayS, which is 40sp ExtraBold on a 48sp line. Every display-like
    // name in this body, including number, rankNumber and timerLarge, returns displayS.
    val bigTextBold: TextStyle get() = displayS
    val body: TextStyle get() = bodyM
    // Kotlin allows a property and a zero-argument function to share the name body, so callers may
    // write body or body(). Both return bodyM, and both must be retargeted together to stay alike.
    fun body(): TextStyle = bodyM
    val body1: TextStyle get() = bodyM
    val body2: TextStyle get() = bodyM
    val body3: TextStyle get() = bodyM
    // bodyBold does not derive a bold bodyM. It returns titleS, which is 14sp Bold on an 18sp
    // line, 2sp smaller than bodyM's 16sp. bodyMediumBold, bodySmallBold and bold below do the
    // same.
    val bodyBold: TextStyle get() = titleS
    val bodyDefaultLight: TextStyle get() = bodyM
    // bodyEmphasized returns plain bodyM with Normal weight, while emphasis further down returns
    // titleS.
    val bodyEmphasized: TextStyle get() = bodyM
    val bodyLarge: TextStyle get() = bodyL
    val bodyLink: TextStyle get() = bodyM
    val bodyMd: TextStyle get() = bodyM
    val bodyMedium: TextStyle get() = bodyM
    val bodyMediumBold: TextStyle get() = titleS
    val bodyRegular: TextStyle get() = bodyM
    val bodySecondary: TextStyle get() = bodyM
    // bodySmall returns detailM (10sp on a 14sp line), not bodyS (14sp on an 18sp line).
    // bodySmallSecondary below does the same.
    val bodySmall: TextStyle get() = detailM
    val bodySmallBold: TextStyle get() = titleS
    val bodySmallSecondary: TextStyle get() = detailM
    val bodyStyle: TextStyle get() = bodyM
    fun bodyStyle(): TextStyle = bodyM
    val bodyText: TextStyle get() = bodyM
    val bold: TextStyle get() = titleS
    // button returns buttonM, 16sp Bold on a 20sp line. The four sized button names map one to one
    // onto buttonXs, buttonL, buttonM and buttonS, so Xs and S stay Medium weight and M and L stay
    // Bold.
    val button: TextStyle get() = buttonM
    val buttonExtraSmall: TextStyle get() = buttonXs
    val buttonLarge: TextStyle get() = buttonL
    val buttonMedium: TextStyle get() = buttonM
    val buttonSmall: TextStyle get() = buttonS
    // The caption property, the caption() function and every caption-prefixed name after them
    // return detailM, so they render identically.
    val caption: TextStyle get() = detailM
    fun caption(): TextStyle = detailM
    val caption1: TextStyle get() = detailM
    val captionHighlight: TextStyle get() = detailM
    val captionRegular: TextStyle get() = detailM
    val captionSmall: TextStyle get() = detailM
    val captionStyle: TextStyle get() = detailM
    val captionText: TextStyle get() = detailM
    val cardBody: TextStyle get() = bodyM
    // cardDescription is only a function. cardTitle exists as both a property and a function, and
    // both return titleS.
    fun cardDescription(): TextStyle = bodyM
    val cardTitle: TextStyle get() = titleS
    fun cardTitle(): TextStyle = titleS
    val countStyle: TextStyle get() = bodyM
    val counterLabel: TextStyle get() = detailM
    val counterStyle: TextStyle get() = detailM
    val description: TextStyle get() = bodyM
    fun dialogBody(): TextStyle = bodyM
    fun dialogMessage(): TextStyle = bodyM
    // dialogTitle returns titleL, 20sp Bold on a 24sp line, while dialogBody and dialogMessage
    // above it return bodyM.
    fun dialogTitle(): TextStyle = titleL
    val disclaimer: TextStyle get() = detailM
    val display: TextStyle get() = displayS
    val displayTitle: TextStyle get() = displayS
    val emphasis: TextStyle get() = titleS
    val emptyState: TextStyle get() = bodyM
    fun emptyStateBody(): TextStyle = bodyM
    val emptyStateText: TextStyle get() = bodyM
    fun emptyStateTitle(): TextStyle = titleS
    val footer: TextStyle get() = bodyM
    val footnote: TextStyle get() = detailM
    val groupName: TextStyle get() = titleS
    // h1 returns headlineM, 28sp ExtraBold on a 32sp line, which leaves 4sp of spacing split 2sp
    // above and 2sp below. h2 and h3 both return titleL, so they render alike.
    val h1: TextStyle get() = headlineM
    val h2: TextStyle get() = titleL
    val h3: TextStyle get() = titleL
    // h5 is a function and h6 is a property, and both return titleS, the same as h8MediumBold.
    fun h5(): TextStyle = titleS
    val h6: TextStyle get() = titleS
    val h8MediumBold: TextStyle get() = titleS
    val header: TextStyle get() = titleL
    val header1: TextStyle get() = titleL
    val headerLarge: TextStyle get() = headlineM
    val headerSmall: TextStyle get() = titleL
    val headerTitle: TextStyle get() = titleL
    val heading: TextStyle get() = titleL
    val heading5: TextStyle get() = titleL
    val heading6: TextStyle get() = titleL
    val headingCondensed3: TextStyle get() = titleL
    val headingS: TextStyle get() = titleL
    val headingText: TextStyle get() = titleL
    // headline, headlineLarge and headlineSmall all return headlineM. Editing headlineS or
    // headlineL in a copy leaves these three names unchanged.
    val headline: TextStyle get() = headlineM
    val headlineLarge: TextStyle get() = headlineM
    val headlineSmall: TextStyle get() = headlineM
    // inter12 returns detailL, 12sp Normal text on a 16sp line. It is the only name in this body
    // that reads detailL.
    val inter12: TextStyle get() = detailL
    fun inputHint(): TextStyle = bodyM
    val itemCaption: TextStyle get() = detailM
    val itemDescription: TextStyle get() = bodyM
    val itemName: TextStyle get() = titleS
    fun itemText(): TextStyle = bodyM
    val itemTitle: TextStyle get() = titleS
    val label: TextStyle get() = detailM
    fun label(): TextStyle = detailM
    // labelBold, both as a property and as a function, returns titleS like labelBoldXxSmall below,
    // not a bolder form of the detailM that label returns.
    val labelBold: TextStyle get() = titleS
    fun labelBold(): TextStyle = titleS
    val labelBoldXxSmall: TextStyle get() = titleS
    // labelLarge, labelMedium, labelS and labelSmall all return detailM, so the size word in these
    // names does not change the result.
    val labelLarge: TextStyle get() = detailM
    val labelMedium: TextStyle get() = detailM
    val labelS: TextStyle get() = detailM
    val labelSmall: TextStyle get() = detailM
    val labelStyle: TextStyle get() = detailM
    fun labelStyle(): TextStyle = detailM
    val labelText: TextStyle get() = detailM
    // largeBody returns bodyL, 18sp Normal on a 22sp line, the same style as bodyLarge.
    val largeBody: TextStyle get() = bodyL
    val message: TextStyle get() = bodyM
    val nameLabel: TextStyle get() = titleS
    val nameStyle: TextStyle get() = titleS
    val normalSmall: TextStyle get() = detailM
    val number: TextStyle get() = displayS
    val overline: TextStyle get() = detailM
    val promptStyle: TextStyle get() = bodyM
    // quote and quoteAttribution are the only names here that read a quote style. Both return
    // quoteM, 18sp Normal on a 22sp line, drawn with the AppComponent.fontFamily() result instead
    // of the font every other name uses.
    val quote: TextStyle get() = quoteM
    val quoteAttribution: TextStyle get() = quoteM
    val rankNumber: TextStyle get() = displayS
    val replyReference: TextStyle get() = detailM
    val routineDescription: TextStyle get() = bodyM
    val routineTitle: TextStyle get() = titleS
    val rowTitle: TextStyle get() = titleS
    // screenTitle returns headlineM (28sp), sectionHeader returns titleL (20sp), and sectionTitle
    // returns titleS (14sp), so the three differ in size even though their names are close.
    val screenTitle: TextStyle get() = headlineM
    val sectionHeader: TextStyle get() = titleL
    val sectionSubtitle: TextStyle get() = titleS
    val sectionTitle: TextStyle get() = titleS
    // sectionTitle exists as both a property and a function, and sectionTitleStyle is a function.
    // All three return titleS.
    fun sectionTitle(): TextStyle = titleS
    fun sectionTitleStyle(): TextStyle = titleS
    val subheading: TextStyle get() = titleL
    val subtitle: TextStyle get() = titleS
    fun subtitle(): TextStyle = titleS
    val subtitleText: TextStyle get() = titleS
    fun suggestion(): TextStyle = bodyM
    val supertitle: TextStyle get() = titleS
    // teal16 returns detailM, 10sp Normal text on a 14sp line, like the label and caption names.
    val teal16: TextStyle get() = detailM
    val timerLarge: TextStyle get() = displayS
    // title, title(), titleStyle, titleStyle() and titleText all return titleS. Changing one of
    // them alone would make the property and function forms disagree.
    val title: TextStyle get() = titleS
    fun title(): TextStyle = titleS
    val titleLarge: TextStyle get() = titleL
    // titleMedium returns titleS (14sp on an 18sp line), not titleM (16sp Bold on a 20sp line).
    // titleSmall returns the same titleS.
    val titleMedium: TextStyle get() = titleS
    val titleSmall: TextStyle get() = titleS
    val titleStyle: TextStyle get() = titleS
    fun titleStyle(): TextStyle = titleS
    val titleText: TextStyle get() = titleS
    // toastText returns bodyM, as do suggestion, inputHint and the other message-like functions.
    fun toastText(): TextStyle = bodyM
    // toolbarTitle returns titleL, matching dialogTitle, header and the heading names, so
    // replacing titleL in a copy reaches all of them.
    fun toolbarTitle(): TextStyle = titleL
    // End of the names the screens read.
}
