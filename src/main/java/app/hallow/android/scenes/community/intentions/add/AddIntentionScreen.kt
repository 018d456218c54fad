/*
 * Renders the intention composer from AddIntentionScreenState and reports every interaction as an
 * AddIntentionActions value. Only the typed text is kept here, not in the state, so Post and the
 * communities sheet's action pass it along inside their actions. The state's flags decide whether
 * Done or Post shows, whether the colour row or its opener shows, and whether the communities
 * sheet is composed. Closing sends CloseClick before calling onClose, so the action is reported
 * before the caller leaves.
 */
package app.hallow.android.scenes.community.intentions.add

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.community.PrayerRequestGradient
import community.selector.CommunitySelectorSheet
import intentions2.AddIntentionScreenState
import norvitra.HallowPrimaryButton
import norvitra.ToolbarTextButton
import theme.HallowTheme

/**
 * Writing an intention on its colour card: close, then Done while typing or Post, the card with
 * the text, who it is posted to, and the colour row; the communities sheet opens when the state
 * asks for it. Every tap goes to [onAction]; closing also calls [onClose].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddIntentionScreen(
    viewState: AddIntentionScreenState,
    onAction: (AddIntentionActions) -> Unit,
    onClose: () -> Unit,
) {
    // The draft survives configuration changes through rememberSaveable. The state never sees it
    // except as the argument of PostIntentionClick and CommunitiesSaved.
    var text by rememberSaveable { mutableStateOf("") }
    // A null backgroundColor falls back to the theme background.
    Column(
        Modifier.fillMaxSize()
            .background(viewState.backgroundColor ?: HallowTheme.colors.background)
            .systemBarsPadding()
            .padding(horizontal = HallowTheme.dimens.horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
    ) {
        // onAction runs before onClose, so a handler of CloseClick still sees the screen's state
        // before the caller tears it down.
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            ToolbarTextButton(stringResource(R.string.general_word_close), onClick = {
                onAction(AddIntentionActions.CloseClick)
                onClose()
            })
            Spacer(Modifier.weight(1f))
            // While the state reports editing, Post is not shown at all, so posting is only
            // possible once isEditing is false again.
            if (viewState.isEditing) {
                ToolbarTextButton(stringResource(R.string.general_word_done), onClick = { onAction(AddIntentionActions.DoneClick) })
            } else {
                // Whitespace-only text keeps Post disabled; for example, "  " gives isNotBlank
                // false.
                HallowPrimaryButton(
                    stringResource(R.string.intention_details_post),
                    onClick = { onAction(AddIntentionActions.PostIntentionClick(text)) },
                    enabled = text.isNotBlank(),
                    isLoading = viewState.isLoading,
                )
            }
        }
        // weight(1f) gives the card all the height left over by the toolbar and the rows below it.
        // The background is the selected gradient's image, cropped to the card.
        Box(
            Modifier.weight(1f).fillMaxWidth().clip(HallowTheme.shapes.large)
                .paint(painterResource(viewState.selectedColor.resId), contentScale = ContentScale.Crop)
                .padding(HallowTheme.dimens.horizontalPadding),
        ) {
            // The hint shows only for an empty draft. A draft of spaces hides the hint but still
            // leaves Post disabled.
            if (text.isEmpty()) {
                Text(stringResource(R.string.pray_for_an_intention), color = HallowTheme.colors.textOnImage,
                    style = HallowTheme.typography.headline)
            }
            // Declared after the hint, so the field draws over it inside the Box.
            BasicTextField(
                value = text,
                onValueChange = { text = it },
                modifier = Modifier.fillMaxSize().onFocusChanged {
                    // Fires each time the field gains focus, not when it loses focus.
                    if (it.isFocused) onAction(AddIntentionActions.IntentionTextFieldFocus)
                },
                textStyle = HallowTheme.typography.headline.copy(color = HallowTheme.colors.textOnImage),
                cursorBrush = SolidColor(HallowTheme.colors.textOnImage),
            )
        }
        // The row appears only when the state supplies postingCommunitiesText.
        viewState.postingCommunitiesText?.let { posting ->
            Text(
                posting.text,
                Modifier.clickable { onAction(AddIntentionActions.PostingToCommunitiesClick) },
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.body,
            )
        }
        // The colour row replaces the colour button only while isSelectingColor is set.
        if (viewState.isSelectingColor) {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing)) {
                items(PrayerRequestGradient.entries) { gradient ->
                    Box(
                        Modifier.size(40.dp).clip(HallowTheme.shapes.circle)
                            .paint(painterResource(gradient.resId), contentScale = ContentScale.Crop)
                            .then(
                                if (gradient == viewState.selectedColor) {
                                    // Only the gradient equal to selectedColor gets the ring.
                                    // ColorSelected only reports a tap; ColorSaved, sent by the
                                    // button below, is a separate action.
                                    Modifier.border(2.dp, HallowTheme.colors.textPrimary, HallowTheme.shapes.circle)
                                } else Modifier
                            )
                            .clickable { onAction(AddIntentionActions.ColorSelected(gradient)) },
                    )
                }
            }
            ToolbarTextButton(stringResource(R.string.general_word_save), onClick = { onAction(AddIntentionActions.ColorSaved) })
        } else {
            ToolbarTextButton(stringResource(R.string.add_intention_color), onClick = { onAction(AddIntentionActions.ColorSelectorClick) })
        }
    }
    // The sheet is composed outside the Column, so it overlays the whole screen.
    // isCommunitySheetForPosting only switches its action label between Post and Save.
    if (viewState.isCommunitySheetOpen) {
        CommunitySelectorSheet(
            title = stringResource(R.string.add_intention_share_with),
            actionText = stringResource(
                if (viewState.isCommunitySheetForPosting) R.string.intention_details_post else R.string.general_word_save,
            ),
            communities = viewState.shareToCommunitiesItems,
            onDismissRequest = { onAction(AddIntentionActions.DismissSheet) },
            onAction = { items -> onAction(AddIntentionActions.CommunitiesSaved(items, text)) },
            includeSharing = false,
        )
    }
}
