/*
 * Shows a bottom sheet for choosing a background sound and setting its volume. The header pairs a
 * volume icon, picked from the current volume, with a slider that reports changes through
 * onVolumeChange. The body lists a None option and every sound in the state, or shimmering
 * placeholder rows while loading. A pick is reported through onSoundSelected as the sound id, or
 * null for None. The selected row records its vertical position, and an effect then scrolls the
 * options list to it once.
 */
package cylarix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import com.valentinilk.shimmer.shimmer
import components.AppSlider
import components.ColorTokens
import components.DraggableOptionsDialog
import components.defaultOptionRow
import components.SheetTitle
import theme.AppTheme

@Composable
internal fun BackgroundSoundsDialog(
  state: CylaRixDialogState,
  onSoundSelected: (Int?) -> Unit,
  onVolumeChange: (Float) -> Unit,
  onDismiss: () -> Unit,
  modifier: Modifier = Modifier,
  sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
  // Set to true after the first scroll, so later position updates of the selected row never scroll
  // the list again while this composition lives.
  var syncVolumeSliderWithSelectedTrack by remember { mutableStateOf(false) }
  val optionsScrollState = rememberScrollState()
  // Stays null until the selected row is laid out. If nothing is selected, or the selected id
  // matches no sound, it never gets a value and no scroll happens.
  var selectedSoundTop: Float? by remember { mutableStateOf<Float?>(null) }

  DraggableOptionsDialog(
    onDismiss = onDismiss,
    modifier = modifier,
    title = stringResource(R.string.track_settings_background_sounds),
    scrimColor = Color.Transparent,
    header = {
      SheetTitle(stringResource(R.string.track_settings_background_sounds))
      Row(
        modifier = Modifier.padding(
          start = AppTheme.dimens.contentPadding,
          top = AppTheme.dimens.verticalPadding,
          end = AppTheme.dimens.endPadding,
          bottom = AppTheme.dimens.contentPadding
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
      ) {
        Icon(
          painter = painterResource(
            id = when {
              // For example, a volume of 0.7 shows the high icon, 0.3 the low icon, and 0 or any
              // negative value the off icon.
              state.backgroundSoundVolume >= 0.5f -> ColorTokens.volumeHighIcon()
              state.backgroundSoundVolume > 0f -> ColorTokens.volumeLowIcon()
              else -> ColorTokens.volumeOffIcon()
            }
          ),
          modifier = Modifier.size(24.dp),
          contentDescription = null,
          tint = AppTheme.colors.iconPrimary,
        )
        Spacer(
          modifier = Modifier
            .width(AppTheme.dimens.contentPadding)
        )
        // The slider only shows state.backgroundSoundVolume. A drag is passed to onVolumeChange,
        // and the caller must update the state for the thumb and icon to move.
        AppSlider(
          modifier = Modifier
            .weight(1f)
            .padding(vertical = AppTheme.dimens.verticalPadding),
          isEnabled = state.isBackgroundSoundVolumeEnabled,
          value = state.backgroundSoundVolume,
          onValueChange = onVolumeChange,
        )
      }
    },
    sheetState = sheetState,
    scrollState = optionsScrollState,
  ) {
    // While loading, no option rows are composed, so selectedSoundTop stays null and the scroll
    // waits until the list appears.
    if (state.isBackgroundSoundsDoneLoading) {
      // Unlike the sound rows below, the None row is not given isBackgroundSoundsEnabled.
      defaultOptionRow(
        title = stringResource(R.string.general_word_none),
        onClick = { onSoundSelected(null) },
        isSelected = state.selectedBackgroundSoundId == null,
        textColor = if (state.selectedBackgroundSoundId == null) {
          AppTheme.colors.textPrimary
        } else {
          AppTheme.colors.textSecondary
        },
      )
      state.backgroundSounds.forEach { backgroundSound ->
        defaultOptionRow(
          title = backgroundSound.text,
          isEnabled = state.isBackgroundSoundsEnabled,
          onClick = { onSoundSelected(backgroundSound.id) },
          isSelected = backgroundSound.id == state.selectedBackgroundSoundId,
          textColor = if (backgroundSound.id == state.selectedBackgroundSoundId) {
            AppTheme.colors.textPrimary
          } else {
            AppTheme.colors.textSecondary
          },
          modifier = Modifier.then(
            if (backgroundSound.id == state.selectedBackgroundSoundId) {
              // Only the selected row carries this modifier. It rewrites the row's y offset within
              // its parent on every layout pass, which restarts the effect below each time the
              // value changes.
              Modifier.onGloballyPositioned { coordinates ->
                selectedSoundTop = coordinates.positionInParent().y
              }
            } else {
              Modifier
            }
          )
        )
      }
    } else {
      LoadingContent()
    }
  }

  // Scrolls the selected sound into view once, as soon as its position is known.
  LaunchedEffect(selectedSoundTop) {
    // The flag check limits scrolling to the first non-null position. For example, a top of 312.6
    // scrolls to 312, because toInt drops the fraction.
    if (!syncVolumeSliderWithSelectedTrack && selectedSoundTop != null) {
      syncVolumeSliderWithSelectedTrack = true
      optionsScrollState.scrollTo(selectedSoundTop?.toInt() ?: 0)
    }
  }
}

/**
 * Fills the options area with ten 48dp placeholder bars that shimmer as one group while sounds
 * load.
 */
@Composable
private fun LoadingContent(
  modifier: Modifier = Modifier,
) {
  Column(
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
    modifier = modifier.shimmer()
  ) {
    repeat(times = 10) {
      Box(
        modifier = Modifier
          .height(48.dp)
          .fillMaxWidth()
          .background(AppTheme.colors.placeholder, AppTheme.shapes.placeholderShape)
      )
    }
  }
}
