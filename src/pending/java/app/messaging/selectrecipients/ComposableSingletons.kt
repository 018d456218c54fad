/*
 * Holds ready-made composable lambdas that draw DirectMessagesSelectRecipientsScreen in fixed
 * states, so each screen case can be rendered without any live data. Each preview builds a
 * SelectRecipientsState by hand and passes it in with empty callbacks and an isMessageEnabled that
 * answers false, so nothing a user does changes what is shown. The profiles are rebuilt inside
 * each lambda rather than shared, so editing one preview's data leaves the others alone. One
 * member differs: it draws an icon, and its receiver type ties it to an AnimatedVisibilityScope.
 */
package app.messaging.selectrecipients

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.UserProfile
import components.ColorTokens
import androidx.compose.material.Icon
import theme.HallowTheme

internal object ComposableSingletons {
    /**
     * Shows a search already holding the text First with three results. The profiles differ only
     * in id, last name and the final argument, which is a text label for two of them and null for
     * the third, so both label cases appear in one list.
     */
    internal val overlayRecipientsPreview = @Composable {
        val someGuy: UserProfile = UserProfile(1, "Some","Guy1","someguy123","","https://cdn.example/avatars/5.png",false,
            RelationshipState.NONE,
            "Friend"
        )
        val someGuy2: UserProfile = UserProfile(2, "Some","Guy2","someguy123","","https://cdn.example/avatars/5.png",false,
            RelationshipState.NONE,
            "A Community"
        )
        val someGuy3: UserProfile = UserProfile(3, "Some","Guy3","someguy123","","https://cdn.example/avatars/5.png",false,
            RelationshipState.NONE,
            null
        )
        val testList = listOf(
           someGuy,
           someGuy2,
           someGuy3,
        )
        // Every callback is empty, so taps add, remove and search nothing. isMessageEnabled
        // answers false for each profile, so every row renders in whatever form the screen uses
        // for that answer.
        DirectMessagesSelectRecipientsScreen(
            state = SelectRecipientsState(
                searchText = TextFieldState("First"),
                results = testList,
            ),
            //you can adjust these things to test different things.
            onDoneClick = {

            },
            onPreviewConfirm = { },
            onPreviewDismiss = { },
            onRecipientRemoveClick = { },
            onRecipientAddClick = { },
            isMessageEnabled = { false },
            onSearchChange = { },
            onSearchClearClick = { },
            onCloseClick = { },
        )
    }
    /**
     * Uses the same three profiles but passes them only as suggestedUsers. searchText, results and
     * the selection are left to the constructor's defaults, so this shows the suggestions on their
     * own rather than search results.
     */
    internal val threeGuysPreview = @Composable {
        val someGuy: UserProfile = UserProfile(1, "Some","Guy1","someguy123","","https://cdn.example/avatars/5.png",false,
            RelationshipState.NONE,
            "Friend"
        )
        val someGuy2: UserProfile = UserProfile(2, "Some","Guy2","someguy123","","https://cdn.example/avatars/5.png",false,
            RelationshipState.NONE,
            "A Community"
        )
        val someGuy3: UserProfile = UserProfile(3, "Some","Guy3","someguy123","","https://cdn.example/avatars/5.png",false,
            RelationshipState.NONE,
            null
        )
        val testList = listOf(
           someGuy,
           someGuy2,
           someGuy3,
        )
        DirectMessagesSelectRecipientsScreen(
            state = SelectRecipientsState(
                suggestedUsers = testList,
            ),
            //you can adjust these things to test different things.
            onDoneClick = {

            },
            onPreviewConfirm = { },
            onPreviewDismiss = { },
            onRecipientRemoveClick = { },
            onRecipientAddClick = { },
            isMessageEnabled = { false },
            onSearchChange = { },
            onSearchClearClick = { },
            onCloseClick = { },
        )
    }
    /**
     * Draws one icon with icon padding and the secondary text tint. Because its receiver is
     * AnimatedVisibilityScope, it can only be invoked from inside an AnimatedVisibility content
     * block, where it shows and hides with that block.
     */
    internal val animatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            painter = painterResource(ColorTokens.iconColor()),
            contentDescription = stringResource(R.string.intentions_selected),
            modifier = Modifier
                .padding(HallowTheme.dimens.iconPadding),
            tint = HallowTheme.colors.textSecondary
        )
    }

    /**
     * Pairs empty search text with an empty result list, which is the case where nothing has been
     * typed and nothing is listed.
     */
    internal val emptyListPreview = @Composable {
        DirectMessagesSelectRecipientsScreen(
            state = SelectRecipientsState(
                searchText = TextFieldState(""),
                results = listOf(),
            ),
            //you can adjust these things to test different things.
            onDoneClick = {

            },
            onPreviewConfirm = { },
            onPreviewDismiss = { },
            onRecipientRemoveClick = { },
            onRecipientAddClick = { },
            isMessageEnabled = { false },
            onSearchChange = { },
            onSearchClearClick = { },
            onCloseClick = { },
        )
    }

    /**
     * Unlike emptyListPreview, the search holds text while results stay empty, so this draws the
     * no-matches case for a real query.
     */
    internal val somTextPreview = @Composable {
        DirectMessagesSelectRecipientsScreen(
            state = SelectRecipientsState(
                searchText = TextFieldState("Some text"),
                results = listOf(),
            ),
            //you can adjust these things to test different things.
            onDoneClick = {

            },
            onPreviewConfirm = { },
            onPreviewDismiss = { },
            onRecipientRemoveClick = { },
            onRecipientAddClick = { },
            isMessageEnabled = { false },
            onSearchChange = { },
            onSearchClearClick = { },
            onCloseClick = { },
        )
    }


    /**
     * Combines a selection with results. Profiles 1 and 2 are both selected and listed, profile 3
     * is only listed, and profile 1 is also the highlightedRecipient. Selected, highlighted and
     * unselected rows therefore appear together.
     */
    internal val multiListPreview = @Composable {
        val someGuy: UserProfile = UserProfile(1, "Some","Guy1","someguy123","","https://cdn.example/avatars/5.png",false,
            RelationshipState.NONE,
            "Friend"
        )
        val someGuy2: UserProfile = UserProfile(2, "Some","Guy2","someguy123","","https://cdn.example/avatars/5.png",false,
            RelationshipState.NONE,
            "A Community"
        )
        val someGuy3: UserProfile = UserProfile(3, "Some","Guy3","someguy123","","https://cdn.example/avatars/5.png",false,
            RelationshipState.NONE,
            null
        )
        // Reuses the same instances that go into results, so a selected profile and its listed row
        // are even the same object.
        val selectedList = listOf(
            someGuy,
            someGuy2,
        )

        val results = listOf(
            someGuy,
            someGuy2,
            someGuy3,
        )
        DirectMessagesSelectRecipientsScreen(
            state = SelectRecipientsState(
                searchText = TextFieldState(""),
                selectedRecipients = selectedList,
                highlightedRecipient = someGuy,
                results = results
            ),
            //you can adjust these things to test different things.
            onDoneClick = {

            },
            onPreviewConfirm = { },
            onPreviewDismiss = { },
            onRecipientRemoveClick = { },
            onRecipientAddClick = { },
            isMessageEnabled = { false },
            onSearchChange = { },
            onSearchClearClick = { },
            onCloseClick = { },
        )
    }


}
