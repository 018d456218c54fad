/*
 * Builds a rounded surface card that shows a fanned stack of three avatar cards, two centred lines
 * of text and a button. PrayForAllItem arranges these parts in a column. PrayForAllCards layers
 * three PrayForAllCard instances in one Box and shifts and tilts the outer two. Each card paints a
 * gradient drawable behind a 40dp profile image. No state is held here, and the only output is the
 * caller's click callback.
 */
package alviza

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.community.PrayerRequestGradient
import components.ProfileImage
import norvitra.WhiteMediumButton
import theme.HallowTheme

@Composable
fun PrayForAllItem(
    onPrayForAllClick: () -> Unit,
    frontImageUrl: String,
    middleImageUrl: String,
    backImageUrl: String,
    modifier: Modifier = Modifier,
) {
    // The column fills all the space it is given. Its spacing is centred vertically, so any extra
    // height is split above and below the group of cards, text and button.
    Column(
        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.verticalPadding, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxSize()
            .background(HallowTheme.colors.surface, HallowTheme.shapes.card)
            .padding(
                horizontal = HallowTheme.dimens.horizontalPadding,
                vertical = HallowTheme.dimens.verticalPadding,
            ),
    ) {
        PrayForAllCards(
            frontImageUrl = frontImageUrl,
            middleImageUrl = middleImageUrl,
            backImageUrl = backImageUrl,
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.textSpacing, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(id = R.string.intentions_stay_prayed_up),
                color = HallowTheme.colors.onSurface,
                style = HallowTheme.typography.normalSmall,
            )
            // Only this line sets centred text alignment. If the first line wrapped, its lines
            // would stay start-aligned within its own width, even though the column centres the
            // block.
            Text(
                text = stringResource(id = R.string.intentions_wrap_your_journey),
                color = HallowTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = HallowTheme.typography.body,
            )
        }

        // Each tap forwards to onPrayForAllClick, which is the only way this item reports anything
        // back.
        WhiteMediumButton(
            text = stringResource(id = R.string.intentions_pray_for_all),
            onClick = { onPrayForAllClick() },
        )
    }
}

@Composable
private fun PrayForAllCards(
    frontImageUrl: String,
    middleImageUrl: String,
    backImageUrl: String,
    modifier: Modifier = Modifier,
) {
    // This works out to 20dp. Both side cards use it as a downward shift, so they sit lower than
    // the middle card.
    val offset = 40.dp / 2
    // Children of a Box draw in order, so the back card is at the bottom and the front card is on
    // top. Offset and rotate move only where a card is drawn, not the Box's measured size. The
    // bottom padding leaves room for the lowered side cards.
    Box(
        modifier = modifier.padding(bottom = HallowTheme.dimens.horizontalPadding),
    ) {
        // Back and front cards fan out to either side of the middle one.
        PrayForAllCard(
            imageUrl = backImageUrl,
            gradient = PrayerRequestGradient.DARK_BLUE,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .offset(x = -24.dp * 2, y = offset)
                .rotate(degrees = -24f),
        )
        // All three cards measure the same, so the Box is one card wide and the three alignments
        // land in the same place. The ±48dp offsets alone spread the side cards out from this
        // centred one.
        PrayForAllCard(
            gradient = PrayerRequestGradient.RED,
            imageUrl = middleImageUrl,
            modifier = Modifier
                .align(Alignment.Center),
        )
        // This mirrors the back card: it moves 48dp right and 20dp down and tilts 24 degrees the
        // other way.
        PrayForAllCard(
            imageUrl = frontImageUrl,
            gradient = PrayerRequestGradient.DARK_PURPLE,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .offset(x = 24.dp * 2, y = offset)
                .rotate(degrees = 24f),
        )
    }
}

/**
 * imageUrl may be null and is passed unchanged to ProfileImage.
 */
@Composable
private fun PrayForAllCard(
    imageUrl: String?,
    gradient: PrayerRequestGradient,
    modifier: Modifier = Modifier,
) {
    // The card shrinks to the minimum size of its content, which is the 40dp avatar plus the inner
    // padding. The 1dp padding before paint keeps the gradient inside the border ring. Setting
    // sizeToIntrinsics to false stops the drawable's own size from changing the layout, and Crop
    // scales it to cover the card.
    Box(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .width(IntrinsicSize.Min)
            .clip(HallowTheme.shapes.card)
            .border(
                BorderStroke(HallowTheme.dimens.borderWidth, HallowTheme.colors.surface),
                HallowTheme.shapes.card,
            )
            .padding(1.dp)
            .paint(
                painter = painterResource(id = gradient.resId),
                sizeToIntrinsics = false,
                contentScale = ContentScale.Crop,
            )
            .padding(
                horizontal = HallowTheme.dimens.cardPadding,
                vertical = HallowTheme.dimens.verticalPadding,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The avatar gets an avatar-shaped border in the surface colour, matching the card's
        // border.
        ProfileImage(
            url = imageUrl,
            modifier = Modifier
                .size(40.dp)
                .border(
                    BorderStroke(HallowTheme.dimens.borderWidth, HallowTheme.colors.surface),
                    HallowTheme.shapes.avatar,
                ),
        )
    }
}
