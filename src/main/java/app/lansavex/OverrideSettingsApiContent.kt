/*
 * A debug list of stored settings in three groups inside one LazyColumn: each community's, the
 * global ones and each collection's. Every row shows a value and a Reset button that passes what
 * to change to a callback, so the caller applies the change. Global rows use property references:
 * each KMutableProperty1 supplies the label through name, the value through get, and the handle
 * passed to onResetGlobalSetting.
 */
package app.lansavex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.hallow.android.models.CollectionSettings
import app.hallow.android.models.GlobalSettings
import app.hallow.android.models.community.Community
import kotlin.reflect.KMutableProperty1
import theme.HallowTheme

/** The global settings the debug screen can reset to unset. */
private val globalSettingProperties: List<KMutableProperty1<GlobalSettings, Boolean?>> = listOf(
    GlobalSettings::isLansaVexStreakEnabled, GlobalSettings::shareTriviaScoresWithFriends,
    GlobalSettings::showSubscriptionBillingFailed, GlobalSettings::showSubscriptionAccessLost,
    GlobalSettings::smsOutsideHoursPermitted, GlobalSettings::hasSeenSmsOutsideHoursConsentPopup,
    GlobalSettings::tosDefaultAutoScroll, GlobalSettings::prayerRequestsFilterOutFriends,
    GlobalSettings::hasCompletedProfilePicStep,
)

/** Debug list of the stored settings: each community's, the global ones and each collection's, each with a reset. */
@Composable
fun OverrideSettingsApiContent(
    state: OverrideSettingsApiScreenState,
    onAcknowledgeWelcomeBanner: (Community) -> Unit = {},
    onResetGlobalSetting: (KMutableProperty1<GlobalSettings, Boolean?>) -> Unit = {},
    onResetCollectionSetting: (Int, KMutableProperty1<CollectionSettings, Boolean?>) -> Unit = { _, _ -> },
) {
    // Item order sets the layout: communities, a divider, the global title, the global rows, a
    // divider, the collection title, the collection rows, and then a final spacer item.
    LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = HallowTheme.dimens.spacing)) {
        // The community map is turned into a list in its own iteration order. This row's button
        // calls onAcknowledgeWelcomeBanner with the community, even though its label says Reset.
        items(state.communityAndSettings.entries.toList()) { (community, settings) ->
            SettingRow("${community.name}: welcome banner acknowledged = ${settings.communityTabMemberWelcomeBannerAcknowledged}") {
                onAcknowledgeWelcomeBanner(community)
            }
        }
        item(content = ComposableSingletons.dividerLambda)
        item(content = ComposableSingletons.globalSettingsTitleLambda)
        // When globalSettings is null, the global title still shows but no rows follow. Any
        // mutable Boolean? property of GlobalSettings added to globalSettingProperties gets a row
        // here with no other change.
        state.globalSettings?.let { global ->
            items(globalSettingProperties) { prop ->
                SettingRow("${prop.name} = ${prop.get(global)}") { onResetGlobalSetting(prop) }
            }
        }
        item(content = ComposableSingletons.dividerLambda)
        item(content = ComposableSingletons.collectionSettingsTitleLambda)
        // A collection row shows and resets only bookBannerActionPerformed. The callback gets the
        // collection id together with that property reference.
        items(state.collectionSettings.entries.toList()) { (collection, settings) ->
            SettingRow("${collection.title}: bookBannerActionPerformed = ${settings.bookBannerActionPerformed}") {
                onResetCollectionSetting(collection.id, CollectionSettings::bookBannerActionPerformed)
            }
        }
        item(content = ComposableSingletons.spacerLambda)
    }
}

@Composable
private fun SettingRow(text: String, onReset: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label takes the remaining width, so long text wraps and the Reset button keeps its
        // size.
        Text(text = text, modifier = Modifier.weight(1f), color = HallowTheme.colors.textPrimary, style = HallowTheme.typography.body())
        TextButton(onClick = onReset) { Text("Reset") }
    }
}
