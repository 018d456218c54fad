/*
 * Renders the user profile screen in IDE previews, one preview per load state and per relationship
 * state. Each preview builds a UserProfileScreenState and passes it to UserProfileScreen along
 * with empty callbacks, so nothing happens on interaction. The file also defines fixed list-item
 * content (spacer, divider, section spacer, intentions header) as LazyItemScope lambdas that a
 * lazy list can add as items. A further preview stacks UserProfileInfoNameRow variants in a narrow
 * column.
 */
package profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.models.community.LikeSummary
import app.hallow.android.models.community.PrayedForSummary
import app.hallow.android.models.community.PrayerRequestGradient
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.UserProfile
import shimmers.SectionHeader
import theme.HallowTheme
import java.time.ZonedDateTime

@Suppress("UNUSED_PARAMETER", "unused")
@Preview(showBackground = true)
@Composable
fun loadingCompleteProfilePreview() {
    // Only loadState is set; every other field keeps its default. This shows the screen before any
    // profile data exists.
    val state = UserProfileScreenState(
        loadState = ProfileLoadState.LOADING_COMPLETE_PROFILE
    )

    // Callbacks are matched by position, so this order must follow UserProfileScreen's parameter
    // list. The 20th lambda takes two parameters and the rest are written as `{}`; an added or
    // reordered parameter means updating every preview in this file.
    UserProfileScreen(
        state,
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        { _, _ -> },
        {},
        {},
    )
}

@Suppress("UNUSED_PARAMETER", "unused")
@Preview(showBackground = true)
@Composable
fun failedCompleteProfilePreview() {
    // This is the same minimal state as the loading preview, but with the failed complete-profile
    // load state.
    val state = UserProfileScreenState(
        loadState = ProfileLoadState.FAILED_COMPLETE_PROFILE,
    )

    UserProfileScreen(
        state,
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        { _, _ -> },
        {},
        {},
    )
}

@Suppress("UNUSED_PARAMETER", "unused")
@Preview(showBackground = true)
@Composable
fun loadedActivityPreview() {
    // The profile's own relationship is NONE, while the screen state's relationshipState is
    // FRIENDS. The two are set separately here, so a preview can differ from the profile object.
    val state = UserProfileScreenState(
        loadState = ProfileLoadState.LOADED,
        profile = UserProfile(
            0,
            "Alex",
            "Rivera",
            "@alexrivera",
            "Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint.",
            "",
            false,
            RelationshipState.NONE,
        ),
        relationshipState = RelationshipState.FRIENDS,
        prayedForCount = 9,
        firstName = "Sam",
        lastName = "",
        firstNameKanji = "Leo",
        lastNameKanji = "",
    )

    // These are the same 22 positional callbacks as in the other previews.
    UserProfileScreen(
        state,
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        { _, _ -> },
        {},
        {},
    )
}

@Suppress("UNUSED_PARAMETER", "unused")
@Preview(showBackground = true)
@Composable
fun failedUserActivityPreview() {
    // This is the same data as loadedActivityPreview; only loadState differs. Comparing the two
    // isolates how a failed activity load changes the layout.
    val state = UserProfileScreenState(
        loadState = ProfileLoadState.FAILED_USER_ACTIVITY,
        profile = UserProfile(
            0,
            "Alex",
            "Rivera",
            "@alexrivera",
            "Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint.",
            "",
            false,
            RelationshipState.NONE,
        ),
        relationshipState = RelationshipState.FRIENDS,
        prayedForCount = 9,
        firstName = "Sam",
        lastName = "",
        firstNameKanji = "Leo",
        lastNameKanji = "",
    )

    UserProfileScreen(
        state,
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        { _, _ -> },
        {},
        {},
    )
}


/**
 * This is the only preview that fills intentionStories, so it is where the story list rendering
 * can be checked.
 */
@Suppress("UNUSED_PARAMETER", "unused")
@Preview(showBackground = true)
@Composable
fun loadedFriendsPreview() {
    // updatedAt uses ZonedDateTime.now(), so any relative time the screen derives from it changes
    // with each render.
    val mockIntentionStory = IntentionStory(
        id = 1,
        user = UserProfile(1, "test", "tester", "username", "", "", true, RelationshipState.NONE),
        audience = "Friend",
        updatedAt = ZonedDateTime.now(),
        content = "This is  my intention text for this topic that I wanted to post about and it got kind of long",
        intentionGradient = PrayerRequestGradient.RED.id,
        isPrayerRequest = false,
        prayedForSummary = PrayedForSummary(
            total = 1,
            contacts = listOf(),
            isActive = false
        ),
        likeSummary = LikeSummary(
            isActive = false,
            total = 0
        ),
        totalComments = 1
    )

    // The two stories differ only in id (1 and 2) and gradient (RED, TEAL), which makes both
    // gradients visible side by side.
    val prayerStories = listOf(
        mockIntentionStory,
        IntentionStory(
            id = 2,
            user = UserProfile(1, "test", "tester", "username", "", "", true, RelationshipState.NONE),
            audience = "Friend",
            updatedAt = ZonedDateTime.now(),
            content = "This is  my intention text for this topic that I wanted to post about and it got kind of long",
            intentionGradient = PrayerRequestGradient.TEAL.id,
            isPrayerRequest = false,
            prayedForSummary = PrayedForSummary(
                total = 1,
                contacts = listOf(),
                isActive = false
            ),
            likeSummary = LikeSummary(
                isActive = false,
                total = 0
            ),
            totalComments = 1
        )
    )

    // This is the loadedActivityPreview state plus the two stories.
    val state = UserProfileScreenState(
        loadState = ProfileLoadState.LOADED,
        profile = UserProfile(
            0,
            "Alex",
            "Rivera",
            "@alexrivera",
            "Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint.",
            "",
            false,
            RelationshipState.NONE,
        ),
        relationshipState = RelationshipState.FRIENDS,
        prayedForCount = 9,
        firstName = "Sam",
        lastName = "",
        firstNameKanji = "Leo",
        lastNameKanji = "",
        intentionStories = prayerStories,
    )

    UserProfileScreen(
        state,
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        { _, _ -> },
        {},
        {},
    )
}

/**
 * This is the only preview here that uses LOADING_USER_ACTIVITY.
 */
@Suppress("UNUSED_PARAMETER", "unused")
@Preview(showBackground = true)
@Composable
fun profileFallbackPreview() {
    // prayedForCount is left out, so it keeps its default. The profile is present while activity
    // is still loading.
    val state = UserProfileScreenState(
        loadState = ProfileLoadState.LOADING_USER_ACTIVITY,
        profile = UserProfile(
            0,
            "Alex",
            "Rivera",
            "@alexrivera",
            "Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint.",
            "",
            false,
            RelationshipState.NONE,
        ),
        relationshipState = RelationshipState.FRIENDS,
        firstName = "Sam",
        lastName = "",
        firstNameKanji = "Leo",
        lastNameKanji = "",
    )

    UserProfileScreen(
        state,
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        { _, _ -> },
        {},
        {},
    )
}

@Suppress("UNUSED_PARAMETER", "unused")
@Preview(showBackground = true)
@Composable
fun neutralRelationshipPreview() {
    // Here both the profile and the screen state use RelationshipState.NONE. The username also
    // lacks the leading "@" used in the earlier previews.
    val state = UserProfileScreenState(
        loadState = ProfileLoadState.LOADED,
        profile = UserProfile(
            0,
            "Alex",
            "Rivera",
            "alexrivera",
            "Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint.",
            "",
            false,
            RelationshipState.NONE,
        ),
        relationshipState = RelationshipState.NONE,
        prayedForCount = 9,
        firstName = "Sam",
        lastName = "",
        firstNameKanji = "Leo",
        lastNameKanji = "",
    )

    UserProfileScreen(
        state,
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        { _, _ -> },
        {},
        {},
    )
}

@Suppress("UNUSED_PARAMETER", "unused")
@Preview(showBackground = true)
@Composable
fun requestedRelationshipPreview() {
    // REQUESTED is set on both the profile and the screen state, so the two sources agree.
    val state = UserProfileScreenState(
        loadState = ProfileLoadState.LOADED,
        profile = UserProfile(
            0,
            "Alex",
            "Rivera",
            "alexrivera",
            "Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint.",
            "",
            false,
            RelationshipState.REQUESTED,
        ),
        relationshipState = RelationshipState.REQUESTED,
        prayedForCount = 9,
        firstName = "Sam",
        lastName = "",
        firstNameKanji = "Leo",
        lastNameKanji = "",
    )

    UserProfileScreen(
        state,
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        { _, _ -> },
        {},
        {},
    )
}

@Suppress("UNUSED_PARAMETER", "unused")
@Preview(showBackground = true)
@Composable
fun pendingRelationshipPreview() {
    // PENDING is set on both the profile and the screen state, matching the pattern of the
    // requested preview.
    val state = UserProfileScreenState(
        loadState = ProfileLoadState.LOADED,
        profile = UserProfile(
            0,
            "Alex",
            "Rivera",
            "alexrivera",
            "Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint.",
            "",
            false,
            RelationshipState.PENDING,
        ),
        relationshipState = RelationshipState.PENDING,
        prayedForCount = 9,
        firstName = "Sam",
        lastName = "",
        firstNameKanji = "Leo",
        lastNameKanji = "",
    )

    UserProfileScreen(
        state,
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        { _, _ -> },
        {},
        {},
    )
}

// Contents of the fixed items of the profile list.
internal val userProfileSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(HallowTheme.dimens.sectionSpacing))
}

/**
 * The divider gets the theme's horizontal padding, so it lines up with the padded content around
 * it.
 */
internal val userProfileDividerItem: @Composable LazyItemScope.() -> Unit = {
    UserProfileDivider(Modifier.padding(horizontal = HallowTheme.dimens.horizontalPadding))
}

/**
 * This applies the same horizontal padding as the divider, but through UserProfileSectionSpacer.
 */
internal val userProfileSectionSpacerItem: @Composable LazyItemScope.() -> Unit = {
    UserProfileSectionSpacer(Modifier.padding(horizontal = HallowTheme.dimens.horizontalPadding))
}

/**
 * Shows UserProfileInfoNameRow variants stacked in one column.
 */
@Suppress("UNUSED_PARAMETER", "unused")
@Preview(showBackground = true)
@Composable
fun nameRowsPreview() {
    // The fixed 250.dp width keeps the rows narrow, so long names or extra text have to fit tight
    // space. The theme background is set because the rows draw over it, and spacedBy(16.dp)
    // separates the variants.
    Column(
        Modifier.background(HallowTheme.colors.background).width(250.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // This is the base case, with only the first three positional arguments and the integer
        // set to 1.
        UserProfileInfoNameRow("", "Sam Porter", 1)

        // This adds kanji names, with only firstNameKanji non-empty, and raises the integer to 2.
        UserProfileInfoNameRow(
            "",
            "Sam Porter",
            2,
            lastNameKanji = "",
            firstNameKanji = "Leo Mark",
        )

        // This keeps the same kanji arguments and changes only the integer, now 9. Compared with
        // the row above, it shows what that argument alone changes.
        UserProfileInfoNameRow(
            "",
            "Sam Porter",
            9,
            lastNameKanji = "",
            firstNameKanji = "Leo Mark",
        )
    }
}

/**
 * stringResource is composable, so the header text is read inside composition and follows the
 * current locale. Padding on both axes comes from theme dimens, which keeps the header aligned
 * with the other padded items.
 */
internal val intentionsTitleItem: @Composable LazyItemScope.() -> Unit = {
    SectionHeader(
        stringResource(R.string.intentions_activity),
        Modifier.padding(
            horizontal = HallowTheme.dimens.horizontalPadding,
            vertical = HallowTheme.dimens.verticalPadding,
        ),
    )
}
