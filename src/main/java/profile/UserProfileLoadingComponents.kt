/*
 * Draws grey skeleton placeholders that mimic a user profile screen while its data loads, with a
 * shimmer animation. LoadingUserFeed stacks LoadingUserDetails above LoadingUserActivity, and each
 * of those applies shimmer to its own root column, so the two animate as separate regions.
 * LoadingQuickAction has no shimmer of its own and animates only because LoadingUserDetails places
 * it inside its shimmering column.
 */
package profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.shimmer
import theme.AppTheme

/**
 * Placeholder for one quick action: a 40dp square icon above an 8dp-high label bar, separated by
 * xxsSpacing.
 */
@Composable
private fun LoadingQuickAction(modifier: Modifier = Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            Modifier
                .background(AppTheme.colors.skeleton, AppTheme.shapes.small)
                .size(40.dp)
        )
        Spacer(modifier = Modifier.height(AppTheme.dimens.xxsSpacing))
        Box(
            Modifier
                .background(AppTheme.colors.skeleton, AppTheme.shapes.medium)
                .size(50.dp, 8.dp)
        )
    }
}

@Composable
fun LoadingUserActivity(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, and shimmer wraps the whole column so both bars animate
    // together.
    Column(modifier = modifier.shimmer()) {
        // Padding precedes size, so the 127x16 bar gets contentPadding above and below, and the
        // background paints only the bar, not the padding.
        Box(Modifier
            .padding(vertical = AppTheme.dimens.contentPadding)
            .size(127.dp, 16.dp)
            .background(AppTheme.colors.skeleton, AppTheme.shapes.large))
        // The height follows from the width: height = width / 1.3625. For example, 327dp wide
        // gives 240dp tall.
        Box(Modifier
            .fillMaxWidth()
            .aspectRatio(1.3625f)
            .background(AppTheme.colors.skeleton, AppTheme.shapes.large))
    }
}

@Composable
private fun LoadingUserDetails(modifier: Modifier = Modifier) {
    // spacedBy puts lSpacing between the four groups: avatar, name lines, text lines and quick
    // actions.
    Column (modifier = modifier
        .fillMaxWidth()
        .shimmer()
        , verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.lSpacing), horizontalAlignment = Alignment.CenterHorizontally){

        Box(Modifier
            .background(AppTheme.colors.skeleton, AppTheme.shapes.small)
            .size(116.dp))

        Column(horizontalAlignment = Alignment.CenterHorizontally){
            Box(Modifier
                .background(AppTheme.colors.skeleton, AppTheme.shapes.large)
                .size(70.dp, 26.dp))
            Spacer(Modifier.height(AppTheme.dimens.lineSpacing))
            Box(Modifier
                .background(AppTheme.colors.skeleton, AppTheme.shapes.large)
                .size(80.dp, 24.dp))
        }

        // Four lines of differing widths (270, 300, 270 and 200dp) suggest a ragged paragraph
        // rather than a block.
        Column(verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.lineSpacing), horizontalAlignment = Alignment.CenterHorizontally) {
            Box(Modifier
                .background(AppTheme.colors.skeleton, AppTheme.shapes.medium)
                .size(270.dp, 14.dp))
            Box(Modifier
                .background(AppTheme.colors.skeleton, AppTheme.shapes.medium)
                .size(300.dp, 14.dp))
            Box(Modifier
                .background(AppTheme.colors.skeleton, AppTheme.shapes.medium)
                .size(270.dp, 14.dp))
            Box(Modifier
                .background(AppTheme.colors.skeleton, AppTheme.shapes.medium)
                .size(200.dp, 14.dp))
        }

        // The quick actions inherit the shimmer from the enclosing column in this function.
        Row {
            LoadingQuickAction()
            Spacer(Modifier.width(AppTheme.dimens.itemSpacing))
            LoadingQuickAction()
        }
    }
}

@Composable
fun LoadingUserFeed(modifier: Modifier = Modifier) {
    // The caller's modifier reaches only this column. Each child is created with a default
    // modifier.
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing), horizontalAlignment = Alignment.CenterHorizontally) {
        LoadingUserDetails()
        LoadingUserActivity()
    }
}
