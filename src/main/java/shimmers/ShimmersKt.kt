/*
 * Composable loading placeholders, drawn as boxes in the theme's placeholder colour and shape,
 * with the shimmer library's modifier on a parent so the whole subtree animates together. The
 * three grid screens ask SectionItemType for an items-per-row count, which both caps each FlowRow
 * row and sets how many per-item placeholders are emitted. The per-item, header and quote
 * placeholders are reused by the grid, home and readings screens. No state is kept apart from each
 * screen's remembered scroll state.
 */
package shimmers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.section.SectionItemType
import com.valentinilk.shimmer.shimmer
import home.QuickAccessItems
import theme.HallowTheme

@Composable
fun LargeItemsShimmer(modifier: Modifier = Modifier, showHeader: Boolean = false
) {
	val context = LocalContext.current
	// The per-row count does two jobs: it caps each FlowRow row and multiplies into the
	// placeholder total, so a count of 2 gives 2 × 3 = 6 large placeholders in three rows.
	val maxVisibleItems = SectionItemType.LARGE.numItemsInGridRow(context, false, 6).itemsPerRow

	// Modifier order matters: padding is outermost, so the scrolling area sits inside the screen
	// padding, and shimmer applies to everything in the column, the header included.
	Column(
		modifier = modifier
			.padding(horizontal = HallowTheme.dimens.screenPadding)
			.verticalScroll(rememberScrollState())
			.shimmer()
	) {
		if (showHeader) {
			// The header gets half the item spacing above and below, on top of the 16dp bottom
			// padding SectionHeaderShimmer adds itself.
			SectionHeaderShimmer(Modifier.padding(vertical = HallowTheme.dimens.itemSpacing / 2))
		}
		FlowRow(maxItemsInEachRow = maxVisibleItems) {
			// Three rows of placeholders
			repeat(times = maxVisibleItems * 3) {
				LargeSectionShimmer()
			}
		}
	}
}

@Composable
fun MediumItemsShimmer(modifier: Modifier = Modifier, showHeader: Boolean = false
) {
	val context = LocalContext.current
	// Same sizing as the large grid but with the MEDIUM type; for example, 3 per row gives 9
	// placeholders.
	val maxVisibleItems = SectionItemType.MEDIUM.numItemsInGridRow(context, false, 6).itemsPerRow

	Column(
		modifier = modifier
			.padding(horizontal = HallowTheme.dimens.screenPadding)
			.verticalScroll(rememberScrollState())
			.shimmer()
	) {
		if (showHeader) {
			SectionHeaderShimmer(Modifier.padding(vertical = HallowTheme.dimens.itemSpacing / 2))
		}
		FlowRow(maxItemsInEachRow = maxVisibleItems) {
			// Three rows of placeholders
			repeat(times = maxVisibleItems * 3) {
				MediumSectionShimmer()
			}
		}
	}
}

@Composable
fun SmallItemsShimmer(modifier: Modifier = Modifier, showHeader: Boolean = false
) {
	val context = LocalContext.current
	// Small items get six rows instead of three, so a count of 1 per row still yields 6
	// placeholders.
	val maxVisibleItems = SectionItemType.SMALL.numItemsInGridRow(context, false, 6).itemsPerRow

	Column(
		modifier = modifier
			.padding(horizontal = HallowTheme.dimens.screenPadding)
			.verticalScroll(rememberScrollState())
			.shimmer()
	) {
		if (showHeader) {
			SectionHeaderShimmer(Modifier.padding(vertical = HallowTheme.dimens.itemSpacing / 2))
		}
		FlowRow(maxItemsInEachRow = maxVisibleItems) {
			// Six rows of placeholders
			repeat(times = maxVisibleItems * 6) {
				SmallSectionShimmer()
			}
		}
	}
}

@Composable
fun LargeSectionShimmer(modifier: Modifier = Modifier, ) {

	// The item is a cover box followed by three text bars, each separated by the theme's
	// textSpacing.
	Column(
		verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.textSpacing),
		modifier = modifier
			.fillMaxWidth()
			.padding(HallowTheme.dimens.itemSpacing / 2)
	) {
		// Width is at least 150dp and height follows from the width-to-height ratio, so a
		// 150dp-wide cover is about 150 / 1.4336 ≈ 104.6dp tall; matchHeightConstraintsFirst =
		// false makes the width constraints decide first.
		Box(
			modifier = Modifier
				.widthIn(min = 150.dp)
				.aspectRatio(ratio = 1.4336283f, matchHeightConstraintsFirst = false)
				.background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
		)

		// The bars' widths differ (70dp, full width, 110dp) so they read as a short title, a full
		// line and a shorter trailing line.
		Box(
			modifier = Modifier
				.width(70.dp)
				.height(18.dp).background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
		)

		Box(
			modifier = Modifier
				.fillMaxWidth()
				.height(14.dp).background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
		)

		Box(
			modifier = Modifier
				.width(110.dp)
				.height(14.dp).background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
		)
	}
}

@Composable
fun MediumSectionShimmer(modifier: Modifier = Modifier, ) {

	// Identical to LargeSectionShimmer except that the column takes half the available width
	// instead of all of it.
	Column(
		verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.textSpacing),
		modifier = modifier
			.fillMaxWidth(0.5f)
			.padding(HallowTheme.dimens.itemSpacing / 2)
	) {
		Box(
			modifier = Modifier
				.widthIn(min = 150.dp)
				.aspectRatio(ratio = 1.4336283f, matchHeightConstraintsFirst = false)
				.background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
		)

		Box(
			modifier = Modifier
				.width(70.dp)
				.height(18.dp).background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
		)

		Box(
			modifier = Modifier
				.fillMaxWidth()
				.height(14.dp).background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
		)

		Box(
			modifier = Modifier
				.width(110.dp)
				.height(14.dp).background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
		)
	}
}

@Composable
fun SmallSectionShimmer(modifier: Modifier = Modifier, ) {

	// Unlike the grid items, the thumbnail sits beside the text bars rather than above them, with
	// sectionSpacing between the two.
	Row(
		horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.sectionSpacing),
		modifier = modifier
			.fillMaxWidth()
			.padding(HallowTheme.dimens.itemSpacing / 2)
	) {
		// Fixed 70dp square, so the thumbnail does not scale with screen width.
		Box(
			modifier = Modifier
				.size(70.dp).background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
		)

		Column(
			verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.textSpacing)
		) {
			Box(
				modifier = Modifier
					.width(70.dp)
					.height(18.dp).background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
			)

			// Inside the Row this bar fills only the width left after the 70dp thumbnail and the
			// spacing.
			Box(
				modifier = Modifier
					.fillMaxWidth()
					.height(14.dp).background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
			)

			Box(
				modifier = Modifier
					.width(110.dp)
					.height(14.dp).background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
			)
		}
	}
}

@Composable
fun SectionHeaderShimmer(modifier: Modifier = Modifier, ) {

	// Padding comes before height and background, so the 16dp gap lies outside the painted 24dp
	// bar and the box takes 40dp in total; it uses the header shape, not the placeholder one.
	Box(
		modifier = modifier
			.padding(bottom = 16.dp)
			.height(24.dp)
			.width(220.dp)
			.background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.header)
	)
}

@Composable
fun DailyQuoteSectionShimmer(modifier: Modifier = Modifier, ) {

	// Children are centred, and spacedBy puts itemSpacing between every pair, including before the
	// share icon.
	Column(
		horizontalAlignment = Alignment.CenterHorizontally,
		verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
		modifier = modifier
			.padding(vertical = HallowTheme.dimens.itemSpacing)
	) {
		Box(
			modifier = Modifier
				.width(120.dp)
				.height(16.dp).background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
		)

		// Padding before background shortens the painted bar on both sides: 40dp each side removes
		// 80dp here, and the 80dp padding below removes 160dp.
		Box(
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = 40.dp)
				.height(18.dp).background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
		)

		Box(
			modifier = Modifier
				.fillMaxWidth()
				.height(18.dp).background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
		)

		Box(
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = 80.dp)
				.height(18.dp).background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
		)

		// A real share icon, not a box, but it still shimmers because the caller's parent applies
		// the modifier; a null contentDescription gives it no accessibility label.
		Icon(
			painter = painterResource(id = R.drawable.ic_share),
			contentDescription = null,
			modifier = Modifier.padding(HallowTheme.dimens.headerPadding)
		)
	}
}

@Composable
fun HomeShimmer(onFavoritesAction: () -> Unit, onDownloadAction: () -> Unit, onRoutineAction: () -> Unit, onRecentsAction: () -> Unit, modifier: Modifier = Modifier, ) {

	// Shimmer is deliberately not applied here, so the quick-access row at the top renders
	// normally and only the inner column animates.
	Column(
		modifier = modifier
			.padding(horizontal = HallowTheme.dimens.screenPadding)
			.padding(top = HallowTheme.dimens.headerPadding)
			.verticalScroll(rememberScrollState())
	) {
		// The four callbacks are forwarded unchanged, so those entries still call the caller's
		// actions while the rest of the screen is loading; the remaining arguments are fixed
		// literals.
		QuickAccessItems(onFavoritesAction, onDownloadAction, onRoutineAction, onRecentsAction, {}, false, false, false)

		Column(
			modifier = Modifier
				.padding(top = HallowTheme.dimens.sectionSpacing)
				.shimmer()
		) {
			DailyQuoteSectionShimmer(modifier = Modifier.padding(vertical = HallowTheme.dimens.quotePadding))
			// Each MediumSectionShimmer takes half the width, so the two placeholders share a
			// single row.
			FlowRow(maxItemsInEachRow = 2) {
				repeat(2) {
					MediumSectionShimmer()
				}
			}
		}
	}
}

@Composable
fun ReadingsShimmer(modifier: Modifier = Modifier, ) {

	Column(
		modifier = modifier
			.padding(horizontal = HallowTheme.dimens.screenPadding)
			.padding(top = HallowTheme.dimens.headerPadding)
			.verticalScroll(rememberScrollState())
	) {
		// Only this inner column shimmers; the outer one supplies padding and scrolling.
		Column(
			modifier = Modifier
				.padding(top = HallowTheme.dimens.sectionSpacing)
				.shimmer()
		) {
			Column(
				horizontalAlignment = Alignment.CenterHorizontally,
				verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
				modifier = Modifier
					.padding(vertical = HallowTheme.dimens.contentPadding)
			) {
				Box(
					modifier = Modifier
						.width(180.dp)
						.height(20.dp).background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
				)

				// spacedBy also adds itemSpacing on each side of a Spacer, so the
				// title-to-subtitle gap is 2 × itemSpacing + 10dp.
				Spacer(modifier = Modifier.size(10.dp))

				Box(
					modifier = Modifier
						.fillMaxWidth()
						.padding(horizontal = 60.dp)
						.height(16.dp).background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
				)

				// Same effect: the gap before the body lines is 2 × itemSpacing + 60dp.
				Spacer(modifier = Modifier.size(60.dp))

				// End-only padding keeps each bar left-aligned inside the full-width box and trims
				// only its right edge, giving body lines of uneven length.
				Box(
					modifier = Modifier
						.fillMaxWidth()
						.padding(end = 40.dp)
						.height(18.dp).background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
				)

				Box(
					modifier = Modifier
						.fillMaxWidth()
						.height(18.dp).background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
				)

				Box(
					modifier = Modifier
						.fillMaxWidth()
						.padding(end = 80.dp)
						.height(18.dp).background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
				)

				Box(
					modifier = Modifier
						.fillMaxWidth()
						.height(18.dp).background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
				)

				Box(
					modifier = Modifier
						.fillMaxWidth()
						.padding(end = 80.dp)
						.height(18.dp).background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
				)

				Box(
					modifier = Modifier
						.fillMaxWidth()
						.height(18.dp).background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
				)

				Box(
					modifier = Modifier
						.fillMaxWidth()
						.height(18.dp).background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
				)

				Box(
					modifier = Modifier
						.fillMaxWidth()
						.height(18.dp).background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
				)

				// The last line is trimmed by 180dp so it reads as the short end of a paragraph.
				Box(
					modifier = Modifier
						.fillMaxWidth()
						.padding(end = 180.dp)
						.height(18.dp).background(color = HallowTheme.colors.placeholder, shape = HallowTheme.shapes.placeholder)
				)
			}
		}
	}
}
