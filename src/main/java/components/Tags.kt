/*
 * Draws small pill-shaped labels: live-status tags with a dot, a member-count tag, and plain text
 * tags. Each one is a Row or Box whose background modifier takes a theme color and shape. The
 * Row-based tags are fixed at 24dp high. The String Tag overload is the shared base that
 * TagAccent, TagDarken, TagLighten and TagNeutral call with preset theme colors. The
 * AnnotatedString overload supports inline content and sizes itself to its text instead.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.utilities.LocaleUtils
import adapters.formatCompact
import theme.AppTheme

@Composable
fun LightenLiveIndicatorDotTag(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    dotColor: Color = AppTheme.colors.liveLight,
    backgroundShape: Shape = RoundedCornerShape(10.dp),
    textColor: Color = AppTheme.colors.buttonLightenText,
) {
    // The background comes before height and padding in the chain, so the colored shape covers the
    // padding too. Padding is padding8 at the end and the smaller paddingSmall at the start,
    // beside the dot. Compositing secondary over Color.Transparent keeps its color and alpha
    // unchanged.
    Row(
        modifier = modifier
            .background(
                color = AppTheme.colors.secondary.compositeOver(Color.Transparent),
                shape = backgroundShape,
            )
            .height(24.dp)
            .padding(end = AppTheme.dimens.padding8)
            .padding(start = AppTheme.dimens.paddingSmall)
        ,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.padding4),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 8dp dot with 2dp padding on every side takes a 12dp square, which is centered
        // vertically in the 24dp row.
        LiveIndicatorDot(
            modifier = Modifier.padding(2.dp),
            dotSize = 8.dp,
            color = dotColor
        )
        // Ellipsis only takes effect once the caller's modifier or parent limits the row's width;
        // otherwise the row grows with the text.
        Text(
            text = text,
            color = textColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = AppTheme.typography.labelS
        )
    }
}

/**
 * Same layout as the lighten variant, but the background color and shape are parameters and the
 * text color is always buttonDarkenText.
 */
@Composable
fun DarkenLiveIndicatorDotTag(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    dotColor: Color =  AppTheme.colors.live,
    color: Color = AppTheme.colors.overlay.compositeOver(Color.Transparent),
    shape: Shape = RoundedCornerShape(10.dp),
) {
    Row(
        modifier = modifier
            .background(
                color = color,
                shape = shape
            )
            .height(24.dp)
            .padding(end = AppTheme.dimens.padding8)
            .padding(start = AppTheme.dimens.paddingSmall),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.padding4),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LiveIndicatorDot(modifier = Modifier.padding(2.dp), dotSize = 8.dp, color = dotColor)
        Text(
            text = text,
            color = AppTheme.colors.buttonDarkenText,
            style = AppTheme.typography.labelS,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Shows size in compact form with a group icon in front. When highlight is true, a second icon is
 * added and tinted with fontColor, not iconColor.
 */
@Composable
fun MembersTag(
    size: Long,
    highlight: Boolean,
    modifier: Modifier = Modifier,
    backgroundColor: Color =  AppTheme.colors.secondary,
    fontColor: Color =  AppTheme.colors.buttonDarkenText,
    iconColor: Color = AppTheme.colors.icon
) {
    Row(
        modifier = modifier
            .background(color = backgroundColor, shape = AppTheme.shapes.medium)
            .height(24.dp)
            .padding(horizontal = AppTheme.dimens.paddingSmall),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(AppIcons.inlineGroup24),
            contentDescription = null,
            tint = iconColor
        )

        // first() throws NoSuchElementException if getLocales() returns an empty list, so at least
        // one locale must be present; 0 is passed as the second argument of formatCompact.
        Text(
            text = size.formatCompact(LocaleUtils.getLocales().first(), 0),
            style = AppTheme.typography.labelS,
            color = fontColor,
            textAlign = TextAlign.Center
        )
        if(highlight){
            Icon(
                painter = painterResource(AppIcons.addFaded24),
                contentDescription = null,
                tint = fontColor
            )
        }
    }

}


@Composable
fun Tag(
    text: AnnotatedString,
    fontColor: Color,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    shape: Shape = AppTheme.shapes.medium,
    inlineContents: Map<String, InlineTextContent> = mapOf()
) {
    // Unlike the String overload, there is no fixed height: the box wraps the text plus padding4
    // above and below and padding12 on each side.
    Box(
        modifier = modifier
            .background(color = backgroundColor,
                shape = shape),
        contentAlignment = Alignment.Center
    ) {
        // Keys in inlineContents are matched against the inline content annotations in text; with
        // the default empty map, such placeholders have no content supplied.
        Text(
            text = text,
            modifier = Modifier.padding(vertical = AppTheme.dimens.padding4, horizontal = AppTheme.dimens.padding12),
            color = fontColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = AppTheme.typography.labelS,
            inlineContent = inlineContents
        )
    }
}

@Composable
fun Tag(
    text: String,
    fontColor: Color,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    shape: Shape = AppTheme.shapes.medium,
    count: Int? = null
) {
    // When count is non-null, the start padding shrinks to paddingSmall so the icon sits nearer
    // the edge; when it is null, the start padding is padding12, the same as the end.
    Row(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = shape
            )
            .height(24.dp)
            .padding(end = AppTheme.dimens.padding12)
            .padding(start = if(count != null) AppTheme.dimens.paddingSmall else AppTheme.dimens.padding12)
        ,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.padding4),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // count is passed straight to painterResource, so when set it must be a drawable resource
        // id.
        if(count != null){
            Icon(
                painter = painterResource(count),
                contentDescription = null,
                tint = fontColor
            )
        }
        Text(
            text = AnnotatedString(text),
            color = fontColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = AppTheme.typography.labelS
        )
    }
}


/**
 * The background is accentBackground composited over accentColor. With the Transparent default it
 * is accentBackground as is; with an opaque accentColor, the accent shows through wherever
 * accentBackground is translucent.
 */
@Composable
fun TagAccent(
    label: String,
    modifier: Modifier = Modifier,
    accentColor: Color  = Color.Transparent,
    count: Int? = null
) {
    Tag(
        text = label,
        fontColor = AppTheme.colors.accentText,
        backgroundColor = AppTheme.colors.accentBackground.compositeOver(accentColor),
        modifier = modifier,
        count = count
    )
}

/**
 * Works like TagAccent but uses darkenBackground and buttonDarkenText, and it takes no count, so
 * no icon is drawn.
 */
@Composable
fun TagDarken(
    label: String,
    modifier: Modifier = Modifier,
    accentColor: Color  = Color.Transparent,
) {
    Tag(
        text = label,
        fontColor = AppTheme.colors.buttonDarkenText,
        backgroundColor = AppTheme.colors.darkenBackground.compositeOver(accentColor),
        modifier = modifier
    )
}


/**
 * Uses secondary over accentColor with buttonLightenText, the same colors as
 * LightenLiveIndicatorDotTag but without the dot.
 */
@Composable
fun TagLighten(
    label: String,
    modifier: Modifier = Modifier,
    accentColor: Color  = Color.Transparent,
    count: Int? = null
) {
    Tag(
        text = label,
        fontColor = AppTheme.colors.buttonLightenText,
        backgroundColor = AppTheme.colors.secondary.compositeOver(accentColor),
        modifier = modifier,
        count = count
    )
}


/**
 * Always graySlate text on trackInverse, with no accent color, count or shape parameter.
 */
@Composable
fun TagNeutral(
    text: String,
    modifier: Modifier = Modifier
) {
    Tag(
        text = text,
        fontColor = AppTheme.colors.graySlate,
        backgroundColor = AppTheme.colors.trackInverse,
        modifier = modifier
    )
}
