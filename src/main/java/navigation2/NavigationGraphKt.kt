/*
 * Builds the app's top-level navigation graph in code with the Jetpack Navigation Kotlin DSL.
 * setupNavigation first adds the direct-message destinations, then one feature graph per
 * setStartDestinationById call, then one global action per feature, so any destination in the host
 * graph can navigate to those features by action ID. Each global action is built by a private
 * NavActionBuilder extension that sets the target destination ID and hands its NavOptions to a
 * matching NavOptionsBuilder extension. Those option builders call either applySlideTransitions or
 * applyFadeTransitions; only onboarding differs, using fadeOutAnimations and popping the back
 * stack up to and including launchFragment.
 */
package navigation2

import androidx.navigation.AnimBuilder
import androidx.navigation.NavActionBuilder
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.hallow.android.R

/**
 * Runs with a NavGraphBuilder as receiver, so it only has an effect while that graph is being
 * built. navController is used only to forward to registerNavGraphs; the action builders never
 * touch it.
 */
fun NavGraphBuilder.setupNavigation(navController: NavController) {

    addDirectMessageDestinations()

    // Supplies one feature graph for each global action registered next, listed in the same order.
    // A new feature therefore needs an entry here, an action line in registerGlobalActions, and
    // its own Action/Options pair of functions.
    registerNavGraphs(navController)

    // Actions declared on the graph itself are global in Jetpack Navigation, so
    // navController.navigate(actionId) works from any destination nested in this graph.
    registerGlobalActions()


}

/**
 * Registers 43 global actions, one per graph in registerNavGraphs. Each lambda receives a
 * NavActionBuilder and calls the matching builder function below. Most builders are named after
 * their action ID, but a few are not, so trace by destination ID when searching.
 */
private fun NavGraphBuilder.registerGlobalActions() {
    // Global actions
    action(R.id.action_global_auth)
    {
        // Worked path: navigate(R.id.action_global_auth) goes to R.id.auth, and authOptions
        // applies the fade transitions.
        authAction()
    }

    action(R.id.action_global_onboarding)
    {
        // This is the only global action whose options also clear the back stack. See
        // onboardOptions for the pop rule.
        onboardAction()
    }

    action(R.id.action_global_longboarding)
    {
        longboardAction()
    }

    action(R.id.action_global_welcome)
    {
        welcomeAction()
    }

    // The one-line and braced lambda forms behave the same. Each form only calls the builder named
    // inside it.
    action(R.id.action_global_subscription) { subscriptionAction() }

    action(R.id.action_global_payments_web) { paymentsWebAction() }

    action(R.id.action_global_helium) { heliumAction() }


    action(R.id.action_global_radio_station)
    {
        radioStationAction()
    }

    action(R.id.action_global_community_challenge)
    {
        communityChallengeAction()
    }

    action(R.id.action_global_campaign)
    {
        campaignAction()
    }

    action(R.id.action_global_create_campaign)
    {
        createCampaignAction()
    }

    action(R.id.action_global_campaign_list)
    {
        campaignListAction()
    }

    action(R.id.action_global_welnetor)
    {
        welnetorAction()
    }

    action(R.id.action_global_ai_chat) { aiChatAction() }

    action(R.id.action_global_gift) { giftAction() }
    action(R.id.action_global_readings) { readingsAction() }
    action(R.id.action_global_redeem_gift) { redeemGiftAction() }
    action(R.id.action_global_add_content_to_community) { addContentToCommunityAction() }
    action(R.id.action_global_collection) { collectionAction() }
    action(R.id.action_global_suggested_routines)
        {
            suggestedRoutinesAction()
        }

    action(R.id.action_global_prayer)
    {
        prayerAction()
    }

    action(R.id.action_global_transcript)
    {
        transcriptAction()
    }

    action(R.id.action_global_routine)
    {
        routineAction()
    }

    action(R.id.action_global_page)
    {
        pageAction()
    }

    action(R.id.action_global_section)
    {
        sectionAction()
    }

    action(R.id.action_global_filtered_section)
    {
        filteredSectionAction()
    }

    action(R.id.action_global_prayer_goals)
    {
        prayerGoalsAction()
    }

    action(R.id.action_global_streak)
    {
        streakAction()
    }

    action(R.id.action_global_settings)
    {
        settingsAction()
    }

    action(R.id.action_global_search)
    {
        searchAction()
    }

    action(R.id.action_global_reflection_question)
    {
        reflectionQuestionAction()
    }

    action(R.id.action_global_to_community_details)
    {
        communityDetailsAction()
    }

    action(R.id.action_global_post_details)
    {
        postDetailsAction()
    }

    action(R.id.action_global_to_user_profile)
    {
        userProfileAction()
    }

    action(R.id.action_global_to_trivia_leaderboard)
    {
        triviaLeaderboardAction()
    }

    action(R.id.action_global_to_community_small_groups)
    {
        smallGroupsListAction()
    }

    action(R.id.action_global_prayer_selector)
    {
        // Builder name does not follow the action ID. alviZaAction targets R.id.prayer_selector.
        alviZaAction()
    }
    // lannoNoListAction targets R.id.partner_parish_list, matching this action ID rather than its
    // own name.
    action(R.id.action_global_partner_parish_list) { lannoNoListAction() }
    action(R.id.action_global_to_joined_community)
    {
        joinedCommunityAction()
    }

    action(R.id.action_global_to_community_library)
    {
        communityLibraryAction()
    }
    action(R.id.action_global_prayer_activity)
    {
        // melvaFenAction targets R.id.prayer_activity.
        melvaFenAction()
    }
    action(R.id.action_global_community_search)
    {
        communitySearchAction()
    }

    action(R.id.action_global_location_settings)
    {
        locationAction()
    }

}

/**
 * What each call adds to the graph is decided entirely by setStartDestinationById. This function
 * only supplies 43 navigation resource IDs, with navController passed through unchanged each time.
 */
private fun NavGraphBuilder.registerNavGraphs(navController: NavController) {
    // The argument is an R.navigation resource, meaning a graph XML file, not an R.id destination.
    // The global action for the same feature targets the R.id declared for it, here R.id.auth.
    setStartDestinationById(navController, R.navigation.auth)
    setStartDestinationById(navController, R.navigation.onboard)
    setStartDestinationById(navController, R.navigation.longboard)
    setStartDestinationById(navController, R.navigation.welcome)
    setStartDestinationById(navController, R.navigation.subscription)
    setStartDestinationById(navController, R.navigation.payments_web)
    setStartDestinationById(navController, R.navigation.helium)
    setStartDestinationById(navController, R.navigation.radio_station)
    setStartDestinationById(navController, R.navigation.community_challenge)
    setStartDestinationById(navController, R.navigation.campaign)
    setStartDestinationById(navController, R.navigation.create_campaign)
    setStartDestinationById(navController, R.navigation.campaign_list)
    setStartDestinationById(navController, R.navigation.welnetor)
    setStartDestinationById(navController, R.navigation.ai_chat)
    setStartDestinationById(navController, R.navigation.gift)
    setStartDestinationById(navController, R.navigation.readings)
    setStartDestinationById(navController, R.navigation.redeem_gift)
    setStartDestinationById(navController, R.navigation.add_content_to_community)
    setStartDestinationById(navController, R.navigation.collection)
    setStartDestinationById(navController, R.navigation.suggested_routines)
    setStartDestinationById(navController, R.navigation.prayer)
    setStartDestinationById(navController, R.navigation.transcript)
    setStartDestinationById(navController, R.navigation.routine)
    setStartDestinationById(navController, R.navigation.page)
    setStartDestinationById(navController, R.navigation.section)
    setStartDestinationById(navController, R.navigation.filtered_section)
    setStartDestinationById(navController, R.navigation.prayer_goals)
    setStartDestinationById(navController, R.navigation.streak)
    setStartDestinationById(navController, R.navigation.settings)
    setStartDestinationById(navController, R.navigation.search)
    setStartDestinationById(navController, R.navigation.reflection_question)
    setStartDestinationById(navController, R.navigation.community_details)
    setStartDestinationById(navController, R.navigation.post_details)
    setStartDestinationById(navController, R.navigation.user_profile)
    setStartDestinationById(navController, R.navigation.trivia_leaderboard)
    setStartDestinationById(navController, R.navigation.small_groups_list)
    setStartDestinationById(navController, R.navigation.prayer_selector)
    setStartDestinationById(navController, R.navigation.partner_parish_list)
    setStartDestinationById(navController, R.navigation.joined_community)
    setStartDestinationById(navController, R.navigation.community_library)
    setStartDestinationById(navController, R.navigation.prayer_activity)
    setStartDestinationById(navController, R.navigation.community_search)
    // Last entry. Its action, locationAction, targets R.id.location and slides.
    setStartDestinationById(navController, R.navigation.location)
}

/**
 * Every *Action function follows this shape: set destinationId, then build NavOptions through a
 * per-feature options function. Keeping one options function per destination lets a single
 * feature's transition change without affecting any other.
 */
private fun NavActionBuilder.longboardAction() {
    destinationId = R.id.longboard
    navOptions { longboardOptions() }


}

/**
 * Slide group. 27 of the 43 options functions call applySlideTransitions, and their motion is
 * defined there.
 */
private fun NavOptionsBuilder.longboardOptions() {
    applySlideTransitions()
}

private fun NavActionBuilder.welcomeAction() {
    destinationId = R.id.welcome
    navOptions { welcomeOptions() }


}

private fun NavOptionsBuilder.welcomeOptions() {
    applySlideTransitions()
}

/**
 * Targets R.id.onboard. Its options are the only ones that set animations and back-stack popping
 * directly instead of calling a shared transition helper.
 */
private fun NavActionBuilder.onboardAction() {
    destinationId = R.id.onboard
    navOptions { onboardOptions() }


}

/**
 * Order inside the builder does not matter here. anim and popUpTo each set independent parts of
 * the same NavOptions.
 */
private fun NavOptionsBuilder.onboardOptions() {
    // fadeOutAnimations gives the incoming destination R.anim.no_anim and the outgoing one
    // R.anim.fade_out, on both forward and pop navigation.
    anim { fadeOutAnimations() }
    // Pops destinations above launchFragment, and launchFragment itself because inclusive is true.
    // Worked case: a back stack of [launchFragment] becomes [onboard], so Back from onboarding
    // cannot return to launchFragment.
    popUpTo(R.id.launchFragment) { popUpToInclusive() }
}

private fun NavActionBuilder.authAction() {
    destinationId = R.id.auth
    navOptions { authOptions() }


}

/**
 * Fade group. 15 options functions call applyFadeTransitions: auth, payments_web, subscription,
 * helium, welnetor, ai_chat, gift, redeem_gift, add_content_to_community, create_campaign,
 * campaign_list, transcript, streak, settings and joined_community.
 */
private fun NavOptionsBuilder.authOptions() {
    applyFadeTransitions()
}

private fun NavActionBuilder.paymentsWebAction() {
    destinationId = R.id.payments_web
    navOptions { paymentsWebOptions() }


}

private fun NavOptionsBuilder.paymentsWebOptions() {
    applyFadeTransitions()
}

private fun NavActionBuilder.subscriptionAction() {
    destinationId = R.id.subscription
    navOptions { subscriptionOptions() }


}

private fun NavOptionsBuilder.subscriptionOptions() {
    applyFadeTransitions()
}

private fun NavActionBuilder.heliumAction() {
    destinationId = R.id.helium
    navOptions { heliumOptions() }


}

private fun NavOptionsBuilder.heliumOptions() {
    applyFadeTransitions()
}

private fun NavActionBuilder.radioStationAction() {
    destinationId = R.id.radio_station
    navOptions { radioStationOptions() }


}

private fun NavOptionsBuilder.radioStationOptions() {
    applySlideTransitions()
}

private fun NavActionBuilder.communityChallengeAction() {
    // This destination ID is camelCase, while its graph resource is
    // R.navigation.community_challenge. The ID comes from the graph XML, so keep the two in step
    // when renaming.
    destinationId = R.id.communityChallenge
    navOptions { communityChallengeOptions() }


}

private fun NavOptionsBuilder.communityChallengeOptions() {
    applySlideTransitions()
}

private fun NavActionBuilder.welnetorAction() {
    destinationId = R.id.welnetor
    navOptions { welnetorOptions() }


}

private fun NavOptionsBuilder.welnetorOptions() {
    applyFadeTransitions()
}

private fun NavActionBuilder.aiChatAction() {
    destinationId = R.id.ai_chat
    navOptions { aiChatOptions() }


}

private fun NavOptionsBuilder.aiChatOptions() {
    applyFadeTransitions()
}

private fun NavActionBuilder.giftAction() {
    destinationId = R.id.gift
    navOptions { giftOptions() }


}

private fun NavOptionsBuilder.giftOptions() {
    applyFadeTransitions()
}

private fun NavActionBuilder.readingsAction() {
    destinationId = R.id.readings
    navOptions { readingsOptions() }


}

private fun NavOptionsBuilder.readingsOptions() {
    applySlideTransitions()
}

private fun NavActionBuilder.redeemGiftAction() {
    destinationId = R.id.redeem_gift
    navOptions { redeemGiftOptions() }


}

private fun NavOptionsBuilder.redeemGiftOptions() {
    applyFadeTransitions()
}

private fun NavActionBuilder.addContentToCommunityAction() {
    destinationId = R.id.add_content_to_community
    navOptions { addContentToCommunityOptions() }


}

private fun NavOptionsBuilder.addContentToCommunityOptions() {
    applyFadeTransitions()
}

private fun NavActionBuilder.collectionAction() {
    destinationId = R.id.collection
    navOptions { collectionOptions() }


}

private fun NavOptionsBuilder.collectionOptions() {
    applySlideTransitions()
}

private fun NavActionBuilder.suggestedRoutinesAction() {
    destinationId = R.id.suggested_routines
    navOptions { suggestedRoutinesOptions() }


}

private fun NavOptionsBuilder.suggestedRoutinesOptions() {
    applySlideTransitions()
}

/**
 * Of the three campaign actions only this one slides. create_campaign and campaign_list use fade
 * transitions.
 */
private fun NavActionBuilder.campaignAction() {
    destinationId = R.id.campaign

    navOptions { campaignOptions() }
}

private fun NavOptionsBuilder.campaignOptions() {
    applySlideTransitions()
}

private fun NavActionBuilder.createCampaignAction() {
    destinationId = R.id.create_campaign

    navOptions { createCampaignOptions() }
}

private fun NavOptionsBuilder.createCampaignOptions() {
    applyFadeTransitions()
}

private fun NavActionBuilder.campaignListAction() {
    destinationId = R.id.campaign_list

    navOptions { campaignListOptions() }
}

private fun NavOptionsBuilder.campaignListOptions() {
    applyFadeTransitions()
}

/**
 * Prayer, routine, page, section and filtered_section all slide, so content screens opened from
 * one another share the same motion.
 */
private fun NavActionBuilder.prayerAction() {
    destinationId = R.id.prayer
    navOptions { prayerOptions() }
}

private fun NavOptionsBuilder.prayerOptions() {
    applySlideTransitions()
}

private fun NavActionBuilder.transcriptAction() {
    destinationId = R.id.transcript
    navOptions { transcriptOptions() }
}

private fun NavOptionsBuilder.transcriptOptions() {
    applyFadeTransitions()
}

private fun NavActionBuilder.routineAction() {
    destinationId = R.id.routine
    navOptions { routineOptions() }
}

private fun NavOptionsBuilder.routineOptions() {
    applySlideTransitions()
}

private fun NavActionBuilder.pageAction() {
    destinationId = R.id.page
    navOptions { pageOptions() }
}

private fun NavOptionsBuilder.pageOptions() {
    applySlideTransitions()
}

private fun NavActionBuilder.sectionAction() {
    destinationId = R.id.section
    navOptions { sectionOptions() }
}

private fun NavOptionsBuilder.sectionOptions() {
    applySlideTransitions()
}

private fun NavActionBuilder.filteredSectionAction() {
    destinationId = R.id.filtered_section
    navOptions { filteredSectionOptions() }
}

private fun NavOptionsBuilder.filteredSectionOptions() {
    applySlideTransitions()
}

private fun NavActionBuilder.prayerGoalsAction() {
    destinationId = R.id.prayer_goals
    navOptions { prayerGoalsOptions() }
}

private fun NavOptionsBuilder.prayerGoalsOptions() {
    applySlideTransitions()
}

/**
 * Streak and settings fade, while the neighbouring goal and search screens slide.
 */
private fun NavActionBuilder.streakAction() {
    destinationId = R.id.streak
    navOptions { streakOptions() }
}

private fun NavOptionsBuilder.streakOptions() {
    applyFadeTransitions()
}

private fun NavActionBuilder.settingsAction() {
    destinationId = R.id.settings
    navOptions { settingsOptions() }
}

private fun NavOptionsBuilder.settingsOptions() {
    applyFadeTransitions()
}

private fun NavActionBuilder.searchAction() {
    destinationId = R.id.search
    navOptions { searchOptions() }
}

private fun NavOptionsBuilder.searchOptions() {
    applySlideTransitions()
}

private fun NavActionBuilder.reflectionQuestionAction() {
    destinationId = R.id.reflection_question
    navOptions { reflectionQuestionOptions() }
}

private fun NavOptionsBuilder.reflectionQuestionOptions() {
    applySlideTransitions()
}

/**
 * The community screens mostly slide, but joined_community fades. Check each options function
 * rather than assuming a group-wide style.
 */
private fun NavActionBuilder.communityDetailsAction() {
    destinationId = R.id.community_details
    navOptions { communityDetailsOptions() }
}

private fun NavOptionsBuilder.communityDetailsOptions() {
    applySlideTransitions()
}

private fun NavActionBuilder.postDetailsAction() {
    destinationId = R.id.post_details
    navOptions { postDetailsOptions() }
}

private fun NavOptionsBuilder.postDetailsOptions() {
    applySlideTransitions()
}

private fun NavActionBuilder.userProfileAction() {
    destinationId = R.id.user_profile
    navOptions { userProfileOptions() }
}

private fun NavOptionsBuilder.userProfileOptions() {
    applySlideTransitions()
}

private fun NavActionBuilder.triviaLeaderboardAction() {
    destinationId = R.id.trivia_leaderboard
    navOptions { triviaLeaderboardOptions() }
}

private fun NavOptionsBuilder.triviaLeaderboardOptions() {
    applySlideTransitions()
}

private fun NavActionBuilder.smallGroupsListAction() {
    destinationId = R.id.small_groups_list
    navOptions { smallGroupsListOptions() }
}

private fun NavOptionsBuilder.smallGroupsListOptions() {
    applySlideTransitions()
}

/**
 * Builder for action_global_prayer_selector. It takes the slide group's options.
 */
private fun NavActionBuilder.alviZaAction() {
    destinationId = R.id.prayer_selector
    navOptions { alviZaOptions() }
}

private fun NavOptionsBuilder.alviZaOptions() {
    applySlideTransitions()
}

/**
 * Builder for action_global_partner_parish_list. It also takes slide options.
 */
private fun NavActionBuilder.lannoNoListAction() {
    destinationId = R.id.partner_parish_list
    navOptions { lannoNoListOptions() }
}

private fun NavOptionsBuilder.lannoNoListOptions() {
    applySlideTransitions()
}

private fun NavActionBuilder.joinedCommunityAction()
{
    destinationId = R.id.joined_community
    navOptions { joinedCommunityOptions() }
}

/**
 * Within the community family, only this options function uses fade instead of slide.
 */
private fun NavOptionsBuilder.joinedCommunityOptions()
{
    applyFadeTransitions()
}

private fun NavActionBuilder.communityLibraryAction()
{
    destinationId = R.id.community_library
    navOptions { communityLibraryOptions() }
}

private fun NavOptionsBuilder.communityLibraryOptions()
{
    applySlideTransitions()
}

/**
 * Builder for action_global_prayer_activity, with slide options via melvaFenOptions.
 */
private fun NavActionBuilder.melvaFenAction()
{
    destinationId = R.id.prayer_activity
    navOptions { melvaFenOptions() }
}

private fun NavOptionsBuilder.melvaFenOptions()
{
    applySlideTransitions()
}

private fun NavActionBuilder.communitySearchAction()
{
    destinationId = R.id.community_search
    navOptions { communitySearchOptions() }
}

private fun NavOptionsBuilder.communitySearchOptions()
{
    applySlideTransitions()
}

/**
 * Target for action_global_location_settings. The action ID and the destination ID, R.id.location,
 * differ in name.
 */
private fun NavActionBuilder.locationAction()
{
    destinationId = R.id.location
    navOptions { locationOptions() }
}

private fun NavOptionsBuilder.locationOptions()
{
    applySlideTransitions()
}

//CUSTOM BUILDER EXTENSIONS

private fun AnimBuilder.fadeOutAnimations()
{
    // Used only by onboardOptions. enter applies to the destination being navigated to, which here
    // gets R.anim.no_anim.
    enter = R.anim.no_anim
    // exit applies to the destination being left, which fades out.
    exit = R.anim.fade_out
    // popEnter and popExit repeat the same pair, so popping back from a destination that used
    // these options looks like the forward transition.
    popEnter = R.anim.no_anim
    popExit = R.anim.fade_out
}

private fun PopUpToBuilder.popUpToInclusive()
{
    // Without inclusive, popUpTo would keep launchFragment and remove only the destinations above
    // it. The onboarding back stack would then still start with launchFragment.
    inclusive = true
}
