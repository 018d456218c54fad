package app.hallow.android.scenes.community.addcontent

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.community.addcontent.AddContentToCommunityScreenState
import app.community.addcontent.ContentField
import app.community.addcontent.LoadingState
import app.hallow.android.R
import app.hallow.android.models.section.SectionCollection
import components.CenteredToolbarWithBackButton
import components.FailedToLoadContent
import components.HallowScaffold
import pages.ExternalSectionsData

/**
 * The add-content flow, one step at a time (screenState.screens at currentScreenIndex): each step
 * shows what the user picks or types and reports it through onAction; Continue moves on, the back
 * arrow steps back. Written plainly; the decompiled step screens wait in src/pending.
 */
@Composable
fun AddContentToCommunityScreen(
    screenState: AddContentToCommunityScreenState,
    externalSectionsData: ExternalSectionsData,
    onAction: (AddContentAction) -> Unit,
    onImageChosen: (Uri) -> Unit,
    modifier: Modifier = Modifier,
) {
    HallowScaffold(modifier = modifier, topBar = { CenteredToolbarWithBackButton(onBack = { onAction(AddContentAction.Back) }) }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            val step = screenState.screens.getOrNull(screenState.currentScreenIndex)
            if (step != null) LinearProgressIndicator(progress = { screenState.progress }, modifier = Modifier.fillMaxWidth())
            if (step == null || screenState.loadingState == LoadingState.Loading) {
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                return@Column
            }
            Box(Modifier.weight(1f)) { Step(step, screenState, onAction) }
            if (step != ContentField.Profile) {
                Button({ onAction(AddContentAction.Continue) }, Modifier.fillMaxWidth(), enabled = step != ContentField.Content || screenState.selectedContent != null) {
                    Text(stringResource(R.string.general_word_continue))
                }
            }
            if (step == ContentField.Link) {
                TextButton({ onAction(AddContentAction.Skip) }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.general_word_skip)) }
            }
        }
    }
}

@Composable
private fun Step(step: ContentField, state: AddContentToCommunityScreenState, onAction: (AddContentAction) -> Unit) {
    when (step) {
        ContentField.Name -> BasicTextField(state.groupName, Modifier.fillMaxWidth())
        ContentField.Description -> BasicTextField(state.groupDescription, Modifier.fillMaxWidth())
        ContentField.Category -> if (state.isCategoriesFailedToLoad) {
            FailedToLoadContent(onAction = { onAction(AddContentAction.RetryLoadingCategories) })
        } else {
            Choices(state.categories, { it.label }, { it == state.selectedCategory }) { onAction(AddContentAction.SelectCategory(it)) }
        }
        ContentField.Image -> Column {
            TextButton({ onAction(AddContentAction.SelectGalleryPicker) }) { Text(stringResource(R.string.campaign_image_select_new)) }
            Choices(state.avatars.orEmpty(), { it.name }, { it == state.selectedAvatar }) { onAction(AddContentAction.SetImageAvatar(it)) }
        }
        ContentField.Link -> Choices(state.linkCommunities, { it.name }, { it.id == state.communityIdToLink }) { onAction(AddContentAction.PeltaNia(it)) }
        ContentField.Content -> when (state.loadingState) {
            LoadingState.LoadingSuggestedContent, LoadingState.RetryLoadingContent -> CircularProgressIndicator()
            LoadingState.ErrorLoadingContent -> FailedToLoadContent(onAction = { onAction(AddContentAction.RetryLoadingSuggestedContent) })
            else -> Choices(
                state.suggestedContent?.sections.orEmpty().flatMap { it.items.orEmpty() }.filterIsInstance<SectionCollection>().map { it.reference },
                { it.title }, { it.id == state.selectedContent?.id },
            ) { onAction(AddContentAction.SelectContent(it)) }
        }
        ContentField.Date -> TextButton({ onAction(AddContentAction.TappedStartDate(state.startDate, state.selectedContent?.prayersCount ?: 0)) }) {
            Text(state.startDate.toString())
        }
        ContentField.Profile -> ProfileStep(state, onAction)
        ContentField.Summary -> Column {
            Text(state.community?.name.orEmpty())
            state.selectedContent?.let { Text(it.title) }
        }
    }
}

@Composable
private fun <T> Choices(items: List<T>, label: (T) -> String, selected: (T) -> Boolean, onClick: (T) -> Unit) {
    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        items(items) { item ->
            Text((if (selected(item)) "✓ " else "") + label(item), Modifier.fillMaxWidth().clickable { onClick(item) }.padding(vertical = 8.dp))
        }
    }
}

@Composable
private fun ProfileStep(state: AddContentToCommunityScreenState, onAction: (AddContentAction) -> Unit) {
    var first by remember { mutableStateOf(state.user?.name.orEmpty()) }
    var last by remember { mutableStateOf(state.user?.lastName.orEmpty()) }
    var username by remember { mutableStateOf(state.user?.username.orEmpty()) }
    var bio by remember { mutableStateOf(state.user?.bio.orEmpty()) }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(first, { first = it }, Modifier.fillMaxWidth())
        OutlinedTextField(last, { last = it }, Modifier.fillMaxWidth())
        OutlinedTextField(username, { username = it; onAction(AddContentAction.CheckUsernameAvailability(it)) }, Modifier.fillMaxWidth())
        OutlinedTextField(bio, { bio = it }, Modifier.fillMaxWidth())
        Button({ onAction(AddContentAction.SetUserInfo(first, last, username, bio, state.user?.isDiscoverableByCommunity ?: true)) }, Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.general_word_save))
        }
    }
}
