/*
 * Extension functions that turn user actions on scene and dialog fragments into analytics calls on
 * the object returned by tracker.get(). Most event helpers build an event name plus key/value
 * pairs and pass them through trackEventWithValues, which flattens the pairs into a map for
 * logEventWithProperties. Purchase and primary-CTA helpers call their own tracker methods
 * directly. The connection-dialog helper does no tracking; it hands off to runIfNetworkAvailable
 * with the scene's networkStateManager.
 */
package adapters

import app.hallow.android.R
import app.hallow.android.models.Challenge
import app.hallow.android.models.Product
import app.hallow.android.models.section.SectionPage
import app.hallow.android.scenes.BaseDialogFragment
import app.navigation.BaseSceneFragment
import app.navigation.InjectedBaseScene

@Suppress("unused")
fun BaseSceneFragment.trackEvent(name: String) {
    tracker.get().logMessage(name)
}

/**
 * The pairs become a map through toMap, so a key passed twice keeps its last value, and null
 * values are passed through as they are.
 */
fun BaseSceneFragment.trackEventWithValues(name: String, vararg values: Pair<String, Any?>) {
    tracker.get().logEventWithProperties(name, values.toMap())
}

/**
 * The extra pairs are spread back into a vararg, so trackSubscriptionPurchased receives them one
 * by one rather than as an array.
 */
fun BaseDialogFragment.trackFragmentProductEvent(source: String, product: Product, vararg extraValues: Pair<String, Any?>) {
    tracker.get().trackSubscriptionPurchased(requireContext(), source, product, *extraValues)
}

fun BaseSceneFragment.trackProductEvent(source: String, product: Product, vararg extraValues: Pair<String, Any?>) {
    tracker.get().trackSubscriptionPurchased(requireContext(), source, product, *extraValues)
}

fun BaseSceneFragment.trackContactUsTapped(source: String) {
    trackEventWithValues("Tapped Contact Us", "source" to source)
}

fun BaseSceneFragment.trackChallengeJoinTapped(collectionId: Int, challengeStatus: Challenge.Status, screenName: String, communityId: Int?) {
    // The when has no else branch and covers every status, so a new status has to be mapped here.
    // For example, WAITLIST reports "waitlist" and DONE reports "self_paced".
    val contentState = when (challengeStatus) {
        Challenge.Status.DEFAULT, Challenge.Status.WAITLIST -> "waitlist"
        Challenge.Status.STARTED, Challenge.Status.PARTICIPATING -> "live"
        Challenge.Status.DONE -> "self_paced"
    }

    // is_community_content is derived from communityId, so a null id logs false together with a
    // null community_id.
    trackEventWithValues(
        "Tapped Join Content",
        "collection_id" to collectionId,
        "is_community_content" to (communityId != null),
        "community_id" to communityId,
        "content_state" to contentState,
        "content_type" to "challenge",
        "content_sub_type" to "global_challenge",
        "screen_name" to screenName,
    )
}

/**
 * The values are typed Any, not Any?, so null values cannot reach trackPrimaryCtaTapped from this
 * helper.
 */
fun BaseDialogFragment.trackFragmentScreenEvent(screenName: String, vararg values: Pair<String, Any>) {
    tracker.get().trackPrimaryCtaTapped(screenName, values.toMap())
}

fun BaseSceneFragment.trackScreenEvent(screenName: String, vararg values: Pair<String, Any>) {
    tracker.get().trackPrimaryCtaTapped(screenName, values.toMap())
}

fun BaseSceneFragment.trackScreenSource(source: String) {
    tracker.get().logScreenEvent(source)
}

/**
 * When metadata is null, is_night is logged as null; section_count is the number of sections on
 * the page.
 */
fun BaseSceneFragment.trackHomeViewed(homeSection: SectionPage) {
    trackEventWithValues(
        "Viewed Screen",
        "screen_name" to "homepage",
        "page_id" to homeSection.pageId,
        "is_night" to homeSection.metadata?.isNight,
        "section_count" to homeSection.sections.size,
    )
}

fun InjectedBaseScene.showConnectionDialog(
    cancelable: Boolean = false,
    title: String? = context?.getString(R.string.general_phrase_no_internet_connection),
    message: String? = context?.getString(R.string.dialog_no_internet_message),
    retryOnConnect: Boolean = false,
    buttonText: String? = context?.getString(R.string.general_phrase_no_internet_connection),
    listener: () -> Unit
) {
    // Passes title and message as the dialog text, with showDialogOnFailure = true. The default
    // texts come from string resources and are null when context is null.
    runIfNetworkAvailable(
        networkStateManager, showDialogOnFailure = true, dialogTitle = title, dialogMessage = message, listener = listener
    )
}
