package components

import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import theme.AppTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.AnnotatedString

// The tags in the words of the section items: tag (a pill's text and colours), TagLighten with its
// text and an optional icon, and the lighten live badge in a given text colour and shape.

@Composable
fun tag(tag: String, backgroundColor: Color, textColor: Color, modifier: Modifier = Modifier) =
    Tag(text = tag, fontColor = textColor, backgroundColor = backgroundColor, modifier = modifier)

/** A lighten tag whose [icon] (a drawable; none by default) leads the text. */
@Composable
fun TagLighten(text: String, icon: Int? = null, modifier: Modifier = Modifier) =
    TagLighten(label = text, modifier = modifier, count = icon)

/** The lighten live tag with its text in [textColor] and its background in [shape]. */
@Composable
fun lightenLiveIndicatorDot(text: AnnotatedString, textColor: Color, shape: Shape, modifier: Modifier = Modifier) =
    LightenLiveIndicatorDotTag(text = text, modifier = modifier, backgroundShape = shape, textColor = textColor)

/** A community's member count as a tag with the member icon, a check for a member; [borderColor] rings it. */
@Composable
fun MemberCountLabel(
    numberCount: Int,
    isMember: Boolean,
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppTheme.colors.secondary,
    textColor: Color = AppTheme.colors.buttonLightenText,
    borderColor: Color = Color.Transparent,
) = Tag(
    text = numberCount.toString(), fontColor = textColor, backgroundColor = backgroundColor,
    modifier = modifier.border(1.dp, borderColor, AppTheme.shapes.medium),
    count = if (isMember) ColorTokens.checkIcon else ColorTokens.memberTag
)
