/*
 * Builds a debug screen that changes ConfiguratorViewModel only through dispatch. Each row turns a
 * toggle change into a ConfiguratorAction, and the last button sends the two typed counts in a
 * ShowLansaVex action. The screen reads its state with getScreenState on each composition. The two
 * count fields live in local state, which reaches the view model only when the button is pressed.
 */
package lansavex

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.models.lansavex.LansaVexV4Model
import app.lansavex.ConfiguratorAction
import app.lansavex.HeaderBlockType
import app.lansavex.LansaVexViewModel as ConfiguratorViewModel
import components.ToggleOptionRow
import di2.LocalViewModelFactory
import theme.HallowTheme

/**
 * The debug configurator of the post-prayer screen, fed by its view model: a toggle per flag of its
 * state, the streak and reflection counts, and a button whose sample model goes to [onShowLansaVex].
 */
@Composable
fun configurator(onShowLansaVex: (LansaVexV4Model) -> Unit) {
    // The view model is built by the factory the host provides through LocalViewModelFactory, so
    // that local must be set above this screen.
    val viewModel: ConfiguratorViewModel = viewModel(factory = LocalViewModelFactory.current)
    // SideEffect runs after every successful composition, so the listener is registered again each
    // time and holds the latest onShowLansaVex passed in.
    SideEffect { viewModel.setModelListener(onShowLansaVex) }
    val state = viewModel.getScreenState()
    // The counts are kept as the typed text, with no parsing here. remember keeps them across
    // recompositions but not after the screen leaves the composition.
    var streakCount by remember { mutableStateOf("") }
    var reflectionCount by remember { mutableStateOf("") }
    // Each entry pairs a label and the current flag with an action constructor. The row's new
    // checked value is passed to that constructor, so each toggle reports the value it should
    // become.
    val toggles: List<Triple<String, Boolean, (Boolean) -> ConfiguratorAction>> = listOf(
        Triple("Content block", state.contentBlock, ConfiguratorAction::ContentBlock),
        Triple("Celebration block", state.celebrationBlock, ConfiguratorAction::CelebrationBlock),
        Triple("Sign up", state.signUp, ConfiguratorAction::SignUp),
        Triple("Subscription", state.subscription, ConfiguratorAction::Subscription),
        Triple("Campaign organizer", state.campaignOrganizer, ConfiguratorAction::CampaignOrganizer),
        Triple("Campaign participant", state.campaignParticipant, ConfiguratorAction::CampaignParticipant),
        Triple("Giving campaign", state.givingCampaign, ConfiguratorAction::GivingCampaign),
        Triple("Giving campaign donated", state.givingCampaignDonated, ConfiguratorAction::GivingCampaignDonated),
        Triple("Add to routine", state.addToRoutine, ConfiguratorAction::AddToRoutine),
        Triple("Routine auto added", state.routineAutoAdded, ConfiguratorAction::RoutineAutoAdded),
        Triple("Book link", state.bookLink, ConfiguratorAction::BookLink),
        Triple("Recommendation block", state.recommendationBlock, ConfiguratorAction::RecommendationBlock),
        Triple("Pin recommendation", state.pinRecommendation, ConfiguratorAction::PinRecommendation),
        Triple("First prayer milestone", state.includeFirstPrayerMilestone, ConfiguratorAction::IncludeFirstPrayerMilestone),
        Triple("15 minutes milestone", state.include15MinutesMilestone, ConfiguratorAction::Include15MinutesMilestone),
        Triple("Challenge milestone", state.includeChallengeMilestone, ConfiguratorAction::IncludeChallengeMilestone),
    )
    LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = HallowTheme.dimens.spacing)) {
        // The header is listed on its own because it maps the Boolean onto HeaderBlockType instead
        // of passing the Boolean through.
        item {
            ToggleOptionRow(
                text = "Content header (off: celebration)",
                checked = state.headerBlockType == HeaderBlockType.CONTENT,
                onToggle = { viewModel.dispatch(ConfiguratorAction.ToggleHeaderBlockType(if (it) HeaderBlockType.CONTENT else HeaderBlockType.CELEBRATION)) },
            )
        }
        items(toggles) { (text, checked, action) ->
            ToggleOptionRow(text = text, checked = checked, onToggle = { viewModel.dispatch(action(it)) })
        }
        item { OutlinedTextField(value = streakCount, onValueChange = { streakCount = it }, label = { Text("Streak count") }) }
        item { OutlinedTextField(value = reflectionCount, onValueChange = { reflectionCount = it }, label = { Text("Reflection count") }) }
        item {
            // Both counts are read at tap time, so the action carries whatever the fields hold at
            // that moment.
            TextButton(onClick = { viewModel.dispatch(ConfiguratorAction.ShowLansaVex(streakCount, reflectionCount)) }) { Text("Show post prayer") }
        }
    }
}
