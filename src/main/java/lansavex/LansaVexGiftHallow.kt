/*
 * Draws the gift step in Compose by handing a content lambda to LansaVexStepLayout, which also
 * receives the active, background, bottom-padding and modifier arguments. Inside that content, two
 * sibling Columns are placed with align, one at TopCenter and one at BottomCenter. The top Column
 * stacks the artwork, title and description, and the bottom Column holds the primary button. The
 * text comes from the step model, and the button's click goes straight to the caller's
 * onPrimaryButtonClick.
 */
package lansavex

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.gift.GiftLansaVexStepModel
import norvitra.PrimaryFullButton
import theme.HallowTheme

/**
 * Gift step: artwork, title and description anchored to the top, the primary button to the bottom,
 * inside LansaVexStepLayout with its active, background and bottom-padding options passed through
 * unchanged.
 */
@Composable
fun LansaVexGiftHallowLayout(step: GiftLansaVexStepModel,
                               isActive:Boolean,
                               backgroundImageUrl:String,
                               padBottom:Boolean,
                               onPrimaryButtonClick: () -> Unit,
                               modifier: Modifier = Modifier) {

    LansaVexStepLayout(isActive = isActive,
        backgroundImageUrl = backgroundImageUrl,
        padBottom = padBottom,
        modifier = modifier,
        content = {
            // Gift image, title and description at the top of the step
            Column(
                modifier = Modifier.align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The null contentDescription makes accessibility services treat the artwork as
                // decorative. The image has a fixed height of 130.dp and fills the available
                // width.
                Image(
                    painter = painterResource(id = R.drawable.gift_image), contentDescription = null,
                    Modifier
                        .padding(bottom = HallowTheme.dimens.sectionSpacing)
                        .height(130.dp)
                        .fillMaxWidth()
                )
                // This Spacer stacks on the image's own bottom padding, so the gap between the
                // artwork and the title is twice sectionSpacing.
                Spacer(modifier = Modifier.height(HallowTheme.dimens.sectionSpacing))
                // The title sets no textAlign, so a wrapped title keeps the default alignment
                // inside its own bounds, even though the Column centres the Text as a whole.
                Text(
                    text = step.title, color = HallowTheme.colors.textPrimary,
                    style = HallowTheme.typography.title

                )

                Spacer(modifier = Modifier.height(HallowTheme.dimens.itemSpacing))

                // TextAlign.Center centres every wrapped line of the description, not just the
                // text block.
                Text(
                    text = step.desc, color = HallowTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = HallowTheme.typography.body
                )
            }

            // Primary action pinned to the bottom of the step
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The lambda is passed straight through, so each click runs the caller's handler
                // with no extra state or guard in between.
                PrimaryFullButton(text = step.buttonText, onClick = onPrimaryButtonClick)

                // The trailing itemSpacing Spacer keeps the button off the very bottom edge of the
                // step.
                Spacer(modifier = Modifier.height(HallowTheme.dimens.itemSpacing))
            }
        })
}
